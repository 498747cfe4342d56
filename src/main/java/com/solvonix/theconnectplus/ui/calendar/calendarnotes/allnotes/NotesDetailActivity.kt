/*
 * Shows a single note on its own screen, taking the note text and date from the "Note" and "Date"
 * intent extras. The date is rendered as a Nepali-calendar date with a Nepali weekday name.
 * Tapping the top area opens AddCalenderNotesFragment as a dialog, with this activity passed as
 * its listener. The activity's onCalendarNoteAddedSuccessFully callback then replaces the shown
 * text with the text it receives.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import app.lormeren.tcpcalender.dateconverter.Converter

import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.di.modules.MainComponent
import com.solvonix.theconnectplus.ui.BaseActivity
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.AddCalendarNoteSuccessListener
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.AddCalenderNotesFragment

import java.text.SimpleDateFormat
import java.util.Locale

class NotesDetailActivity : BaseActivity(), AddCalendarNoteSuccessListener {

    override fun configureDependencies(mainComponent: MainComponent) {
        mainComponent.addCalenderNotesSubComponent().inject(this)
    }

    val converter = Converter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notes_detail)


        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }


        //get note first
        val noteMsg = intent.getStringExtra("Note")
        // The date extra is required, and without it !! throws; a missing note extra leaves the
        // detail text empty.
        val eFullDate = intent.getStringExtra("Date")!!

        val noteDate = findViewById<TextView>(R.id.noteDate)
        noteDate.text = getRequiredNepaliDate(eFullDate)
        val noteDetail = findViewById<TextView>(R.id.noteDetail)
        noteDetail.text = noteMsg


        findViewById<LinearLayout>(R.id.noteTop).setOnClickListener {
            val ft = supportFragmentManager.beginTransaction()

            // Any existing "dialog" fragment is removed in the same transaction so that only one
            // editor is open, and the back stack entry lets back close it.
            val prev = supportFragmentManager.findFragmentByTag("dialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)

            // The editor starts with the note as shown, an edit saved here included.
            val dialogFragment = AddCalenderNotesFragment.newInstance(noteDetail.text.toString(), eFullDate, this@NotesDetailActivity)


            dialogFragment.show(ft, "dialog")
        }

    }


    private fun getRequiredNepaliDate(eFullDate: String): String {

        //get date in english and convert it into days

        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .parse(eFullDate)

        // The weekday is formatted in English, whatever the device locale, for the when below.
        val dt = SimpleDateFormat("EEE", Locale.US).format(date)

        // An unmatched abbreviation yields an empty name, which leaves the returned text ending in
        // ", ".
        val newDt = when (dt) {
            "Fri" -> "शुक्रबार"
            "Mon" -> "सोमबार"
            "Sat" -> "शनिबार"
            "Sun" -> "आइतबार"
            "Thu" -> "बिहिबार"
            "Tue" -> "मंगलबार"
            "Wed" -> "बुधबार"
            else -> ""
        }

        //return nepali date

        val list = eFullDate.split("-")
        // The conversion uses the numbers in the string rather than the parsed Date, and the day
        // is not padded here, unlike in the list rows.
        val nepaliDate = converter.getNepaliDate(list[0].toInt(), list[1].toInt(), list[2].toInt())

        return "${nepaliDate.saal} ${nepaliDate.mahinaInWords} ${nepaliDate.gatey}, $newDt"

    }

    /**
     * Only notesDetail is applied; nepMonths and nepYear do not change this screen.
     */
    override fun onCalendarNoteAddedSuccessFully(nepMonths: Int, nepYear: Int, notesDetail: String) {

        val noteDetail = findViewById<TextView>(R.id.noteDetail)
        noteDetail.text = notesDetail
    }
}
