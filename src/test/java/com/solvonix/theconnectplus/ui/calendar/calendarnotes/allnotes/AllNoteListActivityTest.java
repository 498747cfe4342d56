package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes;

import static app.lormeren.tcpcalender.CalendarTestRule.await;
import static app.lormeren.tcpcalender.CalendarTestRule.turnWheel;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.lormeren.tcpcalender.dateconverter.Converter;
import app.lormeren.tcpcalender.dateconverter.EnglishDate;

import com.solvonix.theconnectplus.R;
import com.solvonix.theconnectplus.db.TcpNativeDb;
import com.solvonix.theconnectplus.di.modules.DatabaseModule;
import com.solvonix.theconnectplus.di.modules.DatabaseModule_ProvidesFixItDatabaseFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Notes added from the notes screen for a day picked in BS. */
@RunWith(RobolectricTestRunner.class)
public class AllNoteListActivityTest {

    @Test
    public void aNoteForAPickedBsDayIsListedAndStoredUnderItsBsMonth() throws Exception {
        AllNoteListActivity notes = Robolectric.buildActivity(AllNoteListActivity.class).setup().get();

        notes.findViewById(R.id.addNote).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        turnWheel(picker.findViewById(R.id.yearPicker), 2081);
        turnWheel(picker.findViewById(R.id.monthPicker), 9);
        turnWheel(picker.findViewById(R.id.dayPicker), 15);
        picker.findViewById(R.id.pickerConfirm).performClick();
        View editor = await(() -> {
            Fragment dialog = notes.getSupportFragmentManager().findFragmentByTag("dialog");
            return dialog == null ? null : dialog.getView();
        });
        ((EditText) editor.findViewById(R.id.noteInput)).setText("Sports week starts");
        editor.findViewById(R.id.noteSave).performClick();

        // BS 2081 Magh (month 10) 15
        EnglishDate day = new Converter().getEnglishDate(2081, 10, 15);
        String eFullDate = String.format("%04d-%02d-%02d", day.getYear(), day.getMonth(), day.getDate());
        RecyclerView list = notes.findViewById(R.id.noteListRV);
        View row = await(() -> list.getChildAt(0));
        assertEquals("Sports week starts", ((TextView) row.findViewById(R.id.noteText)).getText().toString());
        assertEquals("15", ((TextView) row.findViewById(R.id.eventNepDate)).getText().toString());
        assertEquals("माघ, 2081", ((TextView) row.findViewById(R.id.eventNepMonths)).getText().toString());
        // The calendar finds a month's notes by BS year and month.
        TcpNativeDb database = DatabaseModule_ProvidesFixItDatabaseFactory.create(
                new DatabaseModule(), RuntimeEnvironment::getApplication).get();
        try (Cursor stored = database.getOpenHelper().getReadableDatabase()
                .query("SELECT eFullDate, nepYear, nepMonths, noteDetail FROM daily_notes_tbl")) {
            assertEquals(1, stored.getCount());
            stored.moveToFirst();
            assertEquals(eFullDate + " 2081/10 Sports week starts",
                    stored.getString(0) + " " + stored.getInt(1) + "/" + stored.getInt(2) + " " + stored.getString(3));
        } finally {
            database.close();
        }
    }
}
