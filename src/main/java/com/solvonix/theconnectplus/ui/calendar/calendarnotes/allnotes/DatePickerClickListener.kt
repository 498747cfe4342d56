/*
 * Opens the activity's date-picker dialog whenever the bound view is clicked.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes

import android.view.View

class DatePickerClickListener internal constructor(private val activity: AllNoteListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showDatePickerDialog()
    }
}
