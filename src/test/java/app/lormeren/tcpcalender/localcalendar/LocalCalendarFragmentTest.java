/*
 * Drives the library's month fragment under Robolectric inside a host activity that inflates it
 * from a layout and records every listener call it gets. Each test starts against the rule's stub
 * server. It then waits in assertShown until the top card has been handed the expected day with
 * that month's database rows, and checks the event-month report and the grid. The tests cover the
 * month arrows, the today button, the BS/AD date picker, a tapped day and the colour of Saturdays
 * under a non-English default locale.
 */
package app.lormeren.tcpcalender.localcalendar;

import static app.lormeren.tcpcalender.CalendarTestRule.assertGridShows;
import static app.lormeren.tcpcalender.CalendarTestRule.await;
import static app.lormeren.tcpcalender.CalendarTestRule.turnWheel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.lormeren.tcpcalender.CalendarTestRule;
import app.lormeren.tcpcalender.R;
import app.lormeren.tcpcalender.dateconverter.Converter;
import app.lormeren.tcpcalender.dateconverter.EnglishDate;
import app.lormeren.tcpcalender.dateconverter.NepaliDate;
import app.lormeren.tcpcalender.db.MonthsEntity;
import app.lormeren.tcpcalender.listeners.TodayListener;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The library's month screen in a plain host, with the calendar server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LocalCalendarFragmentTest {

    @Rule public final CalendarTestRule calendarServer = new CalendarTestRule();

    private final Converter converter = new Converter();
    /**
     * Read by the device clock when the test instance is built, the same way the screens compute
     * today.
     */
    private final NepaliDate today = CalendarTestRule.today();

    /** Embeds the calendar from a layout and sets itself as its listener right after, as the app's screens do. */
    public static class HostActivity extends FragmentActivity implements TodayListener {
        /**
         * Found by id in onCreate; assertShown reads its view to check the grid.
         */
        LocalCalendarFragment calendar;
        /**
         * Holds "month/year" strings from updateCalenderYearMonthsForEvent; assertShown checks
         * only the last one.
         */
        final List<String> eventMonths = new ArrayList<>();
        /**
         * Holds AD "year-month-day" strings kept in step with topCardRows by index, so an index
         * found here selects the matching rows there.
         */
        final List<String> topCardDays = new ArrayList<>();
        final List<List<MonthsEntity>> topCardRows = new ArrayList<>();
        /**
         * Set only by updateDataInTopCardViewCalendar, which the day-tap test reads.
         */
        NepaliDate clickedDate;
        List<MonthsEntity> clickedRows;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(com.solvonix.theconnectplus.R.layout.fragment_calendar);
            calendar = (LocalCalendarFragment) getSupportFragmentManager()
                .findFragmentById(com.solvonix.theconnectplus.R.id.calendar);
            calendar.setTodayListener(this);
        }

        @Override
        public void updateDataInTopCardViewCalendar(NepaliDate nepaliDate, List<MonthsEntity> serverDataList) {
            clickedDate = nepaliDate;
            clickedRows = serverDataList;
        }

        @Override
        public void showCurrentMonthWithDateDetailsInTopCardView(int englishYear, int englishMonth, int englishDay,
                                                                 List<MonthsEntity> serverDataList) {
            // Joined without zero padding, matching the string assertShown builds from a
            // NepaliDate's AD fields.
            topCardDays.add(englishYear + "-" + englishMonth + "-" + englishDay);
            topCardRows.add(serverDataList);
        }

        @Override
        public void updateCalenderYearMonthsForEvent(String months, String year) {
            eventMonths.add(months + "/" + year);
        }

        @Override
        public void calenderDownloadedSuccessfully() {
        }

        @Override
        public void showDayDetail(MonthsEntity monthlyData) {
        }

        @Override
        public void addNewNote(MonthsEntity monthlyData) {
        }
    }

    @Test
    public void showsTodaysMonthFromTheServerAndMovesAMonthEachWay() throws Exception {
        // setup() runs the activity up to resumed, so the fragment's view exists before the first
        // wait.
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();

        // Today's month opens with today itself in the top card.
        assertShown(host, today.getSaal(), today.getMahina(), today);

        host.findViewById(R.id.nextMonths).performClick();
        // Month 12 rolls over to month 1 of the next year; month 5 gives month 6 of the same year.
        int nextYear = today.getMahina() == 12 ? today.getSaal() + 1 : today.getSaal();
        int nextMonth = today.getMahina() % 12 + 1;
        // For a month other than today's, the top card is expected to get that month's first day.
        assertShown(host, nextYear, nextMonth, firstDay(nextYear, nextMonth));

        // Two clicks back from next month land one month before today's.
        host.findViewById(R.id.previousMonths).performClick();
        host.findViewById(R.id.previousMonths).performClick();
        int previousYear = today.getMahina() == 1 ? today.getSaal() - 1 : today.getSaal();
        // (m + 10) % 12 + 1 is the month before m, with wrap: month 1 gives 12 of the year before,
        // and month 5 gives 4.
        int previousMonth = (today.getMahina() + 10) % 12 + 1;
        assertShown(host, previousYear, previousMonth, firstDay(previousYear, previousMonth));

        host.findViewById(R.id.todayButton).performClick();
        assertShown(host, today.getSaal(), today.getMahina(), today);
    }

    @Test
    public void thePickerJumpsToABsDateAndToAnAdDate() throws Exception {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertShown(host, today.getSaal(), today.getMahina(), today);

        // No mode is chosen first, so these wheels are read as BS.
        host.findViewById(R.id.datePickerButton).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        turnWheel(picker.findViewById(R.id.yearWheel), today.getSaal() - 1);
        // The month wheel is zero-based, so 10 is BS month 11.
        turnWheel(picker.findViewById(R.id.monthWheel), 10);
        turnWheel(picker.findViewById(R.id.dayWheel), 17);
        picker.findViewById(R.id.confirmDate).performClick();
        // The expected day is BS (year − 1, 11, 17) taken to AD and back, so it carries the AD
        // fields the top card string is built from.
        EnglishDate bsPick = converter.getEnglishDate(today.getSaal() - 1, 11, 17);
        assertShown(host, today.getSaal() - 1, 11, converter.getNepaliDate(bsPick.getYear(), bsPick.getMonth(), bsPick.getDate()));

        host.findViewById(R.id.datePickerButton).performClick();
        picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.adSelect).performClick();
        // An AD date inside BS month 2 of next year, made from BS day 28 so the expected month is
        // known in advance.
        EnglishDate adPick = converter.getEnglishDate(today.getSaal() + 1, 2, 28);
        turnWheel(picker.findViewById(R.id.yearWheel), adPick.getYear());
        // The AD month wheel is zero-based too.
        turnWheel(picker.findViewById(R.id.monthWheel), adPick.getMonth() - 1);
        turnWheel(picker.findViewById(R.id.dayWheel), adPick.getDate());
        picker.findViewById(R.id.confirmDate).performClick();
        assertShown(host, today.getSaal() + 1, 2, converter.getNepaliDate(adPick.getYear(), adPick.getMonth(), adPick.getDate()));
    }

    @Test
    public void aTappedDayReachesTheHostWithTheMonthsRows() throws Exception {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertShown(host, today.getSaal(), today.getMahina(), today);
        // A day other than today's: day 2 when today is the 1st, otherwise day 1.
        int tapped = today.getGatey() == 1 ? 2 : 1;

        RecyclerView grid = host.findViewById(R.id.calendarGrid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView day = grid.getChildAt(i).findViewById(R.id.calendar_date_id);
            // Only full-alpha cells belong to the shown month; the faint ones are neighbouring
            // months' days and can carry the same number.
            if (day.getAlpha() == 1f && day.getText().toString().equals(String.format("%02d", tapped))) {
                grid.getChildAt(i).performClick();
                break;
            }
        }

        assertEquals(today.getSaal(), host.clickedDate.getSaal());
        assertEquals(today.getMahina(), host.clickedDate.getMahina());
        assertEquals(tapped, host.clickedDate.getGatey());
        // The tap passes the rows of the whole shown month, not only the tapped day's row.
        assertRowsOf(today.getSaal(), today.getMahina(), host.clickedRows);
    }

    @Test
    public void thePickersDayWheelFollowsThePickedYearAndTheConvertedMonthAndResetGoesBackToToday() throws Exception {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertShown(host, today.getSaal(), today.getMahina(), today);
        host.findViewById(R.id.datePickerButton).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker yearWheel = picker.findViewById(R.id.yearWheel);
        NumberPicker monthWheel = picker.findViewById(R.id.monthWheel);
        NumberPicker dayWheel = picker.findViewById(R.id.dayWheel);

        // A BS month longer in another year than in today's, the year turned after the month.
        int year = today.getSaal(), month = 0;
        // Scans seven years around today for the first month whose length in year y is greater
        // than its length in today's year; both loops stop at the first hit.
        for (int y = today.getSaal() - 3; y <= today.getSaal() + 3 && month == 0; y++) {
            for (int m = 1; m <= 12 && month == 0; m++) {
                if (new NepaliDate().getDaysOf(y, m) > new NepaliDate().getDaysOf(today.getSaal(), m)) {
                    year = y;
                    month = m;
                }
            }
        }
        // Month first, then year, so that only the year change can make the day wheel longer.
        turnWheel(monthWheel, month - 1);
        turnWheel(yearWheel, year);
        turnWheel(dayWheel, new NepaliDate().getDaysOf(year, month));
        // The wheel can hold the longer length only if its range was reset for the newly turned
        // year.
        assertEquals(new NepaliDate().getDaysOf(year, month), dayWheel.getValue());

        // 31 July falls in the BS month whose number, as an AD month, is April's, of 30 days.
        NepaliDate julyLast = converter.getNepaliDate(today.getEngYear(), 7, 31);
        // The BS date of 31 July is set in BS mode before switching to AD.
        turnWheel(yearWheel, julyLast.getSaal());
        turnWheel(monthWheel, julyLast.getMahina() - 1);
        turnWheel(dayWheel, julyLast.getGatey());
        picker.findViewById(R.id.adSelect).performClick();
        // 6 is July on the zero-based AD month wheel; day 31 survives only if the day range
        // follows the converted AD month rather than the BS month number.
        assertEquals(6, monthWheel.getValue());
        assertEquals(31, dayWheel.getValue());

        // Reset puts the wheels back on today, so confirming shows today's month with today in the
        // top card.
        picker.findViewById(R.id.resetDate).performClick();
        picker.findViewById(R.id.confirmDate).performClick();
        assertShown(host, today.getSaal(), today.getMahina(), today);
    }

    @Test
    public void saturdaysAreRedInAnyLanguage() throws Exception {
        // Kept so finally can restore it and later tests in the same process run under the default
        // locale.
        Locale english = Locale.getDefault();
        // Saturdays are found below by date, not by label, so the check holds whatever names this
        // locale gives the weekdays.
        Locale.setDefault(Locale.FRANCE);
        try {
            HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
            assertShown(host, today.getSaal(), today.getMahina(), today);
            RecyclerView days = host.findViewById(R.id.monthDaysList);
            // An exact height of 100000 pixels lets the list lay out a row for every day, not only
            // the rows a screen would fit.
            days.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
            days.layout(0, 0, 700, 100_000);
            int saturdays = 0;
            for (int i = 0; i < days.getChildCount(); i++) {
                TextView date = days.getChildAt(i).findViewById(R.id.eventNepDate);
                // The row's adapter position plus one is taken as its BS day.
                EnglishDate ad = converter.getEnglishDate(today.getSaal(), today.getMahina(),
                    days.getChildAdapterPosition(days.getChildAt(i)) + 1);
                // Rows without that date view are skipped.
                if (date != null && LocalDate.of(ad.getYear(), ad.getMonth(), ad.getDate()).getDayOfWeek() == DayOfWeek.SATURDAY) {
                    assertEquals(host.getColor(R.color.calenderRed), date.getCurrentTextColor());
                    saturdays++;
                }
            }
            // Requiring at least three checked rows keeps the test from passing when no Saturday
            // was found.
            assertTrue(saturdays >= 3);
        } finally {
            Locale.setDefault(english);
        }
    }

    /**
     * BS day 1 taken to AD and back, giving a NepaliDate whose AD fields match what the top card
     * gets for that month.
     */
    private NepaliDate firstDay(int year, int month) {
        EnglishDate first = converter.getEnglishDate(year, month, 1);
        return converter.getNepaliDate(first.getYear(), first.getMonth(), first.getDate());
    }

    /**
     * The calendar shows the month, the host was told the month for its events, and the top card got the day
     * with the month's rows from the database.
     */
    private void assertShown(HostActivity host, int year, int month, NepaliDate day) throws Exception {
        // Built in the same unpadded format that HostActivity records.
        String topCardDay = day.getEngYear() + "-" + day.getEngMonth() + "-" + day.getEngDay();
        // Waits for the latest report of this day that has rows. An entry with an empty list is
        // passed over, so the wait lasts until the database holds the month.
        int shown = await(() -> {
            int last = host.topCardDays.lastIndexOf(topCardDay);
            return last >= 0 && !host.topCardRows.get(last).isEmpty() ? last : null;
        });
        assertRowsOf(year, month, host.topCardRows.get(shown));
        // Cleared so that the next assertShown can match only a new report, even one for the same
        // day, as after the today button.
        host.topCardDays.clear();
        host.topCardRows.clear();
        // Only the most recent event-month report counts.
        assertEquals(month + "/" + year, host.eventMonths.get(host.eventMonths.size() - 1));
        assertGridShows(host.calendar.requireView(), year, month);
    }

    private void assertRowsOf(int year, int month, List<MonthsEntity> rows) {
        // One row per day, so the count must equal the BS month's length.
        assertEquals(new NepaliDate().getDaysOf(year, month), rows.size());
        for (MonthsEntity row : rows) {
            // The row's full date labels the failure.
            assertTrue(row.getNFullDate(), row.getNepYear() == year && row.getNepMonths() == month);
        }
    }
}
