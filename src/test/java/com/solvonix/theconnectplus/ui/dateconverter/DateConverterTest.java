/*
 * Robolectric tests of the date converter dialog, opened from the drawers of two screens, and of
 * DateConverterActivity. The dialog test runs the same checks on both screens. openFromDrawer
 * waits for the drawer row to appear, taps it and waits for the view of the fragment tagged
 * "dialog". The wheel overload of convert then sets year, month and day in that order, taps
 * Convert and joins the result texts with spaces. The activity test types dd/mm/yyyy text, reads
 * the converted date, and reads the field's error through errorAfter for input that is not a date.
 */
package com.solvonix.theconnectplus.ui.dateconverter;

import static app.lormeren.tcpcalender.CalendarTestRule.await;
import static app.lormeren.tcpcalender.CalendarTestRule.turnWheel;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.lormeren.tcpcalender.CalendarTestRule;
import app.lormeren.tcpcalender.dateconverter.NepaliDate;

import com.solvonix.theconnectplus.R;
import com.solvonix.theconnectplus.ui.calendar.CalendarForAllActivity;
import com.solvonix.theconnectplus.ui.main.MainActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The date converters: the dialog of both drawers (guest and logged in), and DateConverterActivity. */
@RunWith(RobolectricTestRunner.class)
public class DateConverterTest {

    // The screens behind the drawers load their calendar from the stand-in server.
    @Rule public final CalendarTestRule servers = new CalendarTestRule();

    @Test
    public void theDrawersConverterOpensAtTodayConvertsBothWaysAndCloses() throws Exception {
        NepaliDate today = CalendarTestRule.today();
        for (Class<? extends FragmentActivity> screen : List.of(CalendarForAllActivity.class, MainActivity.class)) {
            FragmentActivity activity = Robolectric.buildActivity(screen).setup().get();
            View converter = openFromDrawer(activity, "Date Converter");
            // The dialog opens with its wheels at today's BS date, as given by the test rule.
            assertArrayEquals(new int[] {today.getSaal(), today.getMahina(), today.getGatey()},
                    new int[] {wheel(converter, R.id.yearPicker).getValue(), wheel(converter, R.id.monthPicker).getValue(),
                            wheel(converter, R.id.dayPicker).getValue()});

            // BS to AD, across the AD new year: 2080 Poush (29 days) 15 and 16.
            assertEquals("Sunday, December 31, 2023", convert(converter, 2080, 9, 15, R.id.convertedDateText));
            // The day wheel's maximum follows the chosen month, because convert turns the day
            // wheel after year and month.
            assertEquals(29, wheel(converter, R.id.dayPicker).getMaxValue());
            assertEquals("Monday, January 01, 2024", convert(converter, 2080, 9, 16, R.id.convertedDateText));

            // AD to BS: a leap day, and the BS new year.
            converter.findViewById(R.id.englishToNepali).performClick();
            assertEquals("2080 फाल्गुन 17 बिहिबार", convert(converter, 2024, 2, 29, R.id.year, R.id.months, R.id.day, R.id.weekDay));
            // February 2024 is a leap month, so the day wheel goes up to 29.
            assertEquals(29, wheel(converter, R.id.dayPicker).getMaxValue());
            assertEquals("2081 बैशाख 1 शनिबार", convert(converter, 2024, 4, 13, R.id.year, R.id.months, R.id.day, R.id.weekDay));

            converter.findViewById(R.id.dismiss).performClick();
            // The loop waits until the dialog fragment is gone before it moves on to the next
            // screen.
            await(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") == null ? true : null);
        }
    }

    @Test
    public void theActivityConvertsATypedDateAsItsRadioButtonsSay() throws Exception {
        // Registered in the manifest (this throws otherwise).
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), DateConverterActivity.class), 0);
        Activity activity = Robolectric.buildActivity(DateConverterActivity.class).setup().get();
        // Output is year/month/day with no zero padding, for example 2080/9/15.
        assertEquals("2080/9/15", convert(activity, "31/12/2023"));
        assertEquals("2080/9/16", convert(activity, "1/1/2024"));
        // A date with no year is not converted; the field gets this error instead.
        assertEquals("Enter the date as dd/mm/yyyy", errorAfter(activity, "31/12"));

        // The other radio button: BS to AD, across the BS new year.
        ((ViewGroup) activity.findViewById(R.id.typeAD).getParent()).getChildAt(1).performClick();
        assertEquals("2024/4/12", convert(activity, "30/12/2080"));
        // The BS new year lands on 2024/4/13, the same day the dialog gave for 2081 Baishakh 1.
        assertEquals("2024/4/13", convert(activity, "1/1/2081"));
        // A month written as a word is rejected in the same way as a missing year.
        assertEquals("Enter the date as dd/mm/yyyy", errorAfter(activity, "1/Baishakh/2081"));
    }

    /** Taps the drawer entry of that name and gives the view of the dialog it opens. */
    private static View openFromDrawer(FragmentActivity activity, String name) throws Exception {
        RecyclerView drawer = activity.findViewById(R.id.mDrawerList);
        // Drawer rows are laid out asynchronously, so the rows are searched again until one has
        // the wanted menu name, and that TextView is what gets tapped.
        View entry = await(() -> {
            for (int i = 0; i < drawer.getChildCount(); i++) {
                TextView menuName = drawer.getChildAt(i).findViewById(R.id.menu_name);
                if (menuName != null && menuName.getText().toString().equals(name)) return menuName;
            }
            return null;
        });
        entry.performClick();
        // Waits until the fragment tagged "dialog" exists and has created its view.
        return await(() -> {
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dialog");
            return dialog == null ? null : dialog.getView();
        });
    }

    /** Turns the wheels to year, month, day, taps Convert and gives the texts of the result views. */
    private static String convert(View converter, int year, int month, int day, int... results) {
        turnWheel(wheel(converter, R.id.yearPicker), year);
        turnWheel(wheel(converter, R.id.monthPicker), month);
        turnWheel(wheel(converter, R.id.dayPicker), day);
        converter.findViewById(R.id.convertButton).performClick();
        StringBuilder text = new StringBuilder();
        // A space is added only between texts, so a single id gives its text alone and no ids give
        // an empty string.
        for (int id : results) text.append(text.length() > 0 ? " " : "").append(((TextView) converter.findViewById(id)).getText());
        return text.toString();
    }

    private static String convert(Activity activity, String date) {
        ((EditText) activity.findViewById(R.id.inputDate)).setText(date);
        activity.findViewById(R.id.convertButton).performClick();
        return ((TextView) activity.findViewById(R.id.convertedDate)).getText().toString();
    }

    /** Converts a date that is not one: the error the date field shows. */
    private static String errorAfter(Activity activity, String date) {
        convert(activity, date);
        // String.valueOf turns a missing error into the text "null", so the comparison fails
        // instead of throwing.
        return String.valueOf(((EditText) activity.findViewById(R.id.inputDate)).getError());
    }

    private static NumberPicker wheel(View converter, int id) {
        return converter.findViewById(id);
    }
}
