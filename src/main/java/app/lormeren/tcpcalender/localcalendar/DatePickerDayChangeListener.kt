/*
 * Copies the day wheel's current value into a shared holder that the confirm listener later reads.
 */
package app.lormeren.tcpcalender.localcalendar

import android.widget.NumberPicker
import kotlin.jvm.internal.Ref

class DatePickerDayChangeListener(
    private val numberPickerDay: Ref.IntRef,
    private val dWheel: NumberPicker
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        numberPickerDay.element = dWheel.value
    }
}
