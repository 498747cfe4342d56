/*
 * Confirms the jump-to-date dialog by passing the year, zero-based month, day and calendar flag
 * from the shared references, which the wheel listeners keep updated.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

class JumpConfirmClickListener internal constructor(private val activity: AllNoteListActivity, private val dialog: Dialog, private val numPickerYear: Ref.IntRef, private val numPickerMonths: Ref.IntRef, private val numberPickerDay: Ref.IntRef, private val adOrBs: Ref.BooleanRef) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog is closed before the activity acts on the chosen date.
        dialog.dismiss()
        activity.onJumpDateConfirm(numPickerYear.element, numPickerMonths.element, numberPickerDay.element, adOrBs.element)
    }
}
