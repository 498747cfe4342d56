/*
 * Reacts to the year wheel changing: it stores the new year in the shared Ref, tints the shown
 * year in the primary colour, and rebuilds the month and day wheels for the active system, so the
 * day count fits the new year and the held month.
 */
package app.lormeren.tcpcalender.localcalendar

import android.widget.EditText
import android.widget.NumberPicker
import app.lormeren.tcpcalender.R
import kotlin.jvm.internal.Ref

class YearWheelChangeListener(

    val fragment: LocalCalendarFragment,
    val numPickerYear: Ref.IntRef,
    val yWheel: NumberPicker,
    val adOrBs: Ref.BooleanRef,
    val mWheel: NumberPicker,
    val dWheel:NumberPicker,
    val numPickerYearE:Int,
    val numPickerMonths: Ref.IntRef,
    val numPickerYearN:Int
): NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        numPickerYear.element = yWheel.value
        // Throws if picker is null or if its first child is not an EditText.
        val tv = picker!!.getChildAt(0) as EditText
        tv.setTextColor(fragment.resources.getColor(R.color.colorPrimary))
        if (adOrBs.element) {
            fragment.setMonthsWheelPicker(mWheel, true)
            fragment.setDayWheelPicker(dWheel, numPickerYear.element, numPickerMonths.element, adOrBs.element)


        }else{
            fragment.setMonthsWheelPicker(mWheel, false)
            fragment.setDayWheelPicker(dWheel, numPickerYear.element, numPickerMonths.element, adOrBs.element)

        }

    }
}
