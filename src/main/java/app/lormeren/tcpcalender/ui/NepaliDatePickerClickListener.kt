/*
 * Switches the shared date picker to BS mode on click, mirroring the AD listener. The year and
 * month wheels are rebuilt for BS. If BS was not already active, the selection in the shared Ref
 * holders goes through converter.getNepaliDate and its saal, mahina and gatey are written to
 * wheels and holders. The day wheel is then rebuilt and set, and label alphas mark BS as active.
 */
package app.lormeren.tcpcalender.ui

import android.view.View
import android.widget.NumberPicker
import android.widget.TextView

import kotlin.jvm.internal.Ref

internal class NepaliDatePickerClickListener(
    private val owner: DemoPeaceCalendarFragment,
    private val adOrBs: Ref.BooleanRef,
    private val yWheel: NumberPicker,
    private val numPickerYearN: Int,
    private val mWheel: NumberPicker,
    private val dWheel: NumberPicker,
    private val numPickerMonths: Ref.IntRef,
    private val bs: TextView,
    private val numPickerYear: Ref.IntRef,
    private val numberPickerDay: Ref.IntRef,
    private val ad: TextView
) : View.OnClickListener{
    override fun onClick(p0: View?) {
        // Writing false into the shared holder switches the mode for every listener that reads it.
        adOrBs.element = false

        owner.setYearWheelPicker(yWheel, adOrBs.element, numPickerYearN)

       owner.setMonthsWheelPicker(mWheel, adOrBs.element)
        // A BS alpha of 1.0 means the values are already BS, so a repeated click keeps them
        // unconverted.
        if (bs.alpha != 1.0f) {
            val nepaliDate =
            owner.converter.getNepaliDate(numPickerYear.element, numPickerMonths.element + 1, numberPickerDay.element)
            yWheel.value = nepaliDate.saal
            // The converted mahina goes back to zero-based for the wheel and holder, so mahina 12
            // becomes 11.
            mWheel.value = nepaliDate.mahina - 1
            numPickerYear.element = (nepaliDate.saal)
            numPickerMonths.element = (nepaliDate.mahina - 1)
            numberPickerDay.element = (nepaliDate.gatey)
        }
        // The day wheel is sized for the converted month before the day is written into it.
        owner.setDayWheelPicker(dWheel, numPickerYear.element, numPickerMonths.element, adOrBs.element)
        dWheel.value = numberPickerDay.element
        bs.alpha = 1.0f
        ad.alpha = 0.8f
    }
}
