/*
 * Reacts to a year change by storing the new year, tinting the wheel's first child text with the
 * primary colour, and rebuilding the month wheel for the active calendar and the day wheel for the
 * new year and current month.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes

import android.widget.EditText
import android.widget.NumberPicker
import com.solvonix.theconnectplus.R
import kotlin.jvm.internal.Ref

class YearWheelListener internal constructor(private val activity: AllNoteListActivity, private val numPickerYear: Ref.IntRef, private val yWheel: NumberPicker, private val adOrBs: Ref.BooleanRef, private val mWheel: NumberPicker, private val dWheel: NumberPicker, private val numPickerYearE: Int, private val numPickerMonths: Ref.IntRef, private val numPickerYearN: Int) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        numPickerYear.element = yWheel.value
        (picker.getChildAt(0) as EditText).setTextColor(activity.resources.getColor(R.color.colorPrimary))
        if (adOrBs.element) {
            activity.setMonthsWheelPicker(mWheel, true)
            // The day wheel takes the year as input, so its range is rebuilt for the same month
            // under the new year.
            activity.setDayWheelPicker(dWheel, numPickerYear.element, numPickerMonths.element, adOrBs.element)
        } else {
            activity.setMonthsWheelPicker(mWheel, false)
            activity.setDayWheelPicker(dWheel, numPickerYear.element, numPickerMonths.element, adOrBs.element)
        }
    }
}
