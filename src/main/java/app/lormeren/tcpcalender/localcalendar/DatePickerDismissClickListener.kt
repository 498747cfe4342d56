/*
 * Closes the date picker dialog without passing any date to the fragment.
 */
package app.lormeren.tcpcalender.localcalendar

import android.app.Dialog
import android.view.View

class DatePickerDismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
