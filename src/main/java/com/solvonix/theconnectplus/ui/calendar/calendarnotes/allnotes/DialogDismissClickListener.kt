/*
 * Closes the given dialog when the bound view is clicked and does nothing else.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes

import android.app.Dialog
import android.view.View

class DialogDismissClickListener internal constructor(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
