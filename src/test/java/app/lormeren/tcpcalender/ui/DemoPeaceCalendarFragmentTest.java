/*
 * Runs the library's three-year calendar fragment under Robolectric in a bare FragmentActivity,
 * served by the rule's stub server. The screen is ready once it holds 36 months, three years of
 * twelve. Tests then check the grid after the arrows, the today button and picker jumps, one of
 * them to a month beyond the stored years. The last test checks, through the data-fetched
 * preference, that a removed fragment stops following database updates.
 */
package app.lormeren.tcpcalender.ui;

import static app.lormeren.tcpcalender.CalendarTestRule.assertGridShows;
import static app.lormeren.tcpcalender.CalendarTestRule.await;
import static app.lormeren.tcpcalender.CalendarTestRule.turnWheel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import app.lormeren.tcpcalender.CalendarTestRule;
import app.lormeren.tcpcalender.PeaceCalendar;
import app.lormeren.tcpcalender.R;
import app.lormeren.tcpcalender.dateconverter.Converter;
import app.lormeren.tcpcalender.dateconverter.EnglishDate;
import app.lormeren.tcpcalender.dateconverter.NepaliDate;
import app.lormeren.tcpcalender.db.YearWithMonths;
import app.lormeren.tcpcalender.utils.SharedPreferenceStorage;
import app.lormeren.tcpcalender.vm.DemoPeaceCalendarVM;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The library's three-year calendar in a plain activity, with the calendar server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DemoPeaceCalendarFragmentTest {

    @Rule public final CalendarTestRule calendarServer = new CalendarTestRule();

    private final Converter converter = new Converter();
    private final NepaliDate today = CalendarTestRule.today();

    @Test
    public void fetchesTheThreeYearsAndShowsTodaysMonth() throws Exception {
        DemoPeaceCalendarFragment calendar = show();

        // 36 months are three BS years; the month at getArrayPosition must also have its rows
        // before the grid is read.
        await(() -> calendar.getCalenderYearData().size() == 36
            && !calendar.getCalenderYearData().get(calendar.getArrayPosition()).getMonthsEntity().isEmpty() ? calendar : null);
        assertGridShows(calendar.requireView(), today.getSaal(), today.getMahina());
        // Once data is shown, the loading view must be gone.
        assertEquals(View.GONE, calendar.requireView().findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void movesAMonthEachWayAndBackToToday() throws Exception {
        DemoPeaceCalendarFragment calendar = showTheDownloadedYears();
        View screen = calendar.requireView();

        screen.findViewById(R.id.nextMonths).performClick();
        // Month 12 wraps to month 1 of the next year.
        assertGridShows(screen, today.getMahina() == 12 ? today.getSaal() + 1 : today.getSaal(), today.getMahina() % 12 + 1);
        screen.findViewById(R.id.previousMonths).performClick();
        screen.findViewById(R.id.previousMonths).performClick();
        // (m + 10) % 12 + 1 is the month before m: month 1 gives 12 of the year before.
        assertGridShows(screen, today.getMahina() == 1 ? today.getSaal() - 1 : today.getSaal(), (today.getMahina() + 10) % 12 + 1);
        screen.findViewById(R.id.todayButton).performClick();
        assertGridShows(screen, today.getSaal(), today.getMahina());
    }

    @Test
    public void thePickerJumpsToABsDateAndToAnAdDateAndFetchesAMonthOutsideTheThreeYears() throws Exception {
        DemoPeaceCalendarFragment calendar = showTheDownloadedYears();
        View screen = calendar.requireView();

        // month0 10 is BS month 11.
        pick(screen, false, today.getSaal() - 1, 10, 17);
        assertGridShows(screen, today.getSaal() - 1, 11);

        EnglishDate adPick = converter.getEnglishDate(today.getSaal() + 1, 2, 28);
        // An AD date inside BS month 2 of next year; the AD month wheel is zero-based.
        pick(screen, true, adPick.getYear(), adPick.getMonth() - 1, adPick.getDate());
        assertGridShows(screen, today.getSaal() + 1, 2);

        // Five years ahead, month0 2 being BS month 3, outside the three stored years.
        pick(screen, false, today.getSaal() + 5, 2, 1);
        // Waits until the next arrow is disabled for the fetched month before the grid is read.
        await(() -> calendar.getDisableNext() ? calendar : null);
        assertGridShows(screen, today.getSaal() + 5, 3);
        // With next disabled, the click leaves month 3 on screen.
        screen.findViewById(R.id.nextMonths).performClick();
        assertGridShows(screen, today.getSaal() + 5, 3);
        screen.findViewById(R.id.todayButton).performClick();
        assertGridShows(screen, today.getSaal(), today.getMahina());
    }

    @Test
    public void aRemovedCalendarNoLongerFollowsTheDatabase() throws Exception {
        DemoPeaceCalendarFragment calendar = show();
        // A size of 36 means the fragment's own load has finished before it is removed.
        await(() -> calendar.getCalenderYearData().size() == 36 ? calendar : null);
        // commitNow removes it at once, before the database changes below.
        calendar.requireActivity().getSupportFragmentManager().beginTransaction().remove(calendar).commitNow();
        SharedPreferenceStorage preferences = new SharedPreferenceStorage(RuntimeEnvironment.getApplication());
        // Set false here; the end checks that it is still false after the database has changed.
        preferences.setCalendarDataFetched(false);
        List<List<YearWithMonths>> seen = new ArrayList<>();
        Observer<List<YearWithMonths>> record = seen::add;
        LiveData<List<YearWithMonths>> years = PeaceCalendar.Companion.getDatabase().yearDao().getYearData();
        // observeForever needs no lifecycle, so it keeps recording after the fragment is gone; its
        // first value is the current data.
        years.observeForever(record);
        await(() -> seen.isEmpty() ? null : seen);

        DemoPeaceCalendarVM download = new DemoPeaceCalendarVM();
        // A fresh download writes the database again, so a second emission should follow.
        download.getCalenderResponse(false);
        await(() -> download.getCalendarSuccessLiveData().getValue());
        await(() -> seen.size() > 1 ? seen : null);
        // Gives work posted by any other observer time to arrive before the final idle.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preferences.isCalendarDataFetched());
        years.removeObserver(record);
    }

    private DemoPeaceCalendarFragment show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DemoPeaceCalendarFragment calendar = new DemoPeaceCalendarFragment();
        // commitNow attaches the fragment and builds its view at once, so requireView works
        // straight after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, calendar).commitNow();
        return calendar;
    }

    /** The screen over the three years already in the database, at today's month. */
    private DemoPeaceCalendarFragment showTheDownloadedYears() throws Exception {
        // The years are downloaded into the database first, so the fragment opens on stored data.
        DemoPeaceCalendarVM download = new DemoPeaceCalendarVM();
        download.getCalenderResponse(false);
        await(() -> download.getCalendarSuccessLiveData().getValue());
        DemoPeaceCalendarFragment calendar = show();
        await(() -> calendar.getCalenderYearData().size() == 36 ? calendar : null);
        assertGridShows(calendar.requireView(), today.getSaal(), today.getMahina());
        return calendar;
    }

    /** Picks a date in the picker, AD or BS, month 0..11, and confirms it. */
    private void pick(View screen, boolean ad, int year, int month0, int day) {
        screen.findViewById(R.id.datePickerButton).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The mode is chosen before the wheels are turned, so their values are read in that mode.
        picker.findViewById(ad ? R.id.adSelect : R.id.bsSelect).performClick();
        turnWheel(picker.findViewById(R.id.yearWheel), year);
        turnWheel(picker.findViewById(R.id.monthWheel), month0);
        turnWheel(picker.findViewById(R.id.dayWheel), day);
        picker.findViewById(R.id.confirmDate).performClick();
    }
}
