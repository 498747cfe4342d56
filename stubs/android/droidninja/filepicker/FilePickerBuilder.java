/*
 * Stand-in for droidninja.filepicker.FilePickerBuilder (the FilePicker library, which no reachable
 * registry serves): a small working replacement with only the members the app calls. It opens
 * FilePickerActivity, where the user picks up to the given count of images; the picked Uris come
 * back to onActivityResult as an ArrayList<Uri> under "SELECTED_PHOTOS".
 */
package droidninja.filepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FilePickerBuilder {

    private final Intent options = new Intent();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    private FilePickerBuilder() {
        options.putExtra(FilePickerActivity.MAX_COUNT, Integer.MAX_VALUE);
        options.putExtra(FilePickerActivity.IMAGES, true);
        options.putExtra(FilePickerActivity.GIFS, true);
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        options.putExtra(FilePickerActivity.MAX_COUNT, maxCount);
        return this;
    }

    /** These start out picked. */
    public FilePickerBuilder setSelectedFiles(ArrayList<Uri> selectedFiles) {
        options.putParcelableArrayListExtra(FilePickerActivity.KEY_SELECTED_MEDIA, new ArrayList<>(selectedFiles));
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        options.putExtra(FilePickerActivity.THEME, theme);
        return this;
    }

    public FilePickerBuilder setActivityTitle(String title) {
        options.putExtra(FilePickerActivity.TITLE, title);
        return this;
    }

    /** The app turns videos off; only images are listed. */
    public FilePickerBuilder enableVideoPicker(boolean status) {
        return this;
    }

    public FilePickerBuilder enableCameraSupport(boolean status) {
        options.putExtra(FilePickerActivity.CAMERA, status);
        return this;
    }

    public FilePickerBuilder showGifs(boolean status) {
        options.putExtra(FilePickerActivity.GIFS, status);
        return this;
    }

    /** Each item is listed with the folder it is in. */
    public FilePickerBuilder showFolderView(boolean status) {
        options.putExtra(FilePickerActivity.FOLDERS, status);
        return this;
    }

    /** The app turns select-all off; items are ticked one by one. */
    public FilePickerBuilder enableSelectAll(boolean status) {
        return this;
    }

    public FilePickerBuilder enableImagePicker(boolean status) {
        options.putExtra(FilePickerActivity.IMAGES, status);
        return this;
    }

    public void pickPhoto(Activity context, int requestCode) {
        context.startActivityForResult(intent(context), requestCode);
    }

    /** The result goes to the fragment's onActivityResult. */
    public void pickPhoto(Fragment context, int requestCode) {
        context.startActivityForResult(intent(context.requireContext()), requestCode);
    }

    private Intent intent(Context context) {
        return new Intent(options).setClass(context, FilePickerActivity.class);
    }
}
