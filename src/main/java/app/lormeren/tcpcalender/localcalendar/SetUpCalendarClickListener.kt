/*
 * On click, the fragment sets up its calendar adapter first and then reloads the calendar from the
 * database.
 */
package app.lormeren.tcpcalender.localcalendar

import android.view.View

class SetUpCalendarClickListener(val fragment: LocalCalendarFragment):View.OnClickListener {
    override fun onClick(v: View?) {

        fragment.setUpCalendarAdapter()


        fragment.getCalendarFromDbWhenAllDataFetched()

    }
}
