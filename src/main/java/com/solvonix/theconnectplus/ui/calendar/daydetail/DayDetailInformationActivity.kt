/*
 * Shows one calendar day passed in as a MonthsEntity extra: its Gregorian and Nepali date, tithi,
 * optional description and image, the day's events in a list, a count of days to or since it, and
 * the user's note for that day. onCreate reads the extra and builds the DashboardViewModel from
 * the injected factory. setUI then fills the fixed views and starts the note query, while
 * getEventForSelectedDate observes the event list. Notes are added or edited through
 * AddCalenderNotesFragment and deleted through a confirm dialog. Both paths end by querying the
 * note again, so the note layouts follow the stored data. todayDate and todayNote hold the state
 * that the click handlers read.
 */
package com.solvonix.theconnectplus.ui.calendar.daydetail

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.lormeren.tcpcalender.db.DailyNotesEntity
import app.lormeren.tcpcalender.db.MonthsEntity
import app.lormeren.tcpcalender.events.YearlyEventsEntityL

import com.bumptech.glide.Glide
import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.di.modules.MainComponent
import com.solvonix.theconnectplus.ui.BaseActivity
import com.solvonix.theconnectplus.ui.NavigationFragmentManager
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.AddCalendarNoteSuccessListener
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.AddCalenderNotesFragment
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes.LogInSuccessListener
import com.solvonix.theconnectplus.ui.main.DashboardViewModel
import com.solvonix.theconnectplus.utils.livedata.EventObserver
import com.solvonix.theconnectplus.utils.retrofit.Status
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.Days

class DayDetailInformationActivity : BaseActivity(), AddCalendarNoteSuccessListener,
    LogInSuccessListener {

    /**
     * configureDependencies fills this through the dashboard subcomponent. It has to be set before
     * onCreate builds the ViewModel from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sharedPreferenceStorage: SharedPreferenceStorage

    lateinit var viewModel: DashboardViewModel

    /**
     * Set from the intent extra in onCreate before setUI or any listener reads it. Its eFullDate
     * keys the event and note queries and the delete dialog's target date.
     */
    lateinit var todayDate: MonthsEntity

    /**
     * Holds the first note the query returned, or null when the day has none. The delete dialog's
     * yes button does nothing while it is null.
     */
    var todayNote: DailyNotesEntity? = null
    /**
     * Gets supportFragmentManager and dayInfoContainer in onCreate. onLoginSuccess pops it.
     */
    private lateinit var navigationFragmentManager: NavigationFragmentManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_day_detail_information)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The extra must be a MonthsEntity under "monthlyData", or this cast throws. Its eFullDate
        // is parsed later as "yyyy-MM-dd".
        todayDate = intent.getSerializableExtra("monthlyData") as MonthsEntity

        // This runs after todayDate is read and before setUI, because setUI's note query and the
        // later observers all go through viewModel.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DashboardViewModel::class.java)

        navigationFragmentManager = NavigationFragmentManager()
        navigationFragmentManager.fragmentManager = supportFragmentManager
        navigationFragmentManager.containerId = R.id.dayInfoContainer

        setUI()
        getEventForSelectedDate(todayDate.eFullDate)

        // On SUCCESS the note is queried again, so the views switch back to the empty add-note
        // layout. ERROR shows the returned error text, and any other status shows a generic toast.
        viewModel.getNoteDeleteObserver().observe(this, EventObserver {
            when (it.status) {
                Status.SUCCESS -> {
                    getNoteForSelectedDate()
                }
                Status.ERROR -> Toast.makeText(this, it.error, Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(this, "Unexpected error", Toast.LENGTH_SHORT).show()
            }
        })

    }


    override fun configureDependencies(mainComponent: MainComponent) {
        mainComponent.dashboardSubComponent().inject(this)
    }

    /**
     * Every emission replaces the adapter with one built from a fresh mutable copy of the list. A
     * changed event list therefore redraws the whole RecyclerView.
     */
    private fun getEventForSelectedDate(eFullDate: String) {
        viewModel.getEventsForSpecificDate(eFullDate).observe(this, Observer { eventList ->
            initRecyclerView(eventList.toMutableList())
        })
    }

    private fun setUI() {
        // Edit passes the note text now shown, so the dialog opens with it. The add layout passes
        // an empty string instead.
        findViewById<ImageView>(R.id.edit).setOnClickListener {
            val detail = findViewById<TextView>(R.id.noteDetail).text.toString()
            openAddNotesDialog(todayDate, detail)
        }
        findViewById<ImageView>(R.id.delete).setOnClickListener(DeleteClickListener())

        findViewById<RelativeLayout>(R.id.addNotesLayout).setOnClickListener {
            openAddNotesDialog(todayDate, "")
        }

        // eventTitle and tithi both show todayDate.tithi.
        findViewById<TextView>(R.id.eventTitle).text = todayDate.tithi
        val fullDate = getRequiredFullDate(todayDate.eFullDate)
        findViewById<TextView>(R.id.fullDate).text = fullDate
        findViewById<TextView>(R.id.tithi).text = todayDate.tithi
        // The description and image views are hidden when their value is null or empty, so no
        // blank space is left.
        if (!todayDate.description.isNullOrEmpty()) {
            findViewById<TextView>(R.id.eventDescriptions).text = todayDate.description
            findViewById<TextView>(R.id.eventDescriptions).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.eventDescriptions).visibility = View.GONE
        }

        if (!todayDate.imageUrl.isNullOrEmpty()) {
            Glide.with(this)
                .load(todayDate.imageUrl)
                .into(findViewById<ImageView>(R.id.attachmentImage))
            findViewById<ImageView>(R.id.attachmentImage).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.attachmentImage).visibility = View.GONE
        }

        // before is true for today or an earlier date, and picks the first label. A future date
        // picks the second label.
        val daysDifferent = getDaysBetween(todayDate.eFullDate)
        findViewById<TextView>(R.id.dayCount).text = daysDifferent.days.toString()
        if (daysDifferent.before) {
            findViewById<TextView>(R.id.dayRemaining).text = "दिन अगाडि"
        } else {
            findViewById<TextView>(R.id.dayRemaining).text = "दिन बाकी"
        }
        // Called last so the note views are set after the rest of the layout. It is called again
        // after each add or delete.
        getNoteForSelectedDate()
    }

    private fun initRecyclerView(eventList: MutableList<YearlyEventsEntityL>) {
        findViewById<RecyclerView>(R.id.dailyDetailRV).layoutManager = LinearLayoutManager(this)
        // The adapter also gets the day's tithi next to the event list.
        val adapter = DayDetailAdapter(eventList, todayDate.tithi)
        // With nested scrolling off, the list scrolls with its parent instead of on its own.
        findViewById<RecyclerView>(R.id.dailyDetailRV).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.dailyDetailRV).adapter = adapter
    }

    /**
     * Reformats the "yyyy-MM-dd" string as weekday, month, day and year, then adds the Nepali
     * month name, day and year from todayDate. For example, nepMonths 9 gives "(Poush nDate,
     * nepYear)" after the date. A string in any other format makes parse throw.
     */
    private fun getRequiredFullDate(eFullDate: String): String {
        val currentDate = SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault()
        ).parse(eFullDate)
        val fullDate: String =
            SimpleDateFormat("EEE, MMM dd, yyyy", Locale.getDefault()).format(

                currentDate
            )
        return "$fullDate (${getNepMonthInText(todayDate.nepMonths)} ${todayDate.nDate}, ${todayDate.nepYear})"

    }

    /**
     * Counts whole calendar days between today and eFullDate, which must be "yyyy-MM-dd". days is
     * never negative, and the direction goes in before.
     */
    private fun getDaysBetween(eFullDate: String): DaysDifferent {
        // now keeps the time of day. currentDate is made by formatting and parsing it back, which
        // leaves only today's date at midnight, so Days.daysBetween counts whole days.
        val nowCal = Calendar.getInstance()
        val now = nowCal.time
        val currentFDate: String = SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault()
        ).format(now)

        val currentDate = SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault()
        ).parse(currentFDate)

        val desiredDate = SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault()
        ).parse(eFullDate)

        var daysBetween = 0

        // now still carries the time of day, so an eFullDate equal to today is not after it. That
        // case takes the else branch and gives days 0 with before true.
        val daysDifferent: DaysDifferent = if (now.before(desiredDate)) {
            // Future branch: a date three days ahead gives 3 from midnight to midnight, with
            // before false.
            val diff: Days = Days.daysBetween(
                DateTime(
                    currentDate
                ),
                DateTime(
                    desiredDate
                )
            )
            daysBetween = diff.days
            Log.d("Event Adapter", "getDaysBetween 1: $daysBetween, $eFullDate , $currentFDate")
            DaysDifferent(daysBetween, false)

        } else {
            // Past branch: the arguments are swapped so the count stays positive. A date two days
            // ago gives 2 with before true.
            val diff: Days = Days.daysBetween(
                DateTime(
                    desiredDate
                ),
                DateTime(
                    currentDate
                )
            )
            daysBetween = diff.days
            Log.d("Event Adapter", "getDaysBetween 2: $daysBetween, $eFullDate , $currentFDate")
            DaysDifferent(daysBetween, true)

        }
        return daysDifferent
    }

    /**
     * Any dialog already tagged "dialog" is removed in the same transaction, so only one can be
     * open. Adding it to the back stack lets onBackPressed pop it.
     */
    private fun openAddNotesDialog(monthlyData: MonthsEntity, notesDetail: String?) {
        val ft = supportFragmentManager.beginTransaction()
        val prev =
            supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        // Create and show the dialog.
        val newFragment: DialogFragment =
            AddCalenderNotesFragment.newInstance(notesDetail!!, monthlyData.eFullDate, this)
        newFragment.show(ft, "dialog")
    }

    /**
     * Only the first note in the list is shown and kept. With a note, the edit and delete icons
     * and the detail layout show and the add layout hides. With no note, the opposite happens and
     * the text is cleared.
     */
    private fun getNoteForSelectedDate() {
        viewModel.getNotesForSelectedDate(todayDate.eFullDate).observe(this, Observer {
            if (it.isNotEmpty()) {
                todayNote = it[0]
                findViewById<TextView>(R.id.noteDetail).text = todayNote?.noteDetail
                findViewById<ImageView>(R.id.edit).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.delete).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.addNotesLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.detailNoteLayout).visibility = View.VISIBLE

            } else {
                todayNote = null
                findViewById<TextView>(R.id.noteDetail).text = ""
                findViewById<ImageView>(R.id.edit).visibility = View.GONE
                findViewById<ImageView>(R.id.delete).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.detailNoteLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.addNotesLayout).visibility = View.VISIBLE
            }
        })
    }


    /**
     * The month, year and text parameters are not used. The note is read back from the ViewModel
     * for todayDate instead.
     */
    override fun onCalendarNoteAddedSuccessFully(
        nepMonths: Int,
        nepYear: Int,
        notesDetail: String,
    ) {
        getNoteForSelectedDate()
    }


    /**
     * Pops the back stack through navigationFragmentManager, which uses the same
     * supportFragmentManager as the dialog.
     */
    override fun onLoginSuccess() {
        navigationFragmentManager.popBackStackImmediate()

    }

    override fun onBackPressed() {
        // A pending fragment entry is popped; only without one does the activity's own back
        // handling run.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * days is never negative. before is true when the date is today or in the past, and false when
     * it is in the future.
     */
    data class DaysDifferent(val days: Int, val before: Boolean)

    inner class DeleteClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // The dialog cannot be cancelled, so only yes or no closes it. Yes deletes the shown
            // note.
            AlertDialog.Builder(this@DayDetailInformationActivity).setMessage(getString(R.string.are_you_sure_delete_note)).setCancelable(false)
                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                    todayNote?.let {
                        viewModel.deleteNote(it)
                    }
                }
                .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                    dialog?.dismiss()
                }.create().show()
        }

    }

    /**
     * Maps Nepali month numbers 1 to 11 to names. Any other value, including 12, 0 or a negative
     * number, falls through to Chaitra.
     */
    private fun getNepMonthInText(i: Int): String {
        return when (i) {
            1 -> "Baishak"
            2 -> "Jestha"
            3 -> "Aasar"
            4 -> "Shrawan"
            5 -> "Bhadra"
            6 -> "Aswin"
            7 -> "Kartik"
            8 -> "Mangsir"
            9 -> "Poush"
            10 -> "Magh"
            11 -> "Falgun"
            else -> "Chaitra"
        }
    }

}
