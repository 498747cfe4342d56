package com.solvonix.theconnectplus;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.lormeren.tcpcalender.CalendarTestRule;

import com.solvonix.theconnectplus.ui.auth.AuthenticationActivity;
import com.solvonix.theconnectplus.ui.calendar.CalendarForAllActivity;
import com.solvonix.theconnectplus.ui.main.MainActivity;
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.AddNoticeForStudentActivity;
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.AddNoticeForTeacherFragment;
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.StaffNoticeActivity;
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.NoticeActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Notices as users reach them: from the drawer of the app started as Android starts it (AppStart),
 * logged in as the users of stubs/data/school.json that the drawer offers each screen to, by taps
 * and typing, against the stand-in server, on a phone-sized screen. The admin's drawer has "Add Notice".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NoticesTest {

    private static final String ADMIN = "admin@himal-school.example";

    // The stand-in servers; the library's database dropped after.
    @Rule public final CalendarTestRule servers = new CalendarTestRule();

    @Test
    public void aStudentSeesHerNoticesWithTheSchoolTheDateAndTheAttachment() throws Exception {
        Activity dashboard = logIn("asha@himal-school.example", "asha-2078");

        tap(dashboard, "Notice");
        Activity notices = AppStart.run(dashboard, activity -> activity instanceof NoticeActivity
                && rows(activity.findViewById(R.id.noticeRV), R.id.noticeTitle) != null, 30_000);

        // Only the notice addressed to her.
        assertEquals(asList("Parents' day"), rows(notices.findViewById(R.id.noticeRV), R.id.noticeTitle));
        View row = ((RecyclerView) notices.findViewById(R.id.noticeRV)).getChildAt(0);
        assertEquals(asList("Himal Model Secondary School", "2021-08-18", "Parents' day",
                "Class 9 A parents meet the class teacher on Bhadra 6.", "parents-day-schedule.pdf"),
                asList(text(row, R.id.instituteName), text(row, R.id.fullDate), text(row, R.id.noticeTitle),
                        text(row, R.id.noticeDetailMessage), text(row, R.id.attachFileName)));
        assertTrue(row.findViewById(R.id.attachmentView).isShown());
        assertFalse(notices.findViewById(R.id.loadingLayout).isShown());
        // No logo from the school: the app's own.
        assertNotNull(await(() -> ((ImageView) row.findViewById(R.id.logo)).getDrawable()));
    }

    @Test
    public void staffDeleteANoticeForGoodOpenTheStaffFormFromItsEditIconAndTheStudentFormFromTheTopMenu() throws Exception {
        Activity dashboard = logIn(ADMIN, "admin-himal");

        tap(dashboard, "Add Notice");
        Activity staff = AppStart.run(dashboard, activity -> activity instanceof StaffNoticeActivity && loaded(activity), 30_000);
        RecyclerView list = staff.findViewById(R.id.staffNoticeRV);
        assertEquals(asList("Practical exams", "Parents' day"), rows(list, R.id.noticeTitle));
        assertEquals(asList("Himal Model Secondary School", "Himal Model Secondary School"), rows(list, R.id.instituteName));

        list.getChildAt(0).findViewById(R.id.delete).performClick();
        await(() -> asList("Parents' day").equals(rows(list, R.id.noticeTitle)) ? true : null);
        // Opened again, the list comes from the server without it.
        tap(dashboard, "Add Notice");
        Activity again = AppStart.run(staff, activity -> activity != staff && activity instanceof StaffNoticeActivity
                && loaded(activity), 30_000);
        RecyclerView listAgain = again.findViewById(R.id.staffNoticeRV);
        assertEquals(asList("Parents' day"), rows(listAgain, R.id.noticeTitle));

        listAgain.getChildAt(0).findViewById(R.id.edit).performClick();
        View staffForm = await(() -> {
            Fragment form = ((FragmentActivity) again).getSupportFragmentManager().findFragmentById(R.id.noticeContainer);
            return form instanceof AddNoticeForTeacherFragment ? form.getView() : null;
        });
        assertTrue(staffForm.isShown());
        again.onBackPressed();
        await(() -> staffForm.isShown() ? null : true);

        tap(again, "Add Notice For Student");
        AppStart.run(again, activity -> activity instanceof AddNoticeForStudentActivity, 30_000);
    }

    @Test
    public void theStaffListShowsItsSpinnerWhileTheServerIsSilentAndTheErrorWhenItCannotBeReached() throws Exception {
        Activity dashboard = logIn(ADMIN, "admin-himal");
        Activity staff;
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            // A server that takes the connection and never answers.
            System.setProperty(StubServer.SERVER_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
            tap(dashboard, "Add Notice");
            staff = AppStart.run(dashboard, activity -> activity instanceof StaffNoticeActivity, 30_000);
            idle(1_000);
            assertTrue(staff.findViewById(R.id.loadingView).isShown());
            assertFalse(staff.findViewById(R.id.errorView).isShown());
        }
        // Closed: the server can't be reached.
        Activity shown = staff;
        await(() -> shown.findViewById(R.id.errorView).isShown() ? true : null);
        assertEquals("Network Error", text(staff.getWindow().getDecorView(), R.id.errorMessage));
        assertFalse(staff.findViewById(R.id.loadingView).isShown());
    }

    // --- as a user does

    /** Logs in from the calendar the app starts on; returns the dashboard. */
    private static Activity logIn(String email, String password) throws Exception {
        Activity calendar = AppStart.run(AppStart.launch(), activity -> activity instanceof CalendarForAllActivity, 30_000);
        calendar.findViewById(R.id.login).performClick();
        Activity login = AppStart.run(calendar, activity -> activity instanceof AuthenticationActivity
                && activity.findViewById(R.id.loginEmail) != null, 30_000);
        type(login, R.id.loginEmail, email);
        type(login, R.id.loginPassword, password);
        login.findViewById(R.id.loginButton).performClick();
        return AppStart.run(login, activity -> activity instanceof MainActivity && activity.findViewById(R.id.userName) != null, 30_000);
    }

    /** Taps the view showing the text, i.e. the innermost one around it that takes taps. */
    private static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    // --- what the screens show

    private static boolean loaded(Activity staffNotices) {
        return staffNotices.findViewById(R.id.loadingLayout).getVisibility() == View.GONE
                && rows(staffNotices.findViewById(R.id.staffNoticeRV), R.id.noticeTitle) != null;
    }

    /** The text of a view in each row of the list, in order, once all the adapter's rows are laid out; else null. */
    private static List<String> rows(RecyclerView list, int id) {
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0
                || list.getChildCount() != list.getAdapter().getItemCount()) {
            return null;
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lets the app run (the main looper and its clock, 100 ms a step, and its background threads) until the probe gives a value. */
    private static <T> T await(Callable<T> probe) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = probe.call();
            if (value != null) return value;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** Lets the app run for the given time. */
    private static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end ? true : null);
    }
}
