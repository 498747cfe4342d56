/*
 * Drives the notice screens end to end under Robolectric. Each test logs in by starting the app
 * through AppStart, going through the calendar and login screens, reaches a screen by tapping
 * drawer or menu text, and then checks what the lists, forms and result dialogs show. The rule's
 * servers supply the users, notices, faculties and students, and one test points StubServer's
 * server property at a socket that never replies. The waits here poll with await, which moves the
 * main looper's clock in 100 ms steps and sleeps briefly so background threads run, until a probe
 * returns non-null. The Photos provider and addPhotoToTheDevice give the file picker exactly one
 * image to choose.
 */
package com.solvonix.theconnectplus;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.lormeren.tcpcalender.CalendarTestRule;

import com.solvonix.theconnectplus.ui.auth.AuthenticationActivity;
import com.solvonix.theconnectplus.ui.calendar.CalendarForAllActivity;
import com.solvonix.theconnectplus.ui.main.MainActivity;
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.AddNoticeForStudentActivity;
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.model.FacultyModel;
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.AddNoticeForTeacherFragment;
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.StaffNoticeActivity;
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.NoticeActivity;

import droidninja.filepicker.FilePickerActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Notices as users reach them: from the drawer of the app started as Android starts it (AppStart),
 * logged in as the users of stubs/data/school.json that the drawer offers each screen to, by taps
 * and typing, against the stand-in server, on a phone-sized screen. The admin's drawer has "Add Notice".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NoticesTest {

    /**
     * The administrator's login, used by every test except the first; its drawer offers Add
     * Notice, which opens the staff notice list.
     */
    private static final String ADMIN = "admin@himal-school.example";

    // The stand-in servers; the library's database dropped after.
    @Rule public final CalendarTestRule servers = new CalendarTestRule();

    @Test
    public void aStudentSeesHerNoticesWithTheSchoolTheDateAndTheAttachment() throws Exception {
        // Logs in as a student, whose list should then hold only the one notice addressed to her
        // class.
        Activity dashboard = logIn("asha@himal-school.example", "asha-2078");

        tap(dashboard, "Notice");
        // The predicate also needs rows() to be non-null, meaning every notice row is laid out, so
        // the checks below see the whole list.
        Activity notices = AppStart.run(dashboard, activity -> activity instanceof NoticeActivity
                && rows(activity.findViewById(R.id.noticeRV), R.id.noticeTitle) != null, 30_000);

        // Only the notice addressed to her.
        assertEquals(asList("Parents' day"), rows(notices.findViewById(R.id.noticeRV), R.id.noticeTitle));
        // Row 0 is the only row, so its fields are that notice's school name, AD date, title, body
        // and attachment name.
        View row = ((RecyclerView) notices.findViewById(R.id.noticeRV)).getChildAt(0);
        // The fields are compared as one list, so a mismatch prints all five at once.
        assertEquals(asList("Himal Model Secondary School", "2021-08-18", "Parents' day",
                "Class 9 A parents meet the class teacher on Bhadra 6.", "parents-day-schedule.pdf"),
                asList(text(row, R.id.instituteName), text(row, R.id.fullDate), text(row, R.id.noticeTitle),
                        text(row, R.id.noticeDetailMessage), text(row, R.id.attachFileName)));
        // isShown also needs every ancestor to be visible, so this proves the attachment block is
        // really on screen and the loading layout is gone by then.
        assertTrue(row.findViewById(R.id.attachmentView).isShown());
        assertFalse(notices.findViewById(R.id.loadingLayout).isShown());
        // No logo from the school: the app's own.
        assertNotNull(await(() -> ((ImageView) row.findViewById(R.id.logo)).getDrawable()));
    }

    /**
     * Deletion, the edit icon and the top menu run in one session, so each step depends on the
     * state the step before it left.
     */
    @Test
    public void staffDeleteANoticeForGoodOpenTheStaffFormFromItsEditIconAndTheStudentFormFromTheTopMenu() throws Exception {
        Activity dashboard = logIn(ADMIN, "admin-himal");

        tap(dashboard, "Add Notice");
        // loaded() waits until the loading layout is GONE and the rows are laid out, so the two
        // titles below are the server's full list.
        Activity staff = AppStart.run(dashboard, activity -> activity instanceof StaffNoticeActivity && loaded(activity), 30_000);
        RecyclerView list = staff.findViewById(R.id.staffNoticeRV);
        assertEquals(asList("Practical exams", "Parents' day"), rows(list, R.id.noticeTitle));
        assertEquals(asList("Himal Model Secondary School", "Himal Model Secondary School"), rows(list, R.id.instituteName));

        // Deletes the notice in row 0; the await below spins until only the other notice remains,
        // with null meaning not yet.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        await(() -> asList("Parents' day").equals(rows(list, R.id.noticeTitle)) ? true : null);
        // Opened again, the list comes from the server without it.
        tap(dashboard, "Add Notice");
        // The first staff screen still exists, so the predicate demands a different instance;
        // otherwise run could hand back the old screen at once.
        Activity again = AppStart.run(staff, activity -> activity != staff && activity instanceof StaffNoticeActivity
                && loaded(activity), 30_000);
        RecyclerView listAgain = again.findViewById(R.id.staffNoticeRV);
        assertEquals(asList("Parents' day"), rows(listAgain, R.id.noticeTitle));

        // The edit icon puts the staff form fragment into noticeContainer instead of starting an
        // activity, so the fragment manager is polled for its view.
        listAgain.getChildAt(0).findViewById(R.id.edit).performClick();
        View staffForm = await(() -> {
            Fragment form = ((FragmentActivity) again).getSupportFragmentManager().findFragmentById(R.id.noticeContainer);
            return form instanceof AddNoticeForTeacherFragment ? form.getView() : null;
        });
        assertTrue(staffForm.isShown());
        // Back removes the form; the await returns once its view is no longer shown and fails
        // after 30 s otherwise.
        again.onBackPressed();
        await(() -> staffForm.isShown() ? null : true);

        // The top menu item is found by its text and tapped through its nearest clickable
        // ancestor.
        tap(again, "Add Notice For Student");
        // Only reaching the student form is checked here; if it doesn't appear within 30 s, run
        // fails the test.
        AppStart.run(again, activity -> activity instanceof AddNoticeForStudentActivity, 30_000);
    }

    @Test
    public void theStaffListShowsItsSpinnerWhileTheServerIsSilentAndTheErrorWhenItCannotBeReached() throws Exception {
        Activity dashboard = logIn(ADMIN, "admin-himal");
        // Declared outside the try so the screen can still be used after the silent socket is
        // closed.
        Activity staff;
        // Port 0 picks a free port, and without accept ever being called connections wait in the
        // backlog of 10, so a request connects but never gets a reply.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            // A server that takes the connection and never answers.
            System.setProperty(StubServer.SERVER_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
            tap(dashboard, "Add Notice");
            // Unlike the other tests, loaded() is not required here, since with no reply the list
            // never loads.
            staff = AppStart.run(dashboard, activity -> activity instanceof StaffNoticeActivity, 30_000);
            // One second of app time passes, in which a reply would have arrived; the spinner must
            // still show and the error view must not.
            idle(1_000);
            assertTrue(staff.findViewById(R.id.loadingView).isShown());
            assertFalse(staff.findViewById(R.id.errorView).isShown());
        }
        // Closed: the server can't be reached.
        Activity shown = staff;
        // shown is an effectively final copy of staff, which can't be captured by the lambda
        // because it is assigned inside the try. After the socket closes, the wait lasts until the
        // error view shows.
        await(() -> shown.findViewById(R.id.errorView).isShown() ? true : null);
        // The error text is read from the whole window, and the spinner must have been replaced by
        // it.
        assertEquals("Network Error", text(staff.getWindow().getDecorView(), R.id.errorMessage));
        assertFalse(staff.findViewById(R.id.loadingView).isShown());
    }

    @Test
    public void aNoticeForChosenStudentsWithAPhotoIsSentAndThenListed() throws Exception {
        // Puts the image and the permissions in place before the picker is opened later in the
        // test.
        addPhotoToTheDevice();
        Activity dashboard = logIn(ADMIN, "admin-himal");
        Activity form = openTheStudentForm(dashboard);

        // Faculty, then level, then class and section, each from the server.
        assertEquals(asList("--All--", "General", "Science"), choices(form, R.id.facultySpinner));
        // Each choice triggers a server request for the next spinner's options, so every choose
        // below is followed by an await for the options it should load.
        choose(form, R.id.facultySpinner, "General");
        await(() -> choices(form, R.id.levelSpinner).contains("Secondary") ? true : null);
        choose(form, R.id.levelSpinner, "Secondary");
        await(() -> choices(form, R.id.classSpinner).contains("Class 9") ? true : null);
        assertEquals(asList("--All--", "Class 9", "Class 10"), choices(form, R.id.classSpinner));
        RecyclerView students = form.findViewById(R.id.studentListRV);
        choose(form, R.id.classSpinner, "Class 9");
        // Class 9 on its own lists eight students; choosing section B below narrows them to six.
        await(() -> rows(students, R.id.studentName) != null && rows(students, R.id.studentName).size() == 8 ? true : null);
        choose(form, R.id.sectionSpinner, "B");
        // By roll number.
        List<String> classNineB = asList("Chandra Rai", "Deepak Magar", "Gita Tamang", "Kiran Sherpa", "Manisha Lama", "Nabin Yadav");
        await(() -> classNineB.equals(rows(students, R.id.studentName)) ? true : null);
        // Half a second more, then the same check again, proves that no late response replaces the
        // six rows.
        idle(500);
        assertEquals(classNineB, rows(students, R.id.studentName));

        // A missing title, then a missing SMS text for the SMS asked for, are refused.
        Dialog none = ShadowDialog.getLatestDialog();
        // none holds the latest dialog from before any submit; a different dialog later means the
        // form accepted the notice, and the same one means nothing was sent.
        tap(form, "Submit");
        // An empty title is refused with the field's error text Required.
        assertEquals("Required", ((EditText) form.findViewById(R.id.nTitle)).getError());
        type(form, R.id.nTitle, "Sports kit");
        type(form, R.id.description, "Bring your sports kit on Friday.");
        // Ticking SMS to students makes the SMS text required as well, so the second submit is
        // refused on that field.
        form.findViewById(R.id.smsStudent).performClick();
        tap(form, "Submit");
        assertEquals("Required", ((EditText) form.findViewById(R.id.smsMessage)).getError());
        idle(500);
        // Still the same dialog as before both submits, so neither refused attempt opened a result
        // dialog.
        assertSame(none, ShadowDialog.getLatestDialog());
        type(form, R.id.smsMessage, "Bring your sports kit on Friday: the inter-house games begin at 10 am on the school"
                + " ground, and parents are welcome to watch. Lunch is served in the canteen for every player.");
        // The counter is the app's own count for this long text: two messages, with 138 characters
        // left.
        assertEquals("138 characters remaining 2 message(s)", ((TextView) form.findViewById(R.id.smsLength)).getText().toString());
        // Also ticks email to parents, which the result dialog reports.
        form.findViewById(R.id.emailParents).performClick();

        // All at once, then the last taken off.
        form.findViewById(R.id.studentCheckBox).performClick();
        // The header checkbox ticks all six rows; each state is read from the checkbox of a
        // laid-out row.
        await(() -> checked(students).equals(asList(true, true, true, true, true, true)) ? true : null);
        // Unticking row 5, the last one, leaves five recipients, which is the number the sent
        // dialog reports.
        students.getChildAt(5).findViewById(R.id.studentCheckBox).performClick();
        assertEquals(asList(true, true, true, true, true, false), checked(students));

        RecyclerView photos = form.findViewById(R.id.itemImageRV);
        // The photo list starts with only the add slot at position 0; pickThePhoto taps it and
        // hands the picker's result back to this form.
        pickThePhoto(form, await(() -> photos.getChildCount() > 0 ? photos.getChildAt(0).findViewById(R.id.addImageView) : null));
        // Shown, with the slot to add more.
        await(() -> photos.getChildCount() == 2 ? true : null);
        // After the pick there are two children: the chosen photo at 0, with its drawable loaded,
        // and the add slot after it.
        assertNotNull(((ImageView) photos.getChildAt(0).findViewById(R.id.imageView)).getDrawable());

        tap(form, "Submit");
        // Polls until some dialog other than none is the latest, which means the form accepted the
        // notice.
        Dialog sent = await(() -> ShadowDialog.getLatestDialog() != none ? ShadowDialog.getLatestDialog() : null);
        // The line sums up the send: six ticked minus one gives 5 students, plus one photo, SMS to
        // students and email to parents.
        assertShows(sent, "Notice sent to 5 students with 1 photo(s); sms to students; email to parents");

        // The still-running dashboard's drawer reopens the staff list, which should now start with
        // the new notice and show the photo's file name as its attachment.
        tap(dashboard, "Add Notice");
        Activity listed = AppStart.run(form, activity -> activity instanceof StaffNoticeActivity && loaded(activity), 30_000);
        RecyclerView notices = listed.findViewById(R.id.staffNoticeRV);
        assertEquals(asList("Sports kit", "Practical exams", "Parents' day"), rows(notices, R.id.noticeTitle));
        assertEquals("sports-day.png", text(notices.getChildAt(0), R.id.attachFileName));
    }

    @Test
    public void withNoFacultyChosenTheNoticeGoesToAllStudentsAndCancelClosesTheForm() throws Exception {
        Activity form = openTheStudentForm(logIn(ADMIN, "admin-himal"));
        // Waits for the three faculty options. No choice is made, so the spinner keeps its first
        // option, --All--.
        await(() -> choices(form, R.id.facultySpinner).size() == 3 ? true : null);
        assertEquals("--All--", ((FacultyModel) ((Spinner) form.findViewById(R.id.facultySpinner)).getSelectedItem()).getName());

        // No student list is loaded for all faculties.
        form.findViewById(R.id.studentCheckBox).performClick();
        // Only a title is given. With --All-- and the select-all box ticked, the send is reported
        // as 10 students even though no student list was shown.
        type(form, R.id.nTitle, "School closed on Monday");
        Dialog none = ShadowDialog.getLatestDialog();
        tap(form, "Submit");
        Dialog sent = await(() -> ShadowDialog.getLatestDialog() != none ? ShadowDialog.getLatestDialog() : null);
        assertShows(sent, "Notice sent to 10 students");

        // Cancel finishes the form's activity.
        tap(form, "Cancel");
        assertTrue(form.isFinishing());
    }

    @Test
    public void anotherFacultyChosenAfterAClassSendsToAllOfThatFaculty() throws Exception {
        Activity form = openTheStudentForm(logIn(ADMIN, "admin-himal"));
        await(() -> choices(form, R.id.facultySpinner).size() == 3 ? true : null);
        choose(form, R.id.facultySpinner, "General");
        await(() -> choices(form, R.id.levelSpinner).contains("Secondary") ? true : null);
        choose(form, R.id.levelSpinner, "Secondary");
        await(() -> choices(form, R.id.classSpinner).contains("Class 9") ? true : null);
        RecyclerView students = form.findViewById(R.id.studentListRV);
        choose(form, R.id.classSpinner, "Class 9");
        await(() -> rows(students, R.id.studentName) != null && rows(students, R.id.studentName).size() == 8 ? true : null);

        // Science's level, class and section are not General's.
        choose(form, R.id.facultySpinner, "Science");
        // Choosing another faculty after a class reloads the students for that faculty alone. The
        // list becomes the one Science student, and the send counts 1.
        await(() -> asList("Eshan Karki").equals(rows(students, R.id.studentName)) ? true : null);
        type(form, R.id.nTitle, "Lab day");
        Dialog none = ShadowDialog.getLatestDialog();
        tap(form, "Submit");
        assertShows(await(() -> ShadowDialog.getLatestDialog() != none ? ShadowDialog.getLatestDialog() : null), "Notice sent to 1 students");
    }

    @Test
    public void aNoticeForChosenStaffWithAPhotoIsSentFromTheStaffForm() throws Exception {
        addPhotoToTheDevice();
        Activity dashboard = logIn(ADMIN, "admin-himal");
        tap(dashboard, "Add Notice");
        // The edit icon of row 0 is what opens the staff form in this screen.
        Activity staff = AppStart.run(dashboard, activity -> activity instanceof StaffNoticeActivity && loaded(activity), 30_000);
        ((RecyclerView) staff.findViewById(R.id.staffNoticeRV)).getChildAt(0).findViewById(R.id.edit).performClick();

        // The school's staff, by name.
        RecyclerView people = await(() -> {
            // The probe returns null until the fragment and its view exist, then yields the form's
            // staff list.
            Fragment form = ((FragmentActivity) staff).getSupportFragmentManager().findFragmentById(R.id.noticeContainer);
            return form == null || form.getView() == null ? null : form.getView().findViewById(R.id.staffListRV);
        });
        // The staff list holds two people, and only row 1 is ticked below, so exactly one person
        // is counted.
        await(() -> asList("Hari Poudel", "Sita Adhikari").equals(rows(people, R.id.studentName)) ? true : null);
        type(staff, R.id.nTitle, "Staff meeting");
        type(staff, R.id.description, "In the library after school.");
        type(staff, R.id.smsMessage, "Staff meeting in the library at 4 pm.");
        // The app's counter for this shorter SMS: one message, 119 characters left.
        assertEquals("119 characters remaining 1 message(s)", ((TextView) staff.findViewById(R.id.smsLength)).getText().toString());
        // Ticks email, which the dialog reports as email to students.
        staff.findViewById(R.id.sendEmail).performClick();
        people.getChildAt(1).findViewById(R.id.studentCheckBox).performClick();

        RecyclerView photos = staff.findViewById(R.id.itemImageRV);
        pickThePhoto(staff, await(() -> photos.getChildCount() > 0 ? photos.getChildAt(0).findViewById(R.id.addImageView) : null));
        await(() -> photos.getChildCount() == 2 ? true : null);

        Dialog none = ShadowDialog.getLatestDialog();
        tap(staff, "Submit");
        Dialog sent = await(() -> ShadowDialog.getLatestDialog() != none ? ShadowDialog.getLatestDialog() : null);
        // The staff form reports with the same wording as the student form, so the one ticked
        // person is counted as students.
        assertShows(sent, "Notice sent to 1 students with 1 photo(s); email to students");
    }

    // --- as a user does

    /** From the dashboard's drawer to the staff notices, and their top menu to the notice form for students. */
    private static Activity openTheStudentForm(Activity dashboard) throws Exception {
        tap(dashboard, "Add Notice");
        // loaded() guarantees the staff list has finished loading before its top menu is tapped.
        Activity staff = AppStart.run(dashboard, activity -> activity instanceof StaffNoticeActivity && loaded(activity), 30_000);
        tap(staff, "Add Notice For Student");
        return AppStart.run(staff, activity -> activity instanceof AddNoticeForStudentActivity, 30_000);
    }

    /** Logs in from the calendar the app starts on; returns the dashboard. */
    private static Activity logIn(String email, String password) throws Exception {
        // The app starts at the splash, which leads a user who is not logged in to the calendar;
        // the login screen is reached from its button.
        Activity calendar = AppStart.run(AppStart.launch(), activity -> activity instanceof CalendarForAllActivity, 30_000);
        calendar.findViewById(R.id.login).performClick();
        // The predicate also needs the email field, because the login form's views appear after
        // the activity itself.
        Activity login = AppStart.run(calendar, activity -> activity instanceof AuthenticationActivity
                && activity.findViewById(R.id.loginEmail) != null, 30_000);
        type(login, R.id.loginEmail, email);
        type(login, R.id.loginPassword, password);
        login.findViewById(R.id.loginButton).performClick();
        // The dashboard counts as ready once its user name view exists.
        return AppStart.run(login, activity -> activity instanceof MainActivity && activity.findViewById(R.id.userName) != null, 30_000);
    }

    /** Taps the view showing the text, i.e. the innermost one around it that takes taps. */
    private static void tap(Activity activity, String text) {
        // Searches the whole window depth-first for a TextView whose text equals the given text
        // exactly.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The climb handles labels such as a drawer row's TextView that has no click listener of
        // its own.
        view.performClick();
    }

    private static View find(View view, String text) {
        // The first exact match in child order wins, so when two views show the same text, the one
        // earlier in the tree is the one used.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * setText runs the field's text watchers, which is how the SMS counters checked in the tests
     * get updated.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Picks the name as a user does: the spinner tells its listener once, at its next layout. (Robolectric's
     * setSelection(int) also tells it at once, and a late second call could reset the choices made after it.)
     */
    private static void choose(Activity activity, int spinner, String name) {
        // Indexes come from choices(), which reads the adapter's items in order, so the position
        // matches the spinner's own.
        int position = choices(activity, spinner).indexOf(name);
        assertTrue(name + " is not offered", position >= 0);
        ((Spinner) activity.findViewById(spinner)).setSelection(position, false);
    }

    /**
     * Taps the form's add-photo slot and, in the picker it opens, the device's photo, then Done;
     * the picker's result goes back to the activity that started it.
     */
    private static void pickThePhoto(Activity host, View addPhoto) throws Exception {
        // The click starts FilePickerActivity, which Robolectric only records; the test takes the
        // recorded intent and builds the picker itself.
        addPhoto.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FilePickerActivity.class.getName(), opened.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(FilePickerActivity.class, opened).setup().get();
        // Waits for the picker's media list to show the one image, labelled by folder and file
        // name, and takes the ListView that holds that label.
        ListView media = await(() -> find(picker.getWindow().getDecorView(), "Camera / sports-day.png") != null
                ? (ListView) find(picker.getWindow().getDecorView(), "Camera / sports-day.png").getParent() : null);
        // Position 0 is the only entry, because Photos answers every query with a single row.
        media.performItemClick(media.getChildAt(0), 0, 0);
        tap(picker, "Done");
        // The picker's result code and data are delivered to the host as the reply to the recorded
        // intent, as if the picker had finished.
        shadowOf(host).receiveResult(opened, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    // --- what the screens show

    private static boolean loaded(Activity staffNotices) {
        // Both conditions are needed: the spinner is GONE, not just invisible, and every row is
        // laid out, so the list has been filled from the server.
        return staffNotices.findViewById(R.id.loadingLayout).getVisibility() == View.GONE
                && rows(staffNotices.findViewById(R.id.staffNoticeRV), R.id.noticeTitle) != null;
    }

    /** The text of a view in each row of the list, in order, once all the adapter's rows are laid out; else null. */
    private static List<String> rows(RecyclerView list, int id) {
        // null means not ready: no adapter, no items, or fewer laid-out rows than items. Callers
        // poll until the result is non-null, so a list whose rows don't all fit on screen would
        // never count as ready.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0
                || list.getChildCount() != list.getAdapter().getItemCount()) {
            return null;
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must contain the id as a TextView, and the texts come in screen order.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void assertShows(Dialog dialog, String text) {
        // Gathers every non-empty text under the dialog's window, so the expected line may sit in
        // any view; on failure the message lists them all.
        List<String> shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(text));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<Boolean> checked(RecyclerView students) {
        List<Boolean> ticks = new ArrayList<>();
        for (int i = 0; i < students.getChildCount(); i++) {
            // One entry per laid-out row, in screen order.
            ticks.add(((CheckBox) students.getChildAt(i).findViewById(R.id.studentCheckBox)).isChecked());
        }
        return ticks;
    }

    private static List<String> choices(Activity activity, int spinner) {
        Spinner choice = activity.findViewById(spinner);
        List<String> names = new ArrayList<>();
        // Items are read as FacultyModel for every spinner this is used on, including the level,
        // class and section spinners.
        for (int i = 0; i < choice.getCount(); i++) names.add(((FacultyModel) choice.getItemAtPosition(i)).getName());
        return names;
    }

    /** The non-empty texts shown under the view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view and its whole subtree add nothing.
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Lets the app run (the main looper and its clock, 100 ms a step, and its background threads) until the probe gives a value. */
    private static <T> T await(Callable<T> probe) throws Exception {
        // The 30 s limit is measured in wall-clock time, not on the looper's clock.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // Each round moves Robolectric's main looper clock 100 ms ahead and runs whatever
            // became due, such as delayed posts and callbacks from finished background work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = probe.call();
            // null means keep waiting, which is why the probes answer true or null and never
            // false.
            if (value != null) return value;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The real 20 ms sleep gives background threads, which run in real time, a chance to
            // finish.
            Thread.sleep(20);
        }
    }

    /** Lets the app run for the given time. */
    private static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // Each round adds 100 ms of looper time for a 20 ms sleep plus the probe's work, so the
        // app's clock moves at least as far as the wall clock in this wait.
        await(() -> System.currentTimeMillis() > end ? true : null);
    }

    // --- the device's photos

    /** A photo in the app's files, which MediaStore (Photos) lists and opens; the forms may pick it. */
    private static void addPhotoToTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so that neither the form nor the picker stops to ask for camera or
        // storage access.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 64 by 48 bitmap compressed to PNG; the same bytes are written to a file and served by
        // the content resolver.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "sports-day.png"))) {
            png.writeTo(out);
        }
        // Registers Photos under the authority media, which MediaStore's URIs use, so the picker's
        // queries reach it.
        Robolectric.setupContentProvider(Photos.class, "media");
        // Opening the image with id 1, the only _ID that Photos reports, returns a fresh stream
        // over the PNG bytes each time.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), () -> new ByteArrayInputStream(png.toByteArray()));
    }

    /** MediaStore's images as the picker and the forms query them: the one photo, in the "Camera" folder. */
    public static class Photos extends ContentProvider {

        /**
         * The file that addPhotoToTheDevice wrote; the provider runs in the same application, so
         * getFilesDir is the same folder.
         */
        private File photo() {
            return new File(getContext().getFilesDir(), "sports-day.png");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Ignores the URI, selection and sort order: every query gets one row with exactly the
            // requested columns.
            MatrixCursor rows = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // _ID gives 1, DATA gives the file path, bucket_display_name gives the folder
                // Camera, and any other column gives the file name, so the picker's label reads
                // Camera / sports-day.png.
                row[i] = projection[i].equals(MediaStore.MediaColumns._ID) ? Long.valueOf(1)
                        : projection[i].equals(MediaStore.MediaColumns.DATA) ? photo().getPath()
                        : projection[i].equals("bucket_display_name") ? "Camera" : photo().getName();
            }
            rows.addRow(row);
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as PNG.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts, deletes and updates change nothing and report no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
