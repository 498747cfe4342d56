/*
 * Lists every saved note and lets the user pick a day, in the BS or AD calendar, whose note editor
 * to open. AllNoteViewModel.getAllNotes is observed through a NoteListObserver holding this
 * activity; prepareNoteList fills noteList, the list handed to allNoteListAdapter, and then
 * redraws it. The date picker keeps its mode, year, month and day in Ref boxes passed to its
 * listener objects, so a value written by one listener is read by the others; the set*WheelPicker
 * methods resize the wheels for a year, month or mode. onJumpDateConfirm turns the picked day into
 * an AD "yyyy-MM-dd" string and shows AddCalenderNotesFragment with this activity as its listener.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.lormeren.tcpcalender.dateconverter.Converter
import app.lormeren.tcpcalender.dateconverter.NepaliDate
import app.lormeren.tcpcalender.db.DailyNotesEntity

import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.di.modules.MainComponent
import com.solvonix.theconnectplus.ui.BaseActivity
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.AddCalendarNoteSuccessListener
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.AddCalenderNotesFragment
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.internal.Ref

/**
 * Every saved note, newest first. A tap opens the note; "Add note" asks for a day in BS or AD and
 * opens that day's note editor.
 */
class AllNoteListActivity : BaseActivity(), AllNoteListAdapter.OnNoteListClickListener,
    AddCalendarNoteSuccessListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sharedPreferenceStorage: SharedPreferenceStorage

    /**
     * Shared by the picker, which starts on today's BS date, and by onJumpDateConfirm, which turns
     * a BS pick into AD.
     */
    val converter = Converter()
    val noteList: MutableList<DailyNotesEntity> = ArrayList()
    private lateinit var allNoteListAdapter: AllNoteListAdapter

    override fun configureDependencies(mainComponent: MainComponent) {
        // The same subcomponent as AddCalenderNotesFragment; it fills the injected fields, and
        // onCreate reads viewModelFactory.
        mainComponent.addCalenderNotesSubComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_note_list)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(BackClickListener(this))
        findViewById<Button>(R.id.addNote).setOnClickListener(DatePickerClickListener(this))

        // Built before the observer is registered at the end of onCreate, so prepareNoteList never
        // meets an uninitialised adapter.
        allNoteListAdapter = AllNoteListAdapter(noteList, this)
        val noteListRV = findViewById<RecyclerView>(R.id.noteListRV)
        noteListRV.layoutManager = LinearLayoutManager(this)
        noteListRV.adapter = allNoteListAdapter

        // Scoped to this activity and observed with it as owner, so updates stop once it is
        // destroyed.
        ViewModelProvider(this, viewModelFactory).get(AllNoteViewModel::class.java)
            .getAllNotes().observe(this, NoteListObserver(this))
    }

    /**
     * Shows the notes, already sorted newest first, in place of the cleared list.
     */
    fun prepareNoteList(list: List<DailyNotesEntity>) {
        noteList.addAll(list)
        // The whole list is rebound, since the appended rows are not tracked one by one.
        allNoteListAdapter.notifyDataSetChanged()
        // With no notes the empty-state view replaces the blank list.
        findViewById<View>(R.id.noNotes).visibility = if (noteList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onNoteClicked(modelData: DailyNotesEntity) {
        val intent = Intent(this, NotesDetailActivity::class.java)
        // NotesDetailActivity has to read the same "Note" and "Date" keys.
        intent.putExtra("Note", modelData.noteDetail)
        intent.putExtra("Date", modelData.eFullDate)
        startActivity(intent)
    }

    /**
     * The picker starts on today in BS. Its listeners share the picked values through the refs;
     * the month wheel is 0-based.
     */
    fun showDatePickerDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_note_date_picker)
        val yWheel = dialog.findViewById<NumberPicker>(R.id.yearPicker)
        val mWheel = dialog.findViewById<NumberPicker>(R.id.monthPicker)
        val dWheel = dialog.findViewById<NumberPicker>(R.id.dayPicker)
        val ad = dialog.findViewById<TextView>(R.id.adSelect)
        val bs = dialog.findViewById<TextView>(R.id.bsSelect)

        val today = Calendar.getInstance()
        val numPickerYearE = today[Calendar.YEAR]
        // Calendar.MONTH counts from 0 and the converter from 1, so March, MONTH 2, becomes 3.
        val tMonths = today[Calendar.MONTH] + 1
        val tDay = today[Calendar.DAY_OF_MONTH]
        val todayBs = converter.getNepaliDate(numPickerYearE, tMonths, tDay)
        val numPickerYearN = todayBs.saal

        // A new BooleanRef holds false, and the dialog opens in BS, so false stands for BS mode.
        val adOrBs = Ref.BooleanRef()
        val numPickerYear = Ref.IntRef()
        numPickerYear.element = todayBs.saal
        val numPickerMonths = Ref.IntRef()
        // The converter's 1-based month becomes the wheel's 0-based index: month 1 sits at 0.
        numPickerMonths.element = todayBs.mahina - 1
        val numberPickerDay = Ref.IntRef()
        numberPickerDay.element = todayBs.gatey

        // Ranges are set before the values, because a NumberPicker clamps a value to its current
        // bounds.
        setYearWheelPicker(yWheel, false, numPickerYearN)
        setMonthsWheelPicker(mWheel, false)
        mWheel.value = numPickerMonths.element
        // The day wheel is sized for today's BS year and month before today's day is put on it.
        setDayWheelPicker(dWheel, numPickerYearN, numPickerMonths.element, false)
        dWheel.value = numberPickerDay.element
        bs.alpha = 1f
        // The brighter label marks the active calendar.
        ad.alpha = 0.8f

        // Today's year in both calendars is passed in, with the refs the wheels update.
        yWheel.setOnValueChangedListener(
            YearWheelListener(this, numPickerYear, yWheel, adOrBs, mWheel, dWheel, numPickerYearE, numPickerMonths, numPickerYearN)
        )
        mWheel.setOnValueChangedListener(MonthWheelListener(this, numPickerMonths, dWheel, numPickerYear, adOrBs))
        dWheel.setOnValueChangedListener(DayWheelListener(numberPickerDay, dWheel))
        ad.setOnClickListener(
            AdClickListener(this, adOrBs, yWheel, numPickerYearE, mWheel, dWheel, numPickerMonths, ad, numPickerYear, numberPickerDay, bs)
        )
        bs.setOnClickListener(
            BsClickListener(this, adOrBs, yWheel, numPickerYearN, mWheel, dWheel, numPickerMonths, bs, numPickerYear, numberPickerDay, ad)
        )
        // The Today button gets today's AD values; tMonths is 1-based while numPickerMonths is
        // 0-based.
        dialog.findViewById<Button>(R.id.pickerToday).setOnClickListener(
            TodayClickListener(this, adOrBs, yWheel, numPickerYearE, mWheel, tMonths, dWheel, tDay, numPickerYear, numPickerMonths, numberPickerDay)
        )
        // Confirm receives the refs rather than the wheels, so it reads the values the listeners
        // last stored.
        dialog.findViewById<Button>(R.id.pickerConfirm).setOnClickListener(
            JumpConfirmClickListener(this, dialog, numPickerYear, numPickerMonths, numberPickerDay, adOrBs)
        )
        dialog.findViewById<Button>(R.id.pickerCancel).setOnClickListener(DialogDismissClickListener(dialog))
        dialog.show()
    }

    /**
     * BS years are those of the converter's table (2000..2099); AD years are the ones inside it.
     */
    fun setYearWheelPicker(yWheel: NumberPicker, isAd: Boolean, year: Int) {
        yWheel.minValue = if (isAd) FIRST_AD_YEAR else FIRST_BS_YEAR
        yWheel.maxValue = if (isAd) LAST_AD_YEAR else LAST_BS_YEAR
        // With wrapping off, scrolling past the last year stops instead of jumping to the first.
        yWheel.wrapSelectorWheel = false
        // A year outside the new bounds is clamped by the NumberPicker.
        yWheel.value = year
    }

    fun setMonthsWheelPicker(mWheel: NumberPicker, isAd: Boolean) {
        mWheel.minValue = 0
        mWheel.maxValue = 11
        // US shortMonths has thirteen entries, the last empty, so copyOf(12) fits the twelve
        // positions 0..11; a NumberPicker rejects displayed values shorter than its range.
        mWheel.displayedValues = if (isAd) DateFormatSymbols(Locale.US).shortMonths.copyOf(12) else NepaliDate.MONTH_NAMES
    }

    /**
     * Sizes the day wheel to the days of the month; [month0] is 0-based.
     */
    fun setDayWheelPicker(dWheel: NumberPicker, year: Int, month0: Int, isAd: Boolean) {
        dWheel.minValue = 1
        dWheel.maxValue = if (isAd) {
            // GregorianCalendar takes the 0-based month as is and its actual maximum follows leap
            // years, so year 2024 with month0 1 gives 29.
            GregorianCalendar(year, month0, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
        } else {
            // getDaysOf takes a 1-based BS month, hence month0 + 1; a wheel value above the new
            // maximum is lowered by the NumberPicker.
            NepaliDate().getDaysOf(year, month0 + 1)
        }
    }

    /**
     * Opens the note editor for the picked day; [month0] is 0-based, [isAd] tells AD from BS.
     */
    fun onJumpDateConfirm(year: Int, month0: Int, day: Int, isAd: Boolean) {
        val eFullDate = if (isAd) {
            // Padded with Locale.US digits, so year 2024, month0 0 and day 5 give "2024-01-05".
            String.format(Locale.US, "%04d-%02d-%02d", year, month0 + 1, day)
        } else {
            // A BS pick goes through the converter first, so the editor receives an AD date, the
            // key its notes are stored under.
            val englishDate = converter.getEnglishDate(year, month0 + 1, day)
            String.format(Locale.US, "%04d-%02d-%02d", englishDate.year, englishDate.month, englishDate.date)
        }
        val ft = supportFragmentManager.beginTransaction()
        // An editor left under the "dialog" tag is removed in the same transaction, so two editors
        // are not stacked.
        val prev = supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        // Added to the back stack, so Back pops the editor.
        ft.addToBackStack(null)
        // Starts with empty text; after a recreation the editor falls back to its host activity,
        // which is this listener too.
        AddCalenderNotesFragment.newInstance("", eFullDate, this).show(ft, "dialog")
    }

    /**
     * The list follows the notes table by itself.
     */
    override fun onCalendarNoteAddedSuccessFully(nepMonths: Int, nepYear: Int, notesDetail: String) {
    }

    /**
     * Year wheel bounds per mode, read by setYearWheelPicker.
     */
    companion object {
        private const val FIRST_BS_YEAR = 2000
        private const val LAST_BS_YEAR = 2099
        private const val FIRST_AD_YEAR = 1944
        private const val LAST_AD_YEAR = 2042
    }
}
