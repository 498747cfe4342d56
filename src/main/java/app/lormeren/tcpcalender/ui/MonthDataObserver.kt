/*
 * Hands each month data emission to the fragment for display on the calendar; the value must not
 * be null, since !! throws on null.
 */
package app.lormeren.tcpcalender.ui

import androidx.lifecycle.Observer
import app.lormeren.tcpcalender.model.YearMonthsModel

internal class MonthDataObserver(private val owner: DemoPeaceCalendarFragment) : Observer<YearMonthsModel> {
    override fun onChanged(dataFromDb: YearMonthsModel?) {
        owner.setSpecificMonthsDataOnCalendar(dataFromDb!!)
    }
}
