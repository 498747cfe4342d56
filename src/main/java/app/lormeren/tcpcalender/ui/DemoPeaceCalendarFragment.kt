/*
 * Holds a list of months read from the database and shows the entry at arrayPosition. The
 * navigation and the picker move that index. A picked month missing from the list is requested
 * from the view model, and the result arrives through monthlyDataFetchSuccessLiveData. On view
 * creation, one database observer is chosen by whether calendar data was fetched before.
 * getCalendarFromDb copies arrayPosition into aajhaPosition, so setCurrentYear has to set today's
 * index first. disableNext marks that an off-list month is shown.
 */
package app.lormeren.tcpcalender.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.lormeren.tcpcalender.PeaceCalendar
import app.lormeren.tcpcalender.R
import app.lormeren.tcpcalender.dateconverter.Converter
import app.lormeren.tcpcalender.dateconverter.NepaliDate
import app.lormeren.tcpcalender.db.MonthsEntity
import app.lormeren.tcpcalender.db.YearWithMonths
import app.lormeren.tcpcalender.localcalendar.DatePickerDayChangeListener
import app.lormeren.tcpcalender.localcalendar.DatePickerDismissClickListener
import app.lormeren.tcpcalender.localcalendar.LocalCalendarAdapter
import app.lormeren.tcpcalender.localcalendar.LocalCalendarHelper
import app.lormeren.tcpcalender.localcalendar.interfaces.LocalOnDateClicked
import app.lormeren.tcpcalender.model.YearMonthsModel
import app.lormeren.tcpcalender.utils.PreferenceStorage
import app.lormeren.tcpcalender.utils.SharedPreferenceStorage
import app.lormeren.tcpcalender.vm.DemoPeaceCalendarVM

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.jvm.internal.Ref

/**
 * The three-year calendar: the 36 months of the BS years before, of and after today's, from the
 * database or, when it has none, from the server. Next and previous step through them; a picked
 * date outside them is fetched on its own, and next and previous wait until back to today.
 */
class DemoPeaceCalendarFragment : Fragment(), LocalOnDateClicked {

    /**
     * Set by setSpecificMonthsDataOnCalendar; cleared when getCalendarFromDb reloads or a picked
     * month is found in the list.
     */
    var disableNext = false

    /** The shown month's index in calenderYearData. */
    var arrayPosition = 0

    /** Today's month's index in calenderYearData. */
    var aajhaPosition = 0

    /**
     * One entry per month; showPickedDate looks an entry up by its yearEntity's year and monthsId.
     */
    val calenderYearData: MutableList<YearWithMonths> = mutableListOf()

    var currentYear = 0
    var currentMonths = 0
    var currentDay = 0
    lateinit var monthlyDataL: MonthsEntity

    /**
     * Set in onViewCreated; reading it earlier throws.
     */
    lateinit var preferenceStorage: PreferenceStorage
    /**
     * Null until onViewCreated; callers use ?., so calls made before then do nothing.
     */
    var demoPeaceCalendarVM: DemoPeaceCalendarVM? = null
    val converter = Converter()

    private lateinit var calendarAdapter: LocalCalendarAdapter
    private lateinit var monthTitle: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_demo_peace_calendar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferenceStorage = SharedPreferenceStorage(requireContext())
        val grid = view.findViewById<RecyclerView>(R.id.calendarGrid)
        grid.layoutManager = GridLayoutManager(requireContext(), 7)
        // Passes false where the other calendar passes its login flag.
        calendarAdapter = LocalCalendarAdapter(emptyList(), false, this)
        grid.adapter = calendarAdapter
        monthTitle = view.findViewById(R.id.monthTitle)
        view.findViewById<View>(R.id.previousMonths).setOnClickListener(PreviousClickListener(this))
        view.findViewById<View>(R.id.nextMonths).setOnClickListener(NextClickListener(this))
        view.findViewById<View>(R.id.todayButton).setOnClickListener(AajhaClickListener(this))
        view.findViewById<View>(R.id.datePickerButton).setOnClickListener(DatePickerClickListener(this))

        val viewModel = ViewModelProvider(this).get(DemoPeaceCalendarVM::class.java)
        demoPeaceCalendarVM = viewModel
        // Server results, loading, failure and the single-month fetch each have their own
        // observer.
        viewModel.calendarSuccessLiveData.observe(viewLifecycleOwner, ServerDataLoadedObserver(this))
        viewModel.calendarLoadingLiveData.observe(viewLifecycleOwner, ServerDataHideLoadingObserver(this))
        viewModel.calendarFailureLiveData.observe(viewLifecycleOwner, ServerErrorHideLoadingObserver(this))
        viewModel.monthlyDataFetchSuccessLiveData.observe(viewLifecycleOwner, MonthDataObserver(this))
        viewModel.monthlyDataFetchFailureLiveData.observe(viewLifecycleOwner, LogStringObserver)
        // getAllDataFromDb may return null, and then nothing is observed; the observer is picked
        // once, from the flag as it stands now.
        viewModel.getAllDataFromDb()?.observe(
            viewLifecycleOwner,
            if (preferenceStorage.isCalendarDataFetched) DbInitialLoadObserver(this) else DbCheckObserver(this)
        )
    }

    /**
     * Today's month from the database into the current fields and arrayPosition. It runs on the
     * same single thread as getCalendarFromDb, so a load asked for after it finds it done.
     */
    fun setCurrentYear() {
        // Locale.US keeps the formatted digits ASCII whatever the device locale.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // database may be null, so the dao passed in may be null.
        Single.fromCallable(CurrentYearCallable(PeaceCalendar.database?.monthsDao(), dateFormat, Calendar.getInstance()))
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CurrentYearConsumer(this), ErrorLogConsumer)
    }

    /** The 36 months from the database, shown at today's month. */
    fun getCalendarFromDb() {
        val yearDao = PeaceCalendar.database?.yearDao()
        // A missing database or dao gives an empty list.
        Single.fromCallable { yearDao?.getYearDataOnce() ?: emptyList() }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ years ->
                calenderYearData.clear()
                // Follows clear(), so the months are replaced rather than appended.
                calenderYearData.addAll(years)
                // arrayPosition here is whatever setCurrentYear left, which is today's month when
                // it ran first.
                aajhaPosition = arrayPosition
                disableNext = false
                // Indexes the list at arrayPosition, so an empty list throws
                // IndexOutOfBoundsException.
                updateCalendarAdapter()
            }, ErrorLogConsumer)
    }

    fun getCalendarDataFromServer() {
        requireView().findViewById<LinearLayout>(R.id.loadingView).visibility = View.VISIBLE
        // Passes showLoading as false, since this method shows the loading view itself.
        demoPeaceCalendarVM?.getCalenderResponse(false)
    }

    fun updateCalendarAdapter() {
        val month = calenderYearData[arrayPosition]
        // yearEntity!! throws if an entry has none; monthsId is used as the BS month number.
        showMonth(month.yearEntity!!.year, month.yearEntity!!.monthsId, month.monthsEntity)
    }

    /** A month fetched on its own, outside the three years. */
    fun setSpecificMonthsDataOnCalendar(yearMonthsModel: YearMonthsModel) {
        disableNext = true
        // The first row of the month's own days gives its AD date as dash-separated year, month
        // and day. first throws NoSuchElementException if every row belongs to another month.
        val adDate = yearMonthsModel.monthsList.first { !it.otherMonthsDay }.eFullDate.split("-").map { it.toInt() }
        // Converted to BS because the grid and title are built from the BS year and month.
        val date = converter.getNepaliDate(adDate[0], adDate[1], adDate[2])
        showMonth(date.saal, date.mahina, yearMonthsModel.monthsList)
    }

    private fun showMonth(year: Int, month: Int, days: List<MonthsEntity>) {
        calendarAdapter.updateData(LocalCalendarHelper.monthCells(converter, year, month))
        calendarAdapter.updateWholeLocalCalendar(days)
        // The title takes the month's name from its 1st, since only numbers come in.
        monthTitle.text = "${LocalCalendarHelper.firstDay(converter, year, month).mahinaInWords} $year"
    }

    /** A tapped day is only marked in the grid: this screen has no listener for days. */
    override fun onDateClickedLocal(nepaliDate: NepaliDate, serverDataMontEntity: List<MonthsEntity>) {
    }

    fun showDatePickerDialog() {
        // Computed on each open, so the dialog starts on today even after midnight.
        val today = LocalCalendarHelper.today(converter)
        val adOrBs = Ref.BooleanRef()
        val numPickerYear = Ref.IntRef()
        val numPickerMonths = Ref.IntRef()
        val numberPickerDay = Ref.IntRef()
        val dialog = LocalCalendarHelper.datePickerDialog(requireContext(), today, numPickerYear, numPickerMonths, numberPickerDay)
        val yWheel = dialog.findViewById<NumberPicker>(R.id.yearWheel)
        val mWheel = dialog.findViewById<NumberPicker>(R.id.monthWheel)
        val dWheel = dialog.findViewById<NumberPicker>(R.id.dayWheel)
        val ad = dialog.findViewById<TextView>(R.id.adSelect)
        val bs = dialog.findViewById<TextView>(R.id.bsSelect)
        // A new year or month resizes the day wheel to that month's length in the calendar the
        // toggle chose; the day ref itself is not changed here.
        yWheel.setOnValueChangedListener { _, _, year ->
            numPickerYear.element = year
            setDayWheelPicker(dWheel, year, numPickerMonths.element, adOrBs.element)
        }
        mWheel.setOnValueChangedListener { _, _, month0 ->
            numPickerMonths.element = month0
            setDayWheelPicker(dWheel, numPickerYear.element, month0, adOrBs.element)
        }
        dWheel.setOnValueChangedListener(DatePickerDayChangeListener(numberPickerDay, dWheel))
        ad.setOnClickListener(EnglishDatePickerClickListener(this, adOrBs, yWheel, today.engYear, mWheel, dWheel, numPickerMonths, ad, numPickerYear, numberPickerDay, bs))
        bs.setOnClickListener(NepaliDatePickerClickListener(this, adOrBs, yWheel, today.saal, mWheel, dWheel, numPickerMonths, bs, numPickerYear, numberPickerDay, ad))
        // This screen offers no reset.
        dialog.findViewById<View>(R.id.resetDate).visibility = View.GONE
        dialog.findViewById<View>(R.id.dismissDate).setOnClickListener(DatePickerDismissClickListener(dialog))
        dialog.findViewById<View>(R.id.confirmDate).setOnClickListener {
            dialog.dismiss()
            // Reads the refs at tap time, after dismissing.
            showPickedDate(adOrBs.element, numPickerYear.element, numPickerMonths.element, numberPickerDay.element)
        }
        dialog.show()
    }

    /** The picked date's month: from the three years when there, else from the server. */
    private fun showPickedDate(ad: Boolean, year: Int, month0: Int, day: Int) {
        // An AD pick is converted and a too-large day clamped, so the lookup below is always by BS
        // year and month.
        val picked = LocalCalendarHelper.pickedDate(converter, ad, year, month0, day)
        val index = calenderYearData.indexOfFirst { it.yearEntity?.year == picked.saal && it.yearEntity?.monthsId == picked.mahina }
        if (index >= 0) {
            // Back inside the list, so next and previous step again.
            disableNext = false
            arrayPosition = index
            updateCalendarAdapter()
        } else {
            // Off-list months go to the view model with year and month as strings; the result
            // returns through monthlyDataFetchSuccessLiveData.
            demoPeaceCalendarVM?.getMonthlyCalenderData(picked.saal.toString(), picked.mahina.toString())
        }
    }

    /**
     * Thin delegates to LocalCalendarHelper; setDayWheelPicker is also called by the wheel
     * listeners above.
     */
    fun setYearWheelPicker(wheel: NumberPicker, ad: Boolean, year: Int) = LocalCalendarHelper.setYearWheel(wheel, ad, year)

    fun setMonthsWheelPicker(wheel: NumberPicker, ad: Boolean) = LocalCalendarHelper.setMonthsWheel(wheel, ad)

    fun setDayWheelPicker(wheel: NumberPicker, year: Int, month0: Int, ad: Boolean) =
        LocalCalendarHelper.setDayWheel(wheel, year, month0, ad)
}
