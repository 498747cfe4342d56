/*
 * Runs the calendar screens under Robolectric on a phone-sized screen: the guest calendar is built
 * directly, while the dashboard and the day detail are reached through a real login. Before each
 * test the default time zone is moved so the local clock reads 14:00, and today is taken from the
 * rule; after each test the zone, the locale and the calendar fragment's static logged-in flag are
 * put back. Expected values are worked out separately with the library's Converter and its stored
 * month rows, then compared with what the top card, the grid, the day list and the detail screen
 * show. Notes are checked on screen and also by reading the app's Room database directly.
 */
package com.solvonix.theconnectplus.ui.calendar;

import static app.lormeren.tcpcalender.CalendarTestRule.await;
import static app.lormeren.tcpcalender.CalendarTestRule.offMainThread;
import static app.lormeren.tcpcalender.CalendarTestRule.turnWheel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.lormeren.tcpcalender.CalendarTestRule;
import app.lormeren.tcpcalender.PeaceCalendar;
import app.lormeren.tcpcalender.dateconverter.Converter;
import app.lormeren.tcpcalender.dateconverter.EnglishDate;
import app.lormeren.tcpcalender.dateconverter.NepaliDate;
import app.lormeren.tcpcalender.db.MonthsEntity;
import app.lormeren.tcpcalender.localcalendar.LocalCalendarFragment;

import com.solvonix.theconnectplus.R;
import com.solvonix.theconnectplus.db.TcpNativeDb;
import com.solvonix.theconnectplus.di.modules.DatabaseModule;
import com.solvonix.theconnectplus.di.modules.DatabaseModule_ProvidesFixItDatabaseFactory;
import com.solvonix.theconnectplus.ui.auth.AuthenticationActivity;
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes.AllNoteListActivity;
import com.solvonix.theconnectplus.ui.calendar.daydetail.DayDetailInformationActivity;
import com.solvonix.theconnectplus.ui.dateconverter.DateConverterDialogFragment;
import com.solvonix.theconnectplus.ui.main.MainActivity;
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.StaffNoticeActivity;
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.NoticeActivity;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The calendar screens as a user runs them, against the stand-in servers: the guest calendar, the dashboard
 * of a user who logged in (users and yearly events of stubs/data/school.json), a day's detail and its note.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CalendarScreensTest {

    /**
     * Indexed from Monday, because weekday() subtracts 1 from java.time's DayOfWeek value (Monday
     * is 1); index 5 is therefore Saturday, the day the tests look for.
     */
    private static final String[] WEEKDAYS = {"सोमबार", "मंगलबार", "बुधबार", "बिहिबार", "शुक्रबार", "शनिबार", "आइतबार"};

    @Rule public final CalendarTestRule servers = new CalendarTestRule();

    /**
     * Works out BS and AD dates for expected values independently of the screens.
     */
    private final Converter converter = new Converter();
    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();
    private NepaliDate today;

    /** The device's clock reads two in the afternoon (its time zone set so), the greeting's hour. */
    @Before
    public void atTwoInTheAfternoon() {
        // Chooses an offset from -11 to +12 hours that makes local time 14:00. For example, at 08
        // UTC, floorMod(14 - 8 + 11, 24) - 11 = 6; at 01 UTC the result is 0 - 11 = -11, which is
        // 14:00 on the previous day.
        int offset = Math.floorMod(14 - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 11, 24) - 11;
        // %+03d keeps the sign and pads to two digits, giving for example GMT+06:00 or GMT-11:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", offset)));
        today = CalendarTestRule.today();
    }

    /** The time zone and locale back; the calendar's logged-in flag, kept for the process, back to a new start's. */
    @After
    public void restore() throws ReflectiveOperationException {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
        // The flag is static and survives between tests, so without this reset a login in one test
        // would make later tests start logged in; null is the target because the field is static.
        Field loggedIn = LocalCalendarFragment.class.getDeclaredField("userLoggedIn");
        loggedIn.setAccessible(true);
        loggedIn.setBoolean(null, false);
    }

    @Test
    public void theGuestCalendarShowsTheTappedDayInTheTopCardAndOpensItsDrawersScreens() throws Exception {
        // Built directly rather than through the splash, then waited on until the top card shows
        // today's day number.
        CalendarForAllActivity calendar = Robolectric.buildActivity(CalendarForAllActivity.class).setup().get();
        awaitText(calendar, R.id.nepDayCalendarForLayout, String.valueOf(today.getGatey()));

        // New Year's day, a holiday in the calendar's data
        pick(calendar, today.getSaal(), 1, 1);
        // Waits until the list's selected row is day 1 of month 1 before tapping the grid.
        awaitRow(calendar, today.getSaal(), 1, 1);
        tapDay(calendar, 1);
        // The expected tithi and AD date come from the row stored for that day.
        MonthsEntity newYear = row(today.getSaal(), 1, 1);
        assertEquals("1", text(calendar, R.id.nepDayCalendarForLayout));
        // The date line shows the month name, the year and the weekday in brackets.
        assertEquals(monthName(today.getSaal(), 1) + ", " + today.getSaal() + " (" + weekday(today.getSaal(), 1, 1) + ")",
                text(calendar, R.id.nepDateCalendarForAll));
        assertEquals(adLong(newYear), text(calendar, R.id.engDateCalendarForAll));
        assertEquals(newYear.getTithi(), text(calendar, R.id.tithiCalendarForAll));
        // The New Year event text shows, the event block is visible, and the day number is red as
        // a holiday.
        assertEquals("नयाँ वर्ष", text(calendar, R.id.event2CalendarForAll));
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.eventViewsLinearLayout).getVisibility());
        assertRed(calendar, R.id.nepDayCalendarForLayout, true);
        // A plain day is needed: day 2, or day 3 if day 2 is a Saturday, since two days in a row
        // can't both be Saturdays.
        int weekday = weekday(today.getSaal(), 1, 2).equals(WEEKDAYS[5]) ? 3 : 2;
        tapDay(calendar, weekday);
        assertEquals(String.valueOf(weekday), text(calendar, R.id.nepDayCalendarForLayout));
        // INVISIBLE rather than GONE, so the card keeps the event block's space on days without
        // events.
        assertEquals(View.INVISIBLE, calendar.findViewById(R.id.eventViewsLinearLayout).getVisibility());
        assertRed(calendar, R.id.nepDayCalendarForLayout, false);
        // Scans from day 1 up to the month's first Saturday, using the converted AD weekday.
        int saturday = 1;
        while (!weekday(today.getSaal(), 1, saturday).equals(WEEKDAYS[5])) saturday++;
        tapDay(calendar, saturday);
        assertRed(calendar, R.id.nepDayCalendarForLayout, true);
        // On a German device too, Saturday is named and red.
        Locale.setDefault(Locale.GERMANY);
        // Tapping another day first makes the Saturday a fresh selection under the German default
        // locale.
        tapDay(calendar, weekday);
        tapDay(calendar, saturday);
        assertRed(calendar, R.id.nepDayCalendarForLayout, true);
        assertTrue(text(calendar, R.id.nepDateCalendarForAll).endsWith("(" + WEEKDAYS[5] + ")"));

        // The guest drawer has three items; tapMenu clicks the label's TextView itself.
        assertEquals(List.of("Date Converter", "Calendar", "Add Notes"), menu(calendar));
        tapMenu(calendar, "Date Converter");
        // Fragment transactions are committed asynchronously, so the looper runs before the dialog
        // is looked up by its tag.
        shadowOf(calendar.getMainLooper()).idle();
        assertTrue(calendar.getSupportFragmentManager().findFragmentByTag("dialog") instanceof DateConverterDialogFragment);
        tapMenu(calendar, "Add Notes");
        // Add Notes starts the notes list; the intent is only recorded here, not run.
        assertEquals(AllNoteListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theDashboardMarksTheDownloadedEventsAndListsTheTappedDaysEvents() throws Exception {
        MainActivity dashboard = logIn("admin@himal-school.example", "admin-himal");

        assertEquals("Hari Poudel", text(dashboard, R.id.userName));
        // The greeting depends on the 14:00 clock set in @Before.
        assertEquals("Good Afternoon!", text(dashboard, R.id.greeting));
        // A logged-in user's drawer drops Calendar and adds Notice and Add Notice to the guest's
        // other items.
        assertEquals(List.of("Date Converter", "Notice", "Add Notice", "Add Notes"), menu(dashboard));
        tapMenu(dashboard, "Date Converter");
        shadowOf(dashboard.getMainLooper()).idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag("dialog") instanceof DateConverterDialogFragment);
        tapMenu(dashboard, "Notice");
        assertEquals(NoticeActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapMenu(dashboard, "Add Notice");
        assertEquals(StaffNoticeActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapMenu(dashboard, "Add Notes");
        assertEquals(AllNoteListActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Another month: the school's Vijaya Dashami (a holiday) on Aswin 21 is marked, the other days not.
        pick(dashboard, today.getSaal(), 6, 21);
        // Aswin is BS month 6, and the school's yearly event falls on its 21st.
        awaitRow(dashboard, today.getSaal(), 6, 21);
        // The indicator appears once the downloaded events reach the grid; day 20 next to it has
        // none.
        await(() -> cell(dashboard, 21).findViewById(R.id.eventIndicator).getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, cell(dashboard, 20).findViewById(R.id.eventIndicator).getVisibility());
        tapDay(dashboard, 20);
        // Day 20's event list must be empty before day 21 is tapped, so the single entry that
        // follows belongs to day 21.
        await(() -> ((ViewGroup) dashboard.findViewById(R.id.eventViewsMain)).getChildCount() == 0 ? true : null);
        tapDay(dashboard, 21);
        ViewGroup events = await(() -> {
            ViewGroup shown = dashboard.findViewById(R.id.eventViewsMain);
            return shown.getChildCount() > 0 ? shown : null;
        });
        assertEquals(1, events.getChildCount());
        // Each entry is one TextView holding the event's type and name.
        assertEquals("National : Vijaya Dashami", ((TextView) events.getChildAt(0)).getText().toString());
        assertRed(dashboard, R.id.nepDayMain, true);

        // On a German device too, a Saturday without events is named and red.
        Locale.setDefault(Locale.GERMANY);
        // Looks for month 6's first Saturday; its event list must empty and its day number still
        // shows red, as a Saturday.
        int saturday = 1;
        while (!weekday(today.getSaal(), 6, saturday).equals(WEEKDAYS[5])) saturday++;
        tapDay(dashboard, saturday);
        assertTrue(text(dashboard, R.id.nepDateMain).endsWith("(" + WEEKDAYS[5] + ")"));
        await(() -> events.getChildCount() == 0 ? true : null);
        assertRed(dashboard, R.id.nepDayMain, true);
    }

    @Test
    public void aDaysRowOpensItsDetailWhereItsNoteIsAddedAndDeleted() throws Exception {
        MainActivity dashboard = logIn("asha@himal-school.example", "asha-2078");
        pick(dashboard, today.getSaal(), 1, 1);
        MonthsEntity newYear = row(today.getSaal(), 1, 1);

        // Tapping the selected row itself opens the day detail, whose recorded intent is then
        // built into the activity.
        awaitRow(dashboard, today.getSaal(), 1, 1).performClick();
        DayDetailInformationActivity detail = open(nextStarted(), DayDetailInformationActivity.class);
        assertEquals(newYear.getTithi(), text(detail, R.id.tithi));
        // eFullDate is an ISO yyyy-MM-dd string, parsed back into the AD day.
        LocalDate day = LocalDate.parse(newYear.getEFullDate());
        assertEquals(day.format(DateTimeFormatter.ofPattern("EEE, MMM dd, yyyy", Locale.US)) + " (Baishak 1, " + today.getSaal() + ")",
                text(detail, R.id.fullDate));
        assertEquals("नयाँ वर्ष", text(detail, R.id.eventDescriptions));
        // Signed number of days from today to that day: the view shows its absolute value, and the
        // label is chosen by its sign, with zero taking the second label.
        long daysLeft = ChronoUnit.DAYS.between(LocalDate.now(), day);
        assertEquals(String.valueOf(Math.abs(daysLeft)), text(detail, R.id.dayCount));
        assertEquals(daysLeft > 0 ? "दिन बाकी" : "दिन अगाडि", text(detail, R.id.dayRemaining));
        RecyclerView events = detail.findViewById(R.id.dailyDetailRV);
        // Polls until the first event row is laid out; the adapter must hold exactly one event.
        View event = await(() -> events.getChildAt(0));
        assertEquals(1, events.getAdapter().getItemCount());
        assertEquals("New Year", ((TextView) event.findViewById(R.id.eventTitle)).getText().toString());

        detail.findViewById(R.id.addNotesLayout).performClick();
        // A new note's dialog opens empty.
        writeNote(detail, "", "Bring sweets");
        awaitText(detail, R.id.noteDetail, "Bring sweets");
        // Once a note exists, its add button is GONE.
        assertEquals(View.GONE, detail.findViewById(R.id.addNotesLayout).getVisibility());
        detail.findViewById(R.id.delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms the delete in the AlertDialog that the delete icon raised.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> detail.findViewById(R.id.addNotesLayout).getVisibility() == View.VISIBLE ? true : null);
        // notes() reads the table itself, proving the row was deleted and not just hidden.
        assertEquals(List.of(), notes());

        // The notes screen then has none to list.
        AllNoteListActivity allNotes = Robolectric.buildActivity(AllNoteListActivity.class).setup().get();
        // Runs pending main-thread work so the list has been filled before its empty state is
        // checked.
        shadowOf(allNotes.getMainLooper()).idle();
        assertEquals(View.VISIBLE, allNotes.findViewById(R.id.noNotes).getVisibility());
        assertEquals(0, ((RecyclerView) allNotes.findViewById(R.id.noteListRV)).getAdapter().getItemCount());
    }

    @Test
    public void aNoteAddedFromADaysRowShowsThereAndInTheDayDetailAndAnEditReplacesIt() throws Exception {
        CalendarForAllActivity calendar = Robolectric.buildActivity(CalendarForAllActivity.class).setup().get();
        awaitText(calendar, R.id.nepDayCalendarForLayout, String.valueOf(today.getGatey()));
        // The next month, shown on its first day
        calendar.findViewById(R.id.nextMonths).performClick();
        // The next BS month wraps after 12: month 12 becomes month 1 with year + 1, while month 5,
        // for example, becomes 6 in the same year.
        int year = today.getMahina() == 12 ? today.getSaal() + 1 : today.getSaal();
        int month = today.getMahina() % 12 + 1;
        // The AD date of that month's day 1, which is the key the note is stored under.
        String eFullDate = row(year, month, 1).getEFullDate();

        // The add-note icon of that selected row opens the same note dialog that the detail screen
        // uses.
        awaitRow(calendar, year, month, 1).findViewById(R.id.addNotesLayoutS).performClick();
        writeNote(calendar, "", "School picnic");
        awaitNote(calendar, year, month, "School picnic");

        awaitRow(calendar, year, month, 1).performClick();
        DayDetailInformationActivity detail = open(nextStarted(), DayDetailInformationActivity.class);
        awaitText(detail, R.id.noteDetail, "School picnic");
        // Edit reopens the dialog with the saved text, which writeNote checks before replacing it.
        detail.findViewById(R.id.edit).performClick();
        writeNote(detail, "School picnic", "School picnic at the lake");
        awaitText(detail, R.id.noteDetail, "School picnic at the lake");
        // Finishing the detail goes back to the calendar, whose row should then show the edited
        // note.
        detail.finish();

        awaitNote(calendar, year, month, "School picnic at the lake");
        // Exactly one stored row with the edited text, so the edit replaced the note instead of
        // adding a second one.
        assertEquals(List.of(eFullDate + " School picnic at the lake"), notes());
    }

    // --- what a user does

    /** Logs in on the login screen; the dashboard it leads to, once its month's rows are shown. */
    private MainActivity logIn(String email, String password) throws Exception {
        AuthenticationActivity login = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // The email field is awaited because the login form's views appear after setup.
        EditText emailInput = await(() -> login.findViewById(R.id.loginEmail));
        emailInput.setText(email);
        ((EditText) login.findViewById(R.id.loginPassword)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        // Logging in starts the dashboard through an intent; await polls until one is recorded,
        // and open checks that it names MainActivity.
        MainActivity dashboard = open(await(() -> nextStarted()), MainActivity.class);
        // The dashboard is ready once its top card shows today's day.
        awaitText(dashboard, R.id.nepDayMain, String.valueOf(today.getGatey()));
        return dashboard;
    }

    /** The calendar's date picker, BS. */
    private static void pick(Activity screen, int year, int month, int day) {
        screen.findViewById(R.id.datePickerButton).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        turnWheel(picker.findViewById(R.id.yearWheel), year);
        // The month wheel is zero-based, while the year and day wheels take the values as they
        // are.
        turnWheel(picker.findViewById(R.id.monthWheel), month - 1);
        turnWheel(picker.findViewById(R.id.dayWheel), day);
        picker.findViewById(R.id.confirmDate).performClick();
    }

    private static void tapDay(Activity screen, int day) {
        cell(screen, day).performClick();
        // Runs the main-thread work the click posted, so callers read views that are already
        // updated.
        shadowOf(screen.getMainLooper()).idle();
    }

    /** The grid's cell of the shown month's day. */
    private static View cell(Activity screen, int day) {
        RecyclerView grid = screen.findViewById(R.id.calendarGrid);
        // Forces a layout 700 px wide with unbounded height, so every cell of the month exists as
        // a child before the search.
        grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView date = grid.getChildAt(i).findViewById(R.id.calendar_date_id);
            // Only cells at full alpha count, matched by the two-digit ASCII day (7 is 07); faded
            // cells, which can repeat a number, are skipped.
            if (date.getAlpha() == 1f && date.getText().toString().equals(String.format(Locale.ROOT, "%02d", day))) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no day " + day);
    }

    /** The selected row of the list below the grid once it is the given day's. */
    private View awaitRow(Activity screen, int year, int month, int day) throws Exception {
        RecyclerView rows = screen.findViewById(R.id.monthDaysList);
        String monthName = monthName(year, month);
        return await(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                // Only the selected row has the add-note layout. Its day, the start of its month
                // name and its year must all match, so a selected row of another month is ignored.
                if (row.findViewById(R.id.addNotesLayoutS) != null
                        && text(row, R.id.eventNepDateS).equals(String.format(Locale.ROOT, "%02d", day))
                        && text(row, R.id.eventNepMonthsS).startsWith(monthName)
                        && text(row, R.id.eventNepYearS).equals(String.valueOf(year))) return row;
            }
            // null keeps the outer await polling.
            return null;
        });
    }

    /** Waits for the selected row (day 1 of the month) to show the note. */
    private void awaitNote(Activity screen, int year, int month, String note) throws Exception {
        await(() -> {
            // awaitRow has its own wait, so each round of this loop first waits for the row again
            // and then checks the note.
            View row = awaitRow(screen, year, month, 1);
            return row.findViewById(R.id.noteLayoutS).getVisibility() == View.VISIBLE && note.equals(text(row, R.id.noteTextS)) ? true : null;
        });
    }

    /** The note dialog, open with the text given: the note written and saved. */
    public static void writeNote(FragmentActivity screen, String shown, String note) throws Exception {
        View editor = await(() -> {
            Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("dialog");
            // A dialog tagged dialog that is on its way out can still be found by its tag, so the
            // probe skips it and waits for a live one.
            return dialog == null || dialog.isRemoving() ? null : dialog.getView();
        });
        EditText input = editor.findViewById(R.id.noteInput);
        // The dialog must open showing the given text: empty for a new note, or the saved note for
        // an edit.
        assertEquals(shown, input.getText().toString());
        input.setText(note);
        editor.findViewById(R.id.noteSave).performClick();
    }

    private static List<String> menu(Activity screen) {
        List<String> names = new ArrayList<>();
        RecyclerView drawer = screen.findViewById(R.id.mDrawerList);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            TextView name = drawer.getChildAt(i).findViewById(R.id.menu_name);
            // Rows without a menu_name label are left out.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static void tapMenu(Activity screen, String item) {
        RecyclerView drawer = screen.findViewById(R.id.mDrawerList);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            TextView name = drawer.getChildAt(i).findViewById(R.id.menu_name);
            // Clicks every label that matches, not just the first.
            if (name != null && name.getText().toString().equals(item)) name.performClick();
        }
    }

    private static Intent nextStarted() {
        // Takes the intent off Robolectric's queue of started activities, so each call returns the
        // next one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the recorded intent into a running activity through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    // --- what the screens show

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void awaitText(Activity screen, int id, String expected) throws Exception {
        await(() -> expected.equals(text(screen, id)) ? true : null);
    }

    private static void assertRed(Activity screen, int id, boolean red) {
        // Compares against the resolved resource colour: red when red is expected, black
        // otherwise.
        int color = screen.getColor(red ? R.color.redText : R.color.colorBlack);
        assertEquals(color, ((TextView) screen.findViewById(id)).getCurrentTextColor());
    }

    private String monthName(int year, int month) {
        EnglishDate ad = converter.getEnglishDate(year, month, 1);
        // Converts day 1 to AD and back, so the name comes from NepaliDate's getMahinaInWords for
        // that month.
        return converter.getNepaliDate(ad.getYear(), ad.getMonth(), ad.getDate()).getMahinaInWords();
    }

    private String weekday(int year, int month, int day) {
        EnglishDate ad = converter.getEnglishDate(year, month, day);
        // The weekday is taken from the AD date, with Monday at index 0 of WEEKDAYS.
        return WEEKDAYS[LocalDate.of(ad.getYear(), ad.getMonth(), ad.getDate()).getDayOfWeek().getValue() - 1];
    }

    private static String adLong(MonthsEntity row) {
        // The long US-English AD date: weekday, month name, two-digit day and year.
        return LocalDate.parse(row.getEFullDate()).format(DateTimeFormatter.ofPattern("EEEE, MMMM dd, yyyy", Locale.US));
    }

    /** The calendar's stored row of a BS day. */
    private MonthsEntity row(int year, int month, int day) throws Exception {
        EnglishDate ad = converter.getEnglishDate(year, month, day);
        // The AD date formatted as the table's eFullDate key, zero-padded as yyyy-MM-dd.
        String eFullDate = String.format(Locale.ROOT, "%04d-%02d-%02d", ad.getYear(), ad.getMonth(), ad.getDate());
        // Runs off the main thread because Room refuses main-thread queries by default; get(0)
        // takes the first row stored for that date.
        return offMainThread(() -> PeaceCalendar.Companion.getDatabase().monthsDao().getSingleDayData(eFullDate).get(0));
    }

    /** The app's stored notes, "eFullDate noteDetail". */
    private static List<String> notes() {
        // Builds the app's database through its Dagger factory for the test application, and
        // closes it once the rows have been read.
        TcpNativeDb database = DatabaseModule_ProvidesFixItDatabaseFactory.create(
                new DatabaseModule(), RuntimeEnvironment::getApplication).get();
        List<String> notes = new ArrayList<>();
        // Each stored note becomes eFullDate and noteDetail joined by a space, in the order the
        // query returns them.
        try (Cursor stored = database.getOpenHelper().getReadableDatabase().query("SELECT eFullDate, noteDetail FROM daily_notes_tbl")) {
            while (stored.moveToNext()) notes.add(stored.getString(0) + " " + stored.getString(1));
        } finally {
            database.close();
        }
        return notes;
    }
}
