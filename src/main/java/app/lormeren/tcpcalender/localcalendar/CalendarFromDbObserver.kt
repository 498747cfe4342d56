/*
 * Reacts to the month list read from the database: a non-empty list fills the event adapter, the
 * calendar grid and the top card using the first date in today, while an empty list makes the
 * fragment fetch calendar data from the server.
 */
package app.lormeren.tcpcalender.localcalendar

import android.util.Log
import androidx.lifecycle.Observer
import app.lormeren.tcpcalender.dateconverter.NepaliDate
import app.lormeren.tcpcalender.db.MonthsEntity

class CalendarFromDbObserver(val fragment: LocalCalendarFragment, val today: List<NepaliDate>) :  Observer<List<MonthsEntity>> {

    override fun onChanged(monthEntityList: List<MonthsEntity>?) {

        // A null list throws at !!, and today must hold at least one date.
        if (monthEntityList!!.isNotEmpty()) {

            fragment.initEventAdapter(monthEntityList.toMutableList(), today[0].mahinaInWords + ",")

            Log.d(LocalCalendarFragment.TAG, "getCalendarFromDb: " + monthEntityList)

            fragment.localCalendarAdapter.updateWholeLocalCalendar(monthEntityList.toMutableList())

            fragment.todayListener.showCurrentMonthWithDateDetailsInTopCardView(
                today[0].engYear,
                today[0].engMonth,
                today[0].engDay,
                monthEntityList.toMutableList()
            )

        } else {  //if db is empty then fetch data from server
            fragment.getCalendarDataFromServer(false)
        }

    }


}
