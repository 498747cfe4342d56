/*
 * Refreshes the event adapter, the calendar grid and the top card after a date is picked, using
 * the month list read from the database; an empty list changes nothing.
 */
package app.lormeren.tcpcalender.localcalendar

import androidx.lifecycle.Observer
import app.lormeren.tcpcalender.dateconverter.NepaliDate
import app.lormeren.tcpcalender.db.MonthsEntity

class PickDateConfirmObserver(val fragment: LocalCalendarFragment, val today: List<NepaliDate>): Observer<List<MonthsEntity>>  {
    override fun onChanged(monthEntityList: List<MonthsEntity>?) {
        // A null list throws at !!, and today needs at least one entry because only its first is
        // read.
        if (monthEntityList!!.isNotEmpty()) {

            // The month name comes from the date passed as today: the picked one.
            fragment.initEventAdapter(monthEntityList.toMutableList(), today[0].mahinaInWords + ",")

            fragment.localCalendarAdapter.updateWholeLocalCalendar(monthEntityList.toMutableList())
            fragment.todayListener.showCurrentMonthWithDateDetailsInTopCardView(
                today[0].engYear,
                today[0].engMonth,
                today[0].engDay,
                monthEntityList.toMutableList()
            )


        }
    }
}
