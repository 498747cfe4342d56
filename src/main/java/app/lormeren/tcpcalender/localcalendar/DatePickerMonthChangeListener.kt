/*
 * Records the newly chosen month in a shared holder, then asks the fragment to set up the day
 * wheel from the current year, month and era holders.
 */
package app.lormeren.tcpcalender.localcalendar

import android.widget.NumberPicker
import kotlin.jvm.internal.Ref

class DatePickerMonthChangeListener(
    private val fragment: LocalCalendarFragment,
    private val numPickerMonths: Ref.IntRef,
    private val dWheel: NumberPicker,
    private val numPickerYear: Ref.IntRef,
    private val adOrBs: Ref.BooleanRef
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // This must be stored before the call below, because that call reads
        // numPickerMonths.element.
        numPickerMonths.element = picker.value
        fragment.setDayWheelPicker(
            dWheel,
            numPickerYear.element,
            numPickerMonths.element,
            adOrBs.element
        )
    }
}
