package com.solvonix.theconnectplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import app.lormeren.tcpcalender.CalendarTestRule;
import app.lormeren.tcpcalender.dateconverter.NepaliDate;

import com.solvonix.theconnectplus.ui.calendar.CalendarForAllActivity;
import com.solvonix.theconnectplus.ui.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app started as Android starts it (AppStart), against the stand-in servers: where the splash
 * screen leads a new user. Logging in and out: AccountsTest.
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
