/*
 * Shows a seven-column month grid of calendar days read from the app database with RxJava, work
 * running on the io scheduler and results delivered on the main thread. The two-argument
 * constructor inflates the layout and starts a query for today's rows, which sets the current
 * year, month, day and shown month position, then notifies the listener. getCalendarFromDb loads
 * every month row of currentYear into calenderYearData, builds the adapter for the month at
 * arrayPosition and passes that month's days to the listener. The previous and next buttons move
 * arrayPosition with wrap-around and refresh through updateCalendarAdapter, and day clicks are
 * forwarded to the two listeners.
 */
package app.lormeren.tcpcalender.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import app.lormeren.tcpcalender.PeaceCalendar
import app.lormeren.tcpcalender.R
import app.lormeren.tcpcalender.dateconverter.NepaliDate
import app.lormeren.tcpcalender.db.MonthsEntity
import app.lormeren.tcpcalender.db.YearWithMonths
import app.lormeren.tcpcalender.listeners.OnCalenderDayClickedListener
import app.lormeren.tcpcalender.listeners.TodayListener
import app.lormeren.tcpcalender.localcalendar.interfaces.LocalOnDateClicked
import app.lormeren.tcpcalender.ui.adapter.CalenderAdapter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.peace_calender.view.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Deprecated(message = "not use")
class PeaceCalendarView : LinearLayout, CalenderAdapter.OnCalenderDayClicked, LocalOnDateClicked {

    private val MAX_CALENDAR_COLUMN = 42
    /**
     * Defaults that stay in effect until the today query succeeds; getCalendarFromDb reads
     * currentYear at the moment it is called.
     */
    private var currentYear = 2077
    private var currentMonths = 1
    private var currentDay = 1

    // 1-based position of the shown month in calenderYearData
    private var arrayPosition = 1
    /**
     * Being lateinit, this must be assigned, for example through initListener, before any query
     * result or click arrives, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var onCalenderDayClickedListener: OnCalenderDayClickedListener
    /**
     * Only onDateClickedLocal reads this, and the same lateinit rule applies to it.
     */
    lateinit var todayListener : TodayListener

    /**
     * arrayPosition minus one indexes this list, which holds one YearWithMonths per month entry.
     */
    private val calenderYearData: MutableList<YearWithMonths> = ArrayList()
    private var mAdapter: CalenderAdapter? = null

    companion object {
        private val TAG = PeaceCalendarView::class.java.simpleName
    }

    constructor(context: Context) : super(context)

    /**
     * Only this constructor inflates the layout and starts the today query; the query is
     * asynchronous, so the views exist before its callback runs.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setCurrentYear()
        initializeUILayout()
        Log.d(TAG, "I need to call this method")
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun initListener(listener: OnCalenderDayClickedListener) {
        onCalenderDayClickedListener = listener
    }


    /**
     * The device date is formatted as yyyy-MM-dd and used as the lookup key. A null result from a
     * missing database does nothing, and errors are only logged.
     */
    fun setCurrentYear() {
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        Log.d("PeaceCalendarView", "Current date Today ${dateFormat.format(calendar.time)}")


        val db = PeaceCalendar.database
        val monthsDao = db?.monthsDao()
        fun loadTodaysData(): List<MonthsEntity>? {
            return monthsDao?.getSingleDayData(dateFormat.format(calendar.time))
        }


        val result = Single.fromCallable { loadTodaysData() }

        result.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entities ->
                if (entities != null) {
                    Log.d("PeaceCalendarView", "Current date list size ${entities.size}")
                    for (i in entities.indices) {
                        val entity = entities[i]
                        // Rows flagged otherMonthsDay are skipped. If several unflagged rows
                        // match, the last one sets the state, and the listener is called once for
                        // each of them.
                        if (!entity.otherMonthsDay) {
                            currentYear = entity.nepYear
                            currentMonths = entity.nepMonths
                            currentDay = entity.nDate
                            // The month number doubles as the 1-based list position, so month 5
                            // selects calenderYearData[4] once the year is loaded.
                            arrayPosition = entity.nepMonths

                            onCalenderDayClickedListener.onCurrentDateSet()
                            Log.d(
                                "PeaceCalendarView",
                                "Current date  $currentYear/$currentMonths/$currentDay"

                            )
                        }
                    }
                }

            }, { throwable ->
                Log.d("Splash", "On dB Load Failure " + throwable.localizedMessage)
            })
    }

    private fun initializeUILayout() {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.peace_calender, this)
        // Wraps backwards: with 12 loaded entries, position 1 becomes 12.
        previous_month.setOnClickListener {
            if (arrayPosition == 1) {
                arrayPosition = calenderYearData.size
            } else {
                arrayPosition -= 1
            }
            updateCalendarAdapter()
        }
        // Wraps forwards: position 12 of 12 returns to 1.
        next_month.setOnClickListener {
            if (arrayPosition == calenderYearData.size) {
                arrayPosition = 1
            } else {
                arrayPosition += 1
            }
            updateCalendarAdapter()
        }
    }

    /**
     * Creates a new adapter on every call, whereas updateCalendarAdapter reuses the existing one.
     */
    private fun setUpCalendarAdapter() {
        Log.d(
            "Main Activity",
            "Months Size  ${calenderYearData[arrayPosition - 1].monthsEntity.size} , ${arrayPosition - 1}"
        )

        val layoutManager = GridLayoutManager(context, 7)

        calendarGrid.layoutManager = layoutManager
        mAdapter = CalenderAdapter(calenderYearData[arrayPosition - 1].monthsEntity, false, this)
        calendarGrid.adapter = mAdapter
        displayCurrentDate.text = "${calenderYearData[arrayPosition - 1].yearEntity?.months}, ${calenderYearData[arrayPosition - 1].yearEntity?.year}"
    }


    /**
     * Call this after today's data has arrived if the year found by that query is wanted. An empty
     * result leaves the earlier data and display unchanged.
     */
    fun getCalendarFromDb() {
        val db = PeaceCalendar.database
        val yearDao = db?.yearDao()
        val year = currentYear


        fun loadAllYearData(): List<YearWithMonths>? {
            return yearDao?.getYearDataByYear(year)
        }


        val result = Single.fromCallable { loadAllYearData() }

        result.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entities ->
                if (entities!!.size > 0) {
                    // Clearing before adding makes a reload replace the list rather than append to
                    // it.
                    calenderYearData.clear()
                    calenderYearData.addAll(entities)
                    setUpCalendarAdapter()
                    onCalenderDayClickedListener.getCalendarData(calenderYearData[arrayPosition - 1].monthsEntity)
                    Log.d(TAG, "list not empty")
                } else {
                    Log.d(TAG, "list empty")
                }
            }, { throwable ->
                Log.d("Splash", "On dB Load Failure " + throwable.localizedMessage)
            })
    }

    /**
     * The adapter is updated through a safe call, so before setUpCalendarAdapter has run only the
     * title and the listener change.
     */
    fun updateCalendarAdapter() {
        val data: MutableList<MonthsEntity> = calenderYearData[arrayPosition - 1].monthsEntity
        val daysInMonths = "${calenderYearData[arrayPosition - 1].yearEntity?.months}, ${calenderYearData[arrayPosition - 1].yearEntity?.year}"
        Log.d(
            "Main Activity",
            "Months Size  ${data.size} , $daysInMonths"
        )

        mAdapter?.updateData(data)

        displayCurrentDate.text = daysInMonths
        onCalenderDayClickedListener.getCalendarData(calenderYearData[arrayPosition - 1].monthsEntity)


    }


    /**
     * The logged-in flag is ignored, and only the entity is passed on.
     */
    override fun onDateClicked(monthlyData: MonthsEntity, sharedPreferencesUserLoggedIn: Boolean) {
        Log.d(PeaceCalendarView.TAG, "Selected date : ${monthlyData.nFullDate}")
        onCalenderDayClickedListener.onDateClicked(monthlyData)
    }

    /**
     * Position 0 prepends the given years and any other value appends them. Neither branch changes
     * arrayPosition, so after a prepend the same position points at a different month.
     */
    fun updateYearlyDataList(yearData: List<YearWithMonths>, position: Int) {
        if (position == 0) {
            calenderYearData.addAll(0, yearData)
        } else {
            calenderYearData.addAll(yearData)
        }

    }

    /**
     * Passes the date and its rows straight to todayListener.
     */
    override fun onDateClickedLocal(nepaliDate: NepaliDate, serverDataMontEntity: List<MonthsEntity>) {
        todayListener.updateDataInTopCardViewCalendar(nepaliDate,serverDataMontEntity)

    }
}
