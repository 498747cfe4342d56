/*
 * Keeps one BS month on screen, chosen by shownDate. Every move sets shownDate; showMonth redraws
 * the grid from computed cells and clears the rows. observeMonth swaps in the view model's
 * LiveData of that month's stored rows, whose observer fills them in. Login state is static and is
 * pushed to every live instance through shownFragments. The date picker's wheels, toggles and
 * buttons share one set of Ref boxes, so the confirm button reads what the wheels last set.
 */
package app.lormeren.tcpcalender.localcalendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.lormeren.tcpcalender.R
import app.lormeren.tcpcalender.dateconverter.Converter
import app.lormeren.tcpcalender.dateconverter.NepaliDate
import app.lormeren.tcpcalender.db.DailyNotesEntity
import app.lormeren.tcpcalender.db.MonthsEntity
import app.lormeren.tcpcalender.events.YearlyEventsEntityL
import app.lormeren.tcpcalender.listeners.TodayListener
import app.lormeren.tcpcalender.localcalendar.interfaces.LocalOnDateClicked
import app.lormeren.tcpcalender.ui.adapter.EventAdapter
import app.lormeren.tcpcalender.vm.DemoPeaceCalendarVM

import kotlin.jvm.internal.Ref

/**
 * The library's month screen: the BS month as a 7-column grid starting on Sunday, and below it the
 * month's days. Its month comes from the database, and from the server when the database lacks it.
 * The host sets its TodayListener after the fragment is created; it is first used once the host's
 * onCreate has returned (onActivityCreated, then LiveData from onStart).
 */
class LocalCalendarFragment : Fragment(), LocalOnDateClicked {

    /**
     * Null until setTodayListener; todayListener throws NullPointerException if read before then,
     * and showMonth reads it.
     */
    private var listener: TodayListener? = null

    val todayListener: TodayListener
        get() = listener!!

    /**
     * Declared before today, whose initializer uses it; properties initialize in order, so it must
     * stay above today.
     */
    val converter = Converter()

    lateinit var localCalendarAdapter: LocalCalendarAdapter

    lateinit var calendarGridRecyclerView: RecyclerView

    private lateinit var monthDaysRecyclerView: RecyclerView
    private lateinit var monthTitle: TextView
    /**
     * Null until initEventAdapter runs, so the ?. calls made before the month's rows arrive do
     * nothing.
     */
    private var eventAdapter: EventAdapter? = null
    private lateinit var demoPeaceCalendarVM: DemoPeaceCalendarVM

    /** The shown month's rows; replaced, not added to, when the month changes. */
    private var monthData: LiveData<List<MonthsEntity>>? = null
    /**
     * Kept so the EventAdapter built by initEventAdapter starts with the events and notes that
     * came before it.
     */
    private var eventData: List<YearlyEventsEntityL> = emptyList()
    private var notesData: List<DailyNotesEntity> = emptyList()

    /**
     * Computed once as the fragment is constructed; it does not change while this instance lives.
     */
    private val today: NepaliDate = LocalCalendarHelper.today(converter)

    /** The day the shown month is shown for: today, a tapped or picked day, or the 1st. */
    private var shownDate: NepaliDate = today

    fun setTodayListener(todayListener: TodayListener) {
        listener = todayListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_local_calendar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calendarGridRecyclerView = view.findViewById(R.id.calendarGrid)
        // Seven columns, one per weekday, matching the Sunday-first weeks of monthCells.
        calendarGridRecyclerView.layoutManager = GridLayoutManager(requireContext(), 7)
        // Starts empty; showMonth fills it once onActivityCreated runs.
        localCalendarAdapter = LocalCalendarAdapter(emptyList(), userLoggedIn, this)
        calendarGridRecyclerView.adapter = localCalendarAdapter
        monthDaysRecyclerView = view.findViewById(R.id.monthDaysList)
        monthDaysRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        monthTitle = view.findViewById(R.id.monthTitle)
        view.findViewById<View>(R.id.previousMonths).setOnClickListener(PreviousMonthsClickListener(this))
        view.findViewById<View>(R.id.nextMonths).setOnClickListener(NextMonthsClickListener(this))
        view.findViewById<View>(R.id.todayButton).setOnClickListener(SetUpCalendarClickListener(this))
        view.findViewById<View>(R.id.datePickerButton).setOnClickListener(DatePickerClickListener(this))

        // Scoped to this fragment; the observers below are tied to viewLifecycleOwner and drop off
        // when the view is destroyed.
        demoPeaceCalendarVM = ViewModelProvider(this).get(DemoPeaceCalendarVM::class.java)
        demoPeaceCalendarVM.calendarLoadingLiveData.observe(viewLifecycleOwner, LoadingShownObserver(this))
        demoPeaceCalendarVM.calendarSuccessLiveData.observe(viewLifecycleOwner, GridShownObserver(this))
        demoPeaceCalendarVM.calendarFailureLiveData.observe(viewLifecycleOwner, LoadingHiddenObserver(this))
        // Registered so newInstance can push a login change here; onDestroyView removes it.
        shownFragments.add(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // showMonth runs before observeMonth, so the grid and title exist and the rows are cleared
        // before any stored rows can arrive.
        showMonth()
        observeMonth(CalendarFromDbObserver(this, listOf(today)))
    }

    override fun onDestroyView() {
        shownFragments.remove(this)
        super.onDestroyView()
    }

    /** Back to today's month, in a new grid without a tapped day. */
    fun setUpCalendarAdapter() {
        shownDate = today
        localCalendarAdapter = LocalCalendarAdapter(emptyList(), userLoggedIn, this)
        calendarGridRecyclerView.adapter = localCalendarAdapter
        showMonth()
    }

    fun showNextMonths() {
        // month % 12 + 1 maps 12 to 1 with the year raised, and 5 to 6.
        moveToMonth(if (shownDate.mahina == 12) shownDate.saal + 1 else shownDate.saal, shownDate.mahina % 12 + 1)
    }

    fun showPreviousMonths() {
        // (month + 10) % 12 + 1 maps 1 to 12 with the year lowered, and 5 to 15 % 12 + 1 = 4.
        moveToMonth(if (shownDate.mahina == 1) shownDate.saal - 1 else shownDate.saal, (shownDate.mahina + 10) % 12 + 1)
    }

    private fun moveToMonth(year: Int, month: Int) {
        // Back in today's month, today is kept so its day stays the selected one; any other month
        // starts on its 1st.
        shownDate = if (year == today.saal && month == today.mahina) today else LocalCalendarHelper.firstDay(converter, year, month)
        showMonth()
    }

    /** The grid and title of shownDate's month, without rows until its rows come; the host is told the month. */
    private fun showMonth() {
        localCalendarAdapter.updateData(LocalCalendarHelper.monthCells(converter, shownDate.saal, shownDate.mahina))
        // Clears the last month's rows from the grid so they never show over the new cells before
        // this month's rows come.
        localCalendarAdapter.updateWholeLocalCalendar(emptyList())
        eventAdapter?.updateData(emptyList())
        monthTitle.text = "${shownDate.mahinaInWords} ${shownDate.saal}"
        // Month first, then year, both as strings.
        todayListener.updateCalenderYearMonthsForEvent(shownDate.mahina.toString(), shownDate.saal.toString())
    }

    private fun observeMonth(observer: Observer<List<MonthsEntity>>) {
        // Detaches the previous month's LiveData so its rows can no longer reach the grid;
        // viewLifecycleOwner means this may only run while the view exists.
        monthData?.removeObservers(viewLifecycleOwner)
        // Keyed by the year as a string and the month's name, not its number.
        monthData = demoPeaceCalendarVM.getAllDataFromDbForParticularYearAndMonth(shownDate.saal.toString(), shownDate.mahinaInWords)
        monthData?.observe(viewLifecycleOwner, observer)
    }

    fun getCalendarFromDbWhenAllDataFetched() {
        observeMonth(CalendarFromDbWhenAllDataFetchedObserver(this, listOf(shownDate)))
    }

    fun getCalendarDataFromServer(showLoading: Boolean) {
        demoPeaceCalendarVM.getCalenderResponse(showLoading)
    }

    /** The month's days below the grid, shownDate's row selected. */
    fun initEventAdapter(list: MutableList<MonthsEntity>, nepMonth: String) {
        // Neighbour-month cells carry day numbers too, so otherMonthsDay rows are skipped; the
        // result is -1 when shownDate's day has no row.
        val selectedIndex = list.indexOfFirst { !it.otherMonthsDay && it.nDate == shownDate.gatey }
        eventAdapter = EventAdapter(list, nepMonth, selectedIndex, todayListener, userLoggedIn).apply {
            updateEventData(eventData)
            updateDailyNotes(notesData)
        }
        monthDaysRecyclerView.adapter = eventAdapter
        // maxOf turns -1 into the top of the list.
        monthDaysRecyclerView.scrollToPosition(maxOf(selectedIndex, 0))
    }

    override fun onDateClickedLocal(nepaliDate: NepaliDate, serverDataMontEntity: List<MonthsEntity>) {
        // Kept so later moves step from the tapped day's month and newly built rows select it.
        shownDate = nepaliDate
        todayListener.updateDataInTopCardViewCalendar(nepaliDate, serverDataMontEntity)
        // The result is -1 for a neighbour month's day or before the rows load; the highlight then
        // gets -1 and nothing scrolls.
        val index = serverDataMontEntity.indexOfFirst { !it.otherMonthsDay && it.nDate == nepaliDate.gatey }
        eventAdapter?.updateHighlightedData(index)
        if (index >= 0) monthDaysRecyclerView.scrollToPosition(index)
    }

    fun setMonthlyEventData(list: MutableList<YearlyEventsEntityL>) {
        eventData = list
        localCalendarAdapter.updateEventData(list)
        eventAdapter?.updateEventData(list)
    }

    fun updateDailyNotesOnly(list: MutableList<DailyNotesEntity>) {
        notesData = list
        eventAdapter?.updateDailyNotes(list)
    }

    private fun showUserLoggedIn() {
        // Both adapters get the new flag and redraw every item with it.
        localCalendarAdapter.sharedPreferencesUserLoggedInOrNot = userLoggedIn
        localCalendarAdapter.notifyDataSetChanged()
        eventAdapter?.sharedPreferencesUserLoggedIn = userLoggedIn
        eventAdapter?.notifyDataSetChanged()
    }

    /** The jump-to-date dialog, opened on today in BS; the wheels' listeners keep the picked date in the refs. */
    fun showDatePickerDialog() {
        // Mutable boxes shared by every listener below; adOrBs starts false, meaning BS, as the
        // dialog opens on BS.
        val adOrBs = Ref.BooleanRef()
        val numPickerYear = Ref.IntRef()
        val numPickerMonths = Ref.IntRef()
        val numberPickerDay = Ref.IntRef()
        // Fills the three int refs with today's BS year, month0 and day before any listener is
        // set.
        val dialog = LocalCalendarHelper.datePickerDialog(requireContext(), today, numPickerYear, numPickerMonths, numberPickerDay)
        val yWheel = dialog.findViewById<NumberPicker>(R.id.yearWheel)
        val mWheel = dialog.findViewById<NumberPicker>(R.id.monthWheel)
        val dWheel = dialog.findViewById<NumberPicker>(R.id.dayWheel)
        val ad = dialog.findViewById<TextView>(R.id.adSelect)
        val bs = dialog.findViewById<TextView>(R.id.bsSelect)
        yWheel.setOnValueChangedListener(YearWheelChangeListener(this, numPickerYear, yWheel, adOrBs, mWheel, dWheel, today.engYear, numPickerMonths, today.saal))
        mWheel.setOnValueChangedListener(DatePickerMonthChangeListener(this, numPickerMonths, dWheel, numPickerYear, adOrBs))
        dWheel.setOnValueChangedListener(DatePickerDayChangeListener(numberPickerDay, dWheel))
        // Each toggle gets today's year in its own calendar.
        ad.setOnClickListener(AdSelectedClickListener(this, adOrBs, yWheel, today.engYear, mWheel, dWheel, numPickerMonths, ad, numPickerYear, numberPickerDay, bs))
        bs.setOnClickListener(BsSelectedClickListener(this, adOrBs, yWheel, today.saal, mWheel, dWheel, numPickerMonths, bs, numPickerYear, numberPickerDay, ad))
        // Reset is given today's AD year, month and day, not the BS ones the dialog opened on.
        dialog.findViewById<View>(R.id.resetDate).setOnClickListener(
            DatePickerResetClickListener(this, adOrBs, yWheel, today.engYear, mWheel, today.engMonth, dWheel, today.engDay, numPickerYear, numPickerMonths, numberPickerDay)
        )
        // Given the refs themselves, not their values, so it sees later wheel changes.
        dialog.findViewById<View>(R.id.confirmDate).setOnClickListener(
            DatePickerConfirmClickListener(this, dialog, adOrBs, numPickerYear, numPickerMonths, numberPickerDay)
        )
        dialog.findViewById<View>(R.id.dismissDate).setOnClickListener(DatePickerDismissClickListener(dialog))
        dialog.show()
    }

    /** Shows the month of the picked date (AD when adOrBs), that date in the top card. */
    fun pickDateConfirmClick(adOrBs: Boolean, year: Int, month0: Int, day: Int) {
        // pickedDate clamps a day beyond the month's end and converts an AD pick to BS.
        shownDate = LocalCalendarHelper.pickedDate(converter, adOrBs, year, month0, day)
        showMonth()
        // Unlike moveToMonth, this also asks for the picked month's stored rows.
        observeMonth(PickDateConfirmObserver(this, listOf(shownDate)))
    }

    fun setYearWheelPicker(wheel: NumberPicker, ad: Boolean, year: Int) = LocalCalendarHelper.setYearWheel(wheel, ad, year)

    fun setMonthsWheelPicker(wheel: NumberPicker, ad: Boolean) = LocalCalendarHelper.setMonthsWheel(wheel, ad)

    fun setDayWheelPicker(wheel: NumberPicker, year: Int, month0: Int, ad: Boolean) =
        LocalCalendarHelper.setDayWheel(wheel, year, month0, ad)

    companion object {
        val TAG: String = LocalCalendarFragment::class.java.simpleName

        /** Whether the user is logged in: logged-in users get the grid's marks from the host's events. */
        private var userLoggedIn = false

        // Holds each fragment between onViewCreated and onDestroyView.
        private val shownFragments = mutableListOf<LocalCalendarFragment>()

        /**
         * Sets whether the user is logged in, for the calendars shown now and later; returns a new
         * calendar for [listener].
         */
        fun newInstance(listener: TodayListener, userLoggedIn: Boolean): LocalCalendarFragment {
            // Existing views update at once; the new instance reads the flag when its adapters are
            // built in onViewCreated.
            this.userLoggedIn = userLoggedIn
            shownFragments.forEach { it.showUserLoggedIn() }
            return LocalCalendarFragment().apply { setTodayListener(listener) }
        }
    }
}
