/*
 * Advances arrayPosition by one and redraws the calendar, wrapping from the last index of
 * calenderYearData to 0; ignored while disableNext is set.
 */
package app.lormeren.tcpcalender.ui

import android.view.View

internal class NextClickListener(private val owner: DemoPeaceCalendarFragment) :
   View.OnClickListener {
    override fun onClick(p0: View?) {
        if(!owner.disableNext) {
            if (owner.arrayPosition == owner.calenderYearData.size - 1) {
                owner.arrayPosition = 0
            } else {
                owner.arrayPosition++
            }
            owner.updateCalendarAdapter()
        }
    }
}
