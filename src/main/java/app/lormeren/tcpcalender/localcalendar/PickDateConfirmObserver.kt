package app.lormeren.tcpcalender.localcalendar

import androidx.lifecycle.Observer
import app.lormeren.tcpcalender.dateconverter.NepaliDate
import app.lormeren.tcpcalender.db.MonthsEntity

/**
 * Redraws the calendar after a date is confirmed. Unlike CalendarFromDbObserver, an empty list
 * does nothing.
 */
class PickDateConfirmObserver<T> (val fragment: LocalCalendarFragment,val today:List<*>): Observer<List<MonthsEntity>>  {
    override fun onChanged(monthEntityList: List<MonthsEntity>?) {
        // A null list throws here.
        if (monthEntityList!!.isNotEmpty()) {

            // The month name comes from the date passed as today: the picked one.
            fragment.initEventAdapter((monthEntityList!!.toMutableList() as MutableList<MonthsEntity>?)!!, (today[0] as NepaliDate).mahinaInWords + ",")

            fragment.localCalendarAdapter.updateWholeLocalCalendar(monthEntityList!!.toMutableList() as MutableList<MonthsEntity>)
            fragment.todayListener.showCurrentMonthWithDateDetailsInTopCardView(
                (today[0] as NepaliDate).engYear,
                (today as List<NepaliDate>).get(0).engMonth,
                (today as List<NepaliDate>).get(0).engDay,
                monthEntityList!!.toMutableList() as MutableList<MonthsEntity>
            )


        }
    }
}
