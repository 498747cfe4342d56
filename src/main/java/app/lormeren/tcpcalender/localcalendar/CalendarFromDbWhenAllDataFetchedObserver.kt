/*
 * Refreshes the event adapter, the calendar grid and the top card from the month list read from
 * the database, taking the month name and the English date from the first entry of today. An empty
 * list leaves everything as it was and starts no server fetch.
 */
package app.lormeren.tcpcalender.localcalendar

import android.util.Log
import androidx.lifecycle.Observer
import app.lormeren.tcpcalender.dateconverter.NepaliDate
import app.lormeren.tcpcalender.db.MonthsEntity

class CalendarFromDbWhenAllDataFetchedObserver(val fragment: LocalCalendarFragment, val today: List<NepaliDate>): Observer<List<MonthsEntity>> {

    override fun onChanged(monthEntityList: List<MonthsEntity>?) {

            // !! throws on a null list, and only today[0] is read.
            if (monthEntityList!!.isNotEmpty()) {
                fragment.initEventAdapter(monthEntityList.toMutableList(), today[0].mahinaInWords + ",")

                Log.d(LocalCalendarFragment.TAG, "getCalendarFromDb: " + monthEntityList)
                fragment.localCalendarAdapter.updateWholeLocalCalendar(monthEntityList.toMutableList())
                // The English date of the day passed as today (the one shown) picks the top card's day.
                fragment.todayListener.showCurrentMonthWithDateDetailsInTopCardView(
                    today[0].engYear,
                    today[0].engMonth,
                    today[0].engDay,
                    monthEntityList.toMutableList()
                )

            }

        }

}
