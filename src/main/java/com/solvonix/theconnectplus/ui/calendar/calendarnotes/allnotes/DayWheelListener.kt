/*
 * Copies the day wheel's current value into the shared day reference, which the jump-confirm and
 * calendar-switch listeners later read.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes

import android.widget.NumberPicker
import kotlin.jvm.internal.Ref

class DayWheelListener internal constructor(private val numberPickerDay: Ref.IntRef, private val dWheel: NumberPicker) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        numberPickerDay.element = dWheel.value
    }
}
