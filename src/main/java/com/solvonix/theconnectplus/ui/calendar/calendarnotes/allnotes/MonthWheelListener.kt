/*
 * Keeps the shared month index in step with the month wheel and rebuilds the day wheel, because
 * the valid day range depends on the year, the month and the calendar.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes

import android.widget.NumberPicker
import kotlin.jvm.internal.Ref

class MonthWheelListener internal constructor(private val activity: AllNoteListActivity, private val numPickerMonths: Ref.IntRef, private val dWheel: NumberPicker, private val numPickerYear: Ref.IntRef, private val adOrBs: Ref.BooleanRef) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        numPickerMonths.element = picker.value
        activity.setDayWheelPicker(dWheel, numPickerYear.element, numPickerMonths.element, adOrBs.element)
    }
}
