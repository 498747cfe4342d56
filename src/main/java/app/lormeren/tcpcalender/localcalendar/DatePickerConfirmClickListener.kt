/*
 * Closes the date picker dialog, then hands the fragment the era flag and the year, month and day
 * from the shared holders.
 */
package app.lormeren.tcpcalender.localcalendar

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

class DatePickerConfirmClickListener(
    private val fragment: LocalCalendarFragment,
    private val dialog: Dialog,
    private val adOrBs: Ref.BooleanRef,
    private val numPickerYear: Ref.IntRef,
    private val numPickerMonths: Ref.IntRef,
    private val numberPickerDay: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        // The values are read from the holders at click time, so they reflect the latest wheel
        // changes.
        fragment.pickDateConfirmClick(adOrBs.element, numPickerYear.element, numPickerMonths.element, numberPickerDay.element)
    }
}
