/*
 * Opens the fragment's date picker dialog whenever the attached view is clicked.
 */
package app.lormeren.tcpcalender.ui

import android.view.View

internal class DatePickerClickListener(private val owner: DemoPeaceCalendarFragment)  :  View.OnClickListener {
    override fun onClick(p0: View?) {
        owner.showDatePickerDialog()
    }
}
