/*
 * Robolectric tests that drive the notes list screen and the daily notes DAO against the app's
 * database. The first test adds one note for a day picked in BS and one for a day picked in AD
 * through the picker dialog and checks the order and texts of the list rows. It then builds the
 * detail screen from the intent the row click started, edits the note there, and reads the table
 * with raw SQL. The second test inserts rows through the DAO and reads its LiveData queries
 * through details, which keeps each query observed until it has a value. Each test closes the
 * database it opened in a finally block.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes;

import static app.lormeren.tcpcalender.CalendarTestRule.await;
import static app.lormeren.tcpcalender.CalendarTestRule.offMainThread;
import static app.lormeren.tcpcalender.CalendarTestRule.turnWheel;
import static com.solvonix.theconnectplus.ui.calendar.CalendarScreensTest.writeNote;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.lormeren.tcpcalender.dateconverter.Converter;
import app.lormeren.tcpcalender.dateconverter.EnglishDate;
import app.lormeren.tcpcalender.dateconverter.NepaliDate;
import app.lormeren.tcpcalender.db.DailyNotesEntity;

import com.solvonix.theconnectplus.R;
import com.solvonix.theconnectplus.db.TcpNativeDb;
import com.solvonix.theconnectplus.db.dailynotes.DailyNotesDao;
import com.solvonix.theconnectplus.di.modules.DatabaseModule;
import com.solvonix.theconnectplus.di.modules.DatabaseModule_ProvidesFixItDatabaseFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Notes added from the notes screen for days picked in BS and in AD, listed newest first, one edited in its detail; the stored notes in that order. */
@RunWith(RobolectricTestRunner.class)
public class AllNoteListActivityTest {

    @Test
    public void notesForPickedBsAndAdDaysAreListedNewestFirstStoredUnderTheirBsMonthAndEditedInTheirDetail() throws Exception {
        AllNoteListActivity notes = Robolectric.buildActivity(AllNoteListActivity.class).setup().get();

        notes.findViewById(R.id.addNote).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The month wheel is set one below the month the assertions expect: 9 here for month 10,
        // and 1 below for February.
        turnWheel(picker.findViewById(R.id.yearPicker), 2081);
        turnWheel(picker.findViewById(R.id.monthPicker), 9);
        turnWheel(picker.findViewById(R.id.dayPicker), 15);
        picker.findViewById(R.id.pickerConfirm).performClick();
        writeNote(notes, "", "Sports week starts");

        // BS 2081 Magh (month 10) 15
        EnglishDate day = new Converter().getEnglishDate(2081, 10, 15);
        // The date is zero padded as yyyy-MM-dd to match the stored eFullDate column, for example
        // 2028-02-29, so it can be compared as text further down.
        String eFullDate = String.format("%04d-%02d-%02d", day.getYear(), day.getMonth(), day.getDate());
        RecyclerView list = notes.findViewById(R.id.noteListRV);
        // await keeps polling until the lambda gives a non-null value, so this waits until the
        // list has laid out its first row.
        View row = await(() -> list.getChildAt(0));
        assertEquals("Sports week starts", noteText(row));
        assertEquals("15", ((TextView) row.findViewById(R.id.eventNepDate)).getText().toString());
        assertEquals("माघ, 2081", ((TextView) row.findViewById(R.id.eventNepMonths)).getText().toString());

        // 29 February 2028 in AD, its month turned before its year
        notes.findViewById(R.id.addNote).performClick();
        picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.adSelect).performClick();
        // The day wheel is turned last, after both month and year, so 29 has to be within the
        // range the wheels allow for February 2028.
        turnWheel(picker.findViewById(R.id.monthPicker), 1);
        turnWheel(picker.findViewById(R.id.yearPicker), 2028);
        turnWheel(picker.findViewById(R.id.dayPicker), 29);
        picker.findViewById(R.id.pickerConfirm).performClick();
        writeNote(notes, "", "Leap day games");
        // The ternary gives null until a second row appears, because await only returns on a
        // non-null value.
        await(() -> list.getChildCount() == 2 ? true : null);
        // The AD note is in 2028, which is later than the BS note's date, so it is listed first.
        assertEquals("Leap day games", noteText(list.getChildAt(0)));
        assertEquals("Sports week starts", noteText(list.getChildAt(1)));

        list.getChildAt(0).performClick();
        // Robolectric records the intent from the row click instead of opening the screen, so the
        // detail activity is built from that intent.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NotesDetailActivity detail = Robolectric.buildActivity(NotesDetailActivity.class, opened).setup().get();
        NepaliDate leapDay = new Converter().getNepaliDate(2028, 2, 29);
        // The expected text is the BS year, the month in words, the day and then a weekday name
        // that is written into the test for this date.
        assertEquals(leapDay.getSaal() + " " + leapDay.getMahinaInWords() + " " + leapDay.getGatey() + ", मंगलबार",
                ((TextView) detail.findViewById(R.id.noteDate)).getText().toString());
        detail.findViewById(R.id.noteTop).performClick();
        writeNote(detail, "Leap day games", "Leap day games for all classes");
        // Polls until the detail view shows the saved edit. Only then is the editor opened again.
        await(() -> "Leap day games for all classes".equals(((TextView) detail.findViewById(R.id.noteDetail)).getText().toString()) ? true : null);
        // Opened again, the editor starts with the edit.
        detail.findViewById(R.id.noteTop).performClick();
        writeNote(detail, "Leap day games for all classes", "Leap day games for all classes");
        // The list screen stays open behind the detail screen, and its first row has to pick up
        // the edited text.
        await(() -> "Leap day games for all classes".equals(noteText(list.getChildAt(0))) ? true : null);
        // The calendar finds a month's notes by BS year and month.
        TcpNativeDb database = DatabaseModule_ProvidesFixItDatabaseFactory.create(
                new DatabaseModule(), RuntimeEnvironment::getApplication).get();
        try (Cursor stored = database.getOpenHelper().getReadableDatabase()
                .query("SELECT eFullDate, nepYear, nepMonths, noteDetail FROM daily_notes_tbl ORDER BY eFullDate")) {
            assertEquals(2, stored.getCount());
            stored.moveToFirst();
            // Each row's columns are joined into one string, giving a readable failure message;
            // the second row's year and month come from converting 2028-02-29.
            assertEquals(eFullDate + " 2081/10 Sports week starts",
                    stored.getString(0) + " " + stored.getInt(1) + "/" + stored.getInt(2) + " " + stored.getString(3));
            stored.moveToNext();
            assertEquals("2028-02-29 " + leapDay.getSaal() + "/" + leapDay.getMahina() + " Leap day games for all classes",
                    stored.getString(0) + " " + stored.getInt(1) + "/" + stored.getInt(2) + " " + stored.getString(3));
        } finally {
            database.close();
        }
    }

    @Test
    public void theStoredNotesComeNewestFirstAllOfThemAndABsMonths() throws Exception {
        TcpNativeDb database = DatabaseModule_ProvidesFixItDatabaseFactory.create(
                new DatabaseModule(), RuntimeEnvironment::getApplication).get();
        try {
            DailyNotesDao dao = database.dailyNotesDao();
            // The inserts run off the main thread, and the value of the last insert is returned
            // from the lambda.
            offMainThread(() -> {
                dao.insert(new DailyNotesEntity("2025-01-20", 2081, 10, "Magh 7"));
                dao.insert(new DailyNotesEntity("2025-01-28", 2081, 10, "Magh 15"));
                return dao.insert(new DailyNotesEntity("2024-12-01", 2081, 8, "Mangsir 16"));
            });
            // Newest first by eFullDate: 2025-01-28, then 2025-01-20, then 2024-12-01, whatever
            // the insert order.
            assertEquals(Arrays.asList("Magh 15", "Magh 7", "Mangsir 16"), details(dao.getAllDailyNotes()));
            // The arguments go month first, then year; the month 8 note is left out.
            assertEquals(Arrays.asList("Magh 15", "Magh 7"), details(dao.getNotesMonthly(10, 2081)));
        } finally {
            database.close();
        }
    }

    private static List<String> details(LiveData<List<DailyNotesEntity>> notes) throws Exception {
        // The LiveData only gets a value once it has an active observer, so a no-op observer is
        // added and never removed.
        notes.observeForever(list -> { });
        List<String> details = new ArrayList<>();
        // Polls until the value has been loaded, then keeps only each note's text.
        for (DailyNotesEntity note : await(notes::getValue)) details.add(note.getNoteDetail());
        return details;
    }

    private static String noteText(View row) {
        return ((TextView) row.findViewById(R.id.noteText)).getText().toString();
    }
}
