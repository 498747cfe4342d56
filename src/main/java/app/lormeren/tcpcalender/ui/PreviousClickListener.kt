/*
 * Moves arrayPosition back by one and redraws the calendar, wrapping from 0 to the last index of
 * calenderYearData; ignored while disableNext is set.
 */
package app.lormeren.tcpcalender.ui

import android.view.View

internal class PreviousClickListener(private val owner: DemoPeaceCalendarFragment)  : View.OnClickListener{
    override fun onClick(p0: View?) {
        if(!owner.disableNext) {
            if (owner.arrayPosition == 0) {
                owner.arrayPosition = owner.calenderYearData.size - 1
            } else {
                owner.arrayPosition--
            }
            owner.updateCalendarAdapter()
        }
    }
}
