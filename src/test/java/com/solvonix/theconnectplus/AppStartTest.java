package com.solvonix.theconnectplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.lormeren.tcpcalender.CalendarTestRule;
import app.lormeren.tcpcalender.dateconverter.NepaliDate;

import com.solvonix.theconnectplus.ui.auth.AuthenticationActivity;
import com.solvonix.theconnectplus.ui.calendar.CalendarForAllActivity;
import com.solvonix.theconnectplus.ui.main.MainActivity;
import com.solvonix.theconnectplus.ui.splash.SplashActivity;
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app started as Android starts it (AppStart), against the stand-in servers: where the splash
 * screen leads a new user, and where logging in and out lead. Users are those of stubs/data/school.json.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    // The stand-in servers (the school's is on the same one); the library's database dropped after.
    @Rule public final CalendarTestRule servers = new CalendarTestRule();

    @Test
    public void theSplashLeadsANewUserToTheCalendarOfTheCurrentBsMonth() throws Exception {
        NepaliDate today = CalendarTestRule.today();

        Activity splash = AppStart.launch();
        assertTrue(splash instanceof SplashActivity);
        // The top card is filled once the month's days have come from the calendar server.
        Activity calendar = AppStart.run(splash, activity -> activity instanceof CalendarForAllActivity
                && text(activity, R.id.nepDayCalendarForLayout).length() > 0, 30_000);

        CalendarTestRule.assertGridShows(calendar.getWindow().getDecorView(), today.getSaal(), today.getMahina());
        assertEquals(String.valueOf(today.getGatey()), text(calendar, R.id.nepDayCalendarForLayout));
        assertTrue(text(calendar, R.id.nepDateCalendarForAll).startsWith(today.getMahinaInWords() + ", " + today.getSaal()));
    }

    @Test
    public void aUserWhoLogsInThroughTheStandInIsLedToTheDashboardAndBackOnLoggingOut() throws Exception {
        Activity calendar = AppStart.run(AppStart.launch(), activity -> activity instanceof CalendarForAllActivity, 30_000);
        calendar.findViewById(R.id.login).performClick();
        Activity login = AppStart.run(calendar, activity -> activity instanceof AuthenticationActivity
                && activity.findViewById(R.id.loginEmail) != null, 30_000);

        ((EditText) login.findViewById(R.id.loginEmail)).setText("asha@himal-school.example");
        ((EditText) login.findViewById(R.id.loginPassword)).setText("asha-2078");
        View logIn = login.findViewById(R.id.loginButton);
        assertTrue(logIn.isEnabled());
        logIn.performClick();
        Activity dashboard = AppStart.run(login, activity -> activity instanceof MainActivity
                && activity.findViewById(R.id.userName) != null, 30_000);

        SharedPreferenceStorage preferences = new SharedPreferenceStorage(RuntimeEnvironment.getApplication());
        assertTrue(preferences.getUserAlreadyLoggedIn());
        // The drawer's header greets the user who logged in.
        assertEquals("Asha Gurung", text(dashboard, R.id.userName));

        dashboard.findViewById(R.id.logOut).performClick();
        AppStart.run(dashboard, activity -> activity instanceof CalendarForAllActivity, 30_000);
        assertFalse(preferences.getUserAlreadyLoggedIn());
        assertEquals("", preferences.getUserToken());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
