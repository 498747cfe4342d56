/*
 * Sends a click on the bound view to the activity's back-button handling.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes

import android.view.View

class BackClickListener internal constructor(private val activity: AllNoteListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
