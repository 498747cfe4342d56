package app.lormeren.tcpcalender.localcalendar

import android.util.Log
import androidx.lifecycle.Observer
import app.lormeren.tcpcalender.dateconverter.NepaliDate
import app.lormeren.tcpcalender.db.MonthsEntity

/**
 * Fills the calendar from stored months. today must be non-empty with a NepaliDate first.
 */
class CalendarFromDbObserver<T>(val fragment: LocalCalendarFragment,val today:List<*>) :  Observer<List<MonthsEntity>> {

    override fun onChanged(monthEntityList: List<MonthsEntity>?) {

        // A null list throws here.
        if (monthEntityList!!.isNotEmpty()) {

            // The month name is passed with a trailing comma, e.g. a name plus ",".
            fragment.initEventAdapter((monthEntityList.toMutableList() as MutableList<MonthsEntity>?)!!, (today[0] as NepaliDate).mahinaInWords + ",")

            Log.d(LocalCalendarFragment.TAG, "getCalendarFromDb: " + monthEntityList)

            fragment.localCalendarAdapter.updateWholeLocalCalendar(monthEntityList.toMutableList() as MutableList<MonthsEntity>)

            fragment.todayListener.showCurrentMonthWithDateDetailsInTopCardView(
                (today[0] as NepaliDate).engYear,
                (today as List<NepaliDate>).get(0).engMonth,
                (today as List<NepaliDate>).get(0).engDay,
                monthEntityList.toMutableList() as MutableList<MonthsEntity>
            )

        } else {  //if db is empty then fetch data from server
            fragment.getCalendarDataFromServer(false)
        }

    }


}
