/*
 * On click, the fragment first moves to the previous months and then reloads the calendar from the
 * database.
 */
package app.lormeren.tcpcalender.localcalendar

import android.view.View

class PreviousMonthsClickListener(val fragment: LocalCalendarFragment):View.OnClickListener {
    override fun onClick(v: View?) {

        fragment.showPreviousMonths()

        fragment.getCalendarFromDbWhenAllDataFetched()

    }
}
