/*
 * On click, re-enables next/previous navigation, moves arrayPosition to aajhaPosition and redraws
 * the calendar through updateCalendarAdapter.
 */
package app.lormeren.tcpcalender.ui

import android.view.View

internal class AajhaClickListener(private val owner: DemoPeaceCalendarFragment)  : View.OnClickListener{
    override fun onClick(p0: View?) {
        owner.disableNext = false
        owner.arrayPosition = owner.aajhaPosition
        owner.updateCalendarAdapter()
    }
}
