/*
 * Forwards a click on its view to the fragment, which shows the date picker dialog.
 */
package app.lormeren.tcpcalender.localcalendar

import android.view.View

class DatePickerClickListener(val fragment: LocalCalendarFragment):View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showDatePickerDialog()
    }
}
