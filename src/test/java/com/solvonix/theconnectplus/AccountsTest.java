/*
 * Drives the account screens end to end under Robolectric, starting from the launcher activity
 * through AppStart and stepping the main looper until each expected screen appears. Each test
 * reaches the login form from the guest calendar, fills fields with type and taps buttons. It then
 * waits with AppStart.run on a condition over the current activity before checking shown text,
 * stored preferences or database rows. AppStart.run can hand back a different activity when the
 * app starts one, so its result replaces the old reference. The rows helper opens the app's Room
 * database on first use, and closeDatabase closes it after each test.
 */
package com.solvonix.theconnectplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import app.lormeren.tcpcalender.CalendarTestRule;

import com.google.android.material.textfield.TextInputLayout;
import com.solvonix.theconnectplus.db.TcpNativeDb;
import com.solvonix.theconnectplus.di.modules.DatabaseModule;
import com.solvonix.theconnectplus.di.modules.DatabaseModule_ProvidesFixItDatabaseFactory;
import com.solvonix.theconnectplus.ui.auth.AuthenticationActivity;
import com.solvonix.theconnectplus.ui.calendar.CalendarForAllActivity;
import com.solvonix.theconnectplus.ui.main.MainActivity;
import com.solvonix.theconnectplus.ui.splash.SplashActivity;
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account screens as a user goes through them, from the app's start (AppStart) against the
 * stand-in servers: logging in, a forgotten password, the saved accounts, logging out. Users are
 * those of stubs/data/school.json.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * The student login that every test signs in with or asks about; its right password in these
     * tests is "asha-2078".
     */
    private static final String ASHA = "asha@himal-school.example";

    /**
     * Applied by JUnit around every test; its class also supplies the await and today helpers used
     * below.
     */
    @Rule public final CalendarTestRule servers = new CalendarTestRule();

    /**
     * Built on the test application's context and read after app actions to check the login flag,
     * user id, client id and token the app stored.
     */
    private final SharedPreferenceStorage preferences = new SharedPreferenceStorage(RuntimeEnvironment.getApplication());
    /**
     * Null until rows first runs in a test; closeDatabase then closes it.
     */
    private TcpNativeDb database;

    @After
    public void closeDatabase() {
        // The forgotten-password test never queries, so the field can still be null here.
        if (database != null) database.close();
    }

    @Test
    public void aStudentLogsInFromTheGuestCalendarAfterAMalformedEmailAndAWrongPassword() throws Exception {
        // No account is saved at this point, so the app lands on the guest calendar, whose login
        // icon opens the form.
        Activity login = openLoginForm();

        // An address without an @ sign makes the form show its email error and keep the login
        // button disabled, so nothing can be sent.
        type(login, R.id.loginEmail, "asha.himal-school.example");
        type(login, R.id.loginPassword, "asha-2078");
        assertEquals("Invalid email address", ((TextInputLayout) login.findViewById(R.id.loginEmailLayout)).getError());
        assertFalse(login.findViewById(R.id.loginButton).isEnabled());

        type(login, R.id.loginEmail, ASHA);
        // A password one character off from the right one; the server's refusal is awaited by
        // polling until the error view turns visible, for at most 30 s.
        type(login, R.id.loginPassword, "asha-2077");
        login.findViewById(R.id.loginButton).performClick();
        AppStart.run(login, activity -> activity.findViewById(R.id.loginError).getVisibility() == View.VISIBLE, 30_000);
        assertEquals("Invalid username or password", text(login, R.id.loginError));
        // A refused attempt must leave the logged-in flag unset.
        assertFalse(preferences.getUserAlreadyLoggedIn());

        Activity dashboard = logIn(login, ASHA, "asha-2078");
        assertEquals("Asha Gurung", text(dashboard, R.id.userName));
        // The expected greeting comes from the device clock when checked: before 12 morning,
        // before 17 afternoon, before 21 evening, otherwise night; at 18:30 the hour is 18, which
        // gives "Good Evening!".
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        assertEquals(hour < 12 ? "Good Morning!" : hour < 17 ? "Good Afternoon!" : hour < 21 ? "Good Evening!" : "Good Night!",
                text(dashboard, R.id.greeting));
        // The student's profile, asked for once MainActivity is up, lands in the student tables.
        CalendarTestRule.await(() -> rows("SELECT fullName FROM student_info_tbl").isEmpty() ? null : true);
        // Each query joins its columns with a space, so a row reads as the user id 11 followed by
        // the checked column; all four student tables must carry that same id and exactly one row.
        assertEquals(Arrays.asList("11 Asha Gurung"), rows("SELECT userId, fullName FROM student_info_tbl"));
        assertEquals(Arrays.asList("11 Class 9"), rows("SELECT userId, sclass FROM student_academic_info_tbl"));
        assertEquals(Arrays.asList("11 Kaski"), rows("SELECT userId, district FROM student_address_tbl"));
        assertEquals(Arrays.asList("11 Lakeside Chowk"), rows("SELECT userId, transportBusStop FROM student_category_entity"));
    }

    @Test
    public void aForgottenPasswordIsAskedForAKnownAndAnUnknownAddressThenBackToTheLoginForm() throws Exception {
        Activity login = openLoginForm();
        // The link swaps the login form for the forgotten-password form in the same activity.
        login.findViewById(R.id.forgotPassword).performClick();
        assertTrue(login.findViewById(R.id.forgotButton).isShown());

        type(login, R.id.forgotEmail, ASHA);
        login.findViewById(R.id.forgotButton).performClick();
        // A known address gets a confirmation that repeats the address typed.
        AppStart.run(login, activity -> activity.findViewById(R.id.forgotResult).getVisibility() == View.VISIBLE, 30_000);
        assertEquals("A link to set a new password has been sent to " + ASHA + ".", text(login, R.id.forgotResult));

        // An address that no account has gets the server's not-found message instead.
        type(login, R.id.forgotEmail, "nobody@himal-school.example");
        login.findViewById(R.id.forgotButton).performClick();
        AppStart.run(login, activity -> activity.findViewById(R.id.forgotResult).getVisibility() == View.VISIBLE, 30_000);
        assertEquals("We can't find a user with that email address", text(login, R.id.forgotResult));

        login.findViewById(R.id.backToLogin).performClick();
        // The wait ends only once forgotButton is no longer in the view hierarchy at all, so the
        // forgot form must be removed, not merely hidden.
        AppStart.run(login, activity -> activity.findViewById(R.id.forgotButton) == null, 30_000);
        assertTrue(login.findViewById(R.id.loginButton).isShown());
    }

    @Test
    public void theSavedAccountsAreListedWithTheAddRowAndATappedOneBecomesTheSession() throws Exception {
        // Logging in first saves an account, so the saved-accounts list has at least one row.
        Activity dashboard = logIn(openLoginForm(), ASHA, "asha-2078");

        Activity accounts = openSavedAccounts(dashboard);
        // Only the logged-in student is listed before a second login.
        assertEquals(Arrays.asList("Asha Gurung"), accountsListed(accounts));
        assertTrue(accounts.findViewById(R.id.addNewLogInView).isShown());
        // The add row leads back to a login form, which logIn waits for on this activity or on one
        // the tap starts.
        accounts.findViewById(R.id.addNewLogInView).performClick();
        // A second, teacher account logs in; the dashboard then names that teacher.
        dashboard = logIn(accounts, "sita.teacher@himal-school.example", "sita-teaches");
        assertEquals("Sita Adhikari", text(dashboard, R.id.userName));

        accounts = openSavedAccounts(dashboard);
        // Turning the phone makes a new activity, whose list the system restores.
        accounts.recreate();
        // recreate makes the new instance outside AppStart, so the resumed activity is looked up
        // from the lifecycle monitor before waiting for its list to fill.
        accounts = AppStart.run(resumed(), activity -> ((RecyclerView) activity.findViewById(R.id.userListRV)).getChildCount() > 0, 30_000);
        // Both saved accounts must be listed, in this order, and the add row still shown.
        assertEquals(Arrays.asList("Asha Gurung", "Sita Adhikari"), accountsListed(accounts));
        assertTrue(accounts.findViewById(R.id.addNewLogInView).isShown());
        // Brought back after the system ended the app: a new activity, with a new view model.
        Bundle state = new Bundle();
        // The saved bundle is handed to a freshly built activity, so only what the activity writes
        // to its state and reloads carries over.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(accounts, state);
        Activity restored = Robolectric.buildActivity(AuthenticationActivity.class).setup(state).get();
        // The supplier gives null while the list is empty and the names once rows appear; what
        // await returns is compared.
        assertEquals(Arrays.asList("Asha Gurung", "Sita Adhikari"),
                CalendarTestRule.await(() -> accountsListed(restored).isEmpty() ? null : accountsListed(restored)));
        RecyclerView list = restored.findViewById(R.id.userListRV);
        // The first row holds the student account; tapping it must switch the session and open the
        // dashboard.
        list.getChildAt(0).performClick();
        dashboard = AppStart.run(restored, activity -> activity instanceof MainActivity
                && activity.findViewById(R.id.userName) != null, 30_000);

        // The dashboard now names the tapped account, not the teacher who logged in last.
        assertEquals("Asha Gurung", text(dashboard, R.id.userName));
        // The session is now that account's: its id, school and token.
        assertEquals(rows("SELECT userId, clientId, userToken FROM user_login_tbl WHERE logInEmail = ?", ASHA),
                Arrays.asList(preferences.getUserId() + " " + preferences.getClientId() + " " + preferences.getUserToken()));
    }

    @Test
    public void loggingOutRemovesTheAccountAndANewStartLeadsAGuestToTheCalendar() throws Exception {
        // Logging in first and waiting for the profile row means logging out has to empty tables
        // that did hold rows.
        Activity dashboard = logIn(openLoginForm(), ASHA, "asha-2078");
        CalendarTestRule.await(() -> rows("SELECT userId FROM student_info_tbl").isEmpty() ? null : true);

        dashboard.findViewById(R.id.logOut).performClick();
        // Logging out must send the app to the guest calendar.
        AppStart.run(dashboard, activity -> activity instanceof CalendarForAllActivity, 30_000);
        assertFalse(preferences.getUserAlreadyLoggedIn());
        // The token is reset to the empty string, not null.
        assertEquals("", preferences.getUserToken());
        // Both the saved login and the downloaded profile rows must be gone.
        assertEquals(0, rows("SELECT userId FROM user_login_tbl").size());
        assertEquals(0, rows("SELECT userId FROM student_info_tbl").size());

        // A new launch with no saved login starts at the splash screen.
        Activity splash = AppStart.launch();
        assertTrue(splash instanceof SplashActivity);
        // The first activity after the splash screen must be the guest calendar.
        Activity next = AppStart.run(splash, activity -> !(activity instanceof SplashActivity), 30_000);
        assertTrue(next instanceof CalendarForAllActivity);
    }

    /** From the app's start to the guest calendar, whose login icon opens the login form (no account saved). */
    private static Activity openLoginForm() throws Exception {
        // AppStart.run follows every activity the app starts, from the launcher until the guest
        // calendar is shown.
        Activity calendar = AppStart.run(AppStart.launch(), activity -> activity instanceof CalendarForAllActivity, 30_000);
        calendar.findViewById(R.id.login).performClick();
        // The form counts as open only once the authentication activity holds the email field.
        return AppStart.run(calendar, activity -> activity instanceof AuthenticationActivity
                && activity.findViewById(R.id.loginEmail) != null, 30_000);
    }

    /** Fills in the login form shown and taps its button; the dashboard it leads to. */
    private static Activity logIn(Activity login, String email, String password) throws Exception {
        // After the add row tap the form may not be shown yet, so this waits for the email field
        // and keeps whichever activity holds it.
        login = AppStart.run(login, activity -> activity.findViewById(R.id.loginEmail) != null, 30_000);
        type(login, R.id.loginEmail, email);
        type(login, R.id.loginPassword, password);
        login.findViewById(R.id.loginButton).performClick();
        // Success is the main activity showing the user's name; a refused login ends in the 30 s
        // timeout's AssertionError.
        return AppStart.run(login, activity -> activity instanceof MainActivity
                && activity.findViewById(R.id.userName) != null, 30_000);
    }

    /** MainActivity's settings: the saved accounts, once listed. */
    private static Activity openSavedAccounts(Activity dashboard) throws Exception {
        // The wait also requires at least one laid-out row, so callers can read the list right
        // away.
        dashboard.findViewById(R.id.settings).performClick();
        return AppStart.run(dashboard, activity -> activity instanceof AuthenticationActivity
                && activity.findViewById(R.id.userListRV) != null
                && ((RecyclerView) activity.findViewById(R.id.userListRV)).getChildCount() > 0, 30_000);
    }

    /** The activity on screen (after a rotation, the new one). */
    private static Activity resumed() {
        // Gives the first activity the monitor reports in the RESUMED stage, or null when none is
        // resumed.
        Collection<Activity> shown = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED);
        return shown.isEmpty() ? null : shown.iterator().next();
    }

    /** The names on the account rows of the list (its other rows are free slots). */
    private static List<String> accountsListed(Activity accounts) {
        // getChildCount counts only the rows currently laid out, not every adapter item.
        RecyclerView list = accounts.findViewById(R.id.userListRV);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.userName);
            // Rows without a userName view, such as free slots, are skipped.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** The rows the query gives from the app's database, the columns of each joined by a space. */
    private List<String> rows(String query, Object... arguments) {
        // Built once per test through the generated DatabaseModule factory on the test
        // application.
        if (database == null) {
            database = DatabaseModule_ProvidesFixItDatabaseFactory.create(new DatabaseModule(),
                    RuntimeEnvironment::getApplication).get();
        }
        List<String> rows = new ArrayList<>();
        // Arguments bind to the query's ? placeholders in order; try-with-resources closes the
        // cursor even when a read fails.
        try (Cursor cursor = database.getOpenHelper().getReadableDatabase().query(query, arguments)) {
            while (cursor.moveToNext()) {
                List<String> columns = new ArrayList<>();
                // getString gives numeric columns as text, so a userId of 11 becomes "11" in the
                // joined row.
                for (int i = 0; i < cursor.getColumnCount(); i++) columns.add(cursor.getString(i));
                rows.add(String.join(" ", columns));
            }
        }
        return rows;
    }

    /**
     * setText fires the field's text watchers the way typing would, so the form's checks, such as
     * the email error, react to it.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        // Throws a NullPointerException when the id is not in the activity's current layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
