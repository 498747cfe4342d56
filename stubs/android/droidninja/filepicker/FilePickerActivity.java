/*
 * Stand-in for the FilePicker library's picker screen (droidninja.filepicker, which no reachable
 * registry serves); started by FilePickerBuilder. It lists the device's images from MediaStore,
 * newest first, lets the user tick up to the maximum count or take a photo with the camera app,
 * and returns the picked Uris under "SELECTED_PHOTOS".
 */
package droidninja.filepicker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class FilePickerActivity extends Activity {

    public static final String KEY_SELECTED_MEDIA = "SELECTED_PHOTOS";
    static final String MAX_COUNT = "MAX_COUNT";
    static final String THEME = "THEME";
    static final String TITLE = "TITLE";
    static final String IMAGES = "IMAGES";
    static final String GIFS = "GIFS";
    static final String CAMERA = "CAMERA";
    static final String FOLDERS = "FOLDERS";
    private static final int TAKE_PHOTO = 1;

    private final List<Uri> media = new ArrayList<>();
    private ArrayAdapter<String> names;
    private ListView list;
    private int maxCount;
    private Uri photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent options = getIntent();
        if (options.hasExtra(THEME)) setTheme(options.getIntExtra(THEME, 0));
        super.onCreate(savedInstanceState);
        maxCount = options.getIntExtra(MAX_COUNT, Integer.MAX_VALUE);
        if (options.hasExtra(TITLE)) setTitle(options.getStringExtra(TITLE));

        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getTitle());
        title.setTextSize(20);
        title.setPadding(32, 32, 32, 32);
        screen.addView(title);
        // Items appear as a plain text list of display names, with the folder name in front when
        // FOLDERS is set, unlike the library, which shows image thumbnails in a grid.
        names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        list = new ListView(this);
        list.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(names);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > maxCount) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "You can pick up to " + maxCount, Toast.LENGTH_SHORT).show();
            }
        });
        screen.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        if (options.getBooleanExtra(CAMERA, false)) buttons.addView(button("Camera", v -> takePhoto()));
        buttons.addView(button("Done", v -> done(new ArrayList<>())));
        screen.addView(buttons);
        setContentView(screen);

        ArrayList<Uri> selected = options.getParcelableArrayListExtra(KEY_SELECTED_MEDIA);
        // Only the images collection is ever queried, so no videos are listed whatever the builder
        // asks for, while the library's picker can also list videos.
        if (options.getBooleanExtra(IMAGES, true)) load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, options);
        for (int i = 0; i < media.size(); i++) {
            if (selected != null && selected.contains(media.get(i))) list.setItemChecked(i, true);
        }
    }

    private Button button(String text, View.OnClickListener click) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(click);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    private void load(Uri collection, Intent options) {
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, "bucket_display_name"};
        boolean gifs = options.getBooleanExtra(GIFS, true);
        try (Cursor rows = getContentResolver().query(collection, columns,
                gifs ? null : MediaStore.MediaColumns.MIME_TYPE + " != ?", gifs ? null : new String[] {"image/gif"},
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (rows != null && rows.moveToNext()) {
                media.add(Uri.withAppendedPath(collection, Long.toString(rows.getLong(0))));
                String name = rows.getString(1);
                names.add(options.getBooleanExtra(FOLDERS, false) && rows.getString(2) != null ? rows.getString(2) + " / " + name : name);
            }
        }
    }

    private void takePhoto() {
        if (list.getCheckedItemCount() >= maxCount) {
            Toast.makeText(this, "You can pick up to " + maxCount, Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        photo = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photo), TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PHOTO || photo == null) return;
        ArrayList<Uri> taken = new ArrayList<>();
        if (resultCode == RESULT_OK) taken.add(photo);
        else getContentResolver().delete(photo, null, null);
        photo = null;
        if (!taken.isEmpty()) done(taken);
    }

    /** Returns the ticked items plus the given ones. */
    private void done(ArrayList<Uri> picked) {
        for (int i = 0; i < media.size(); i++) {
            if (list.isItemChecked(i)) picked.add(media.get(i));
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(KEY_SELECTED_MEDIA, picked));
        finish();
    }
}
