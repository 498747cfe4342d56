/*
 * Switches the shared date picker to AD mode on click. The year and month wheels are rebuilt for
 * AD. If AD was not already active, the selection held in the shared Ref holders goes through
 * converter.getEnglishDate and is written back to both wheels and holders. The day wheel is then
 * rebuilt and set, and the two label alphas mark AD as the active mode.
 */
package app.lormeren.tcpcalender.ui

import android.view.View
import android.widget.NumberPicker
import android.widget.TextView

import kotlin.jvm.internal.Ref

internal class EnglishDatePickerClickListener(
    private val owner: DemoPeaceCalendarFragment,
    private val adOrBs: Ref.BooleanRef,
    private val yWheel: NumberPicker,
    private val numPickerYearE: Int,
    private val mWheel: NumberPicker,
    private val dWheel: NumberPicker,
    private val numPickerMonths: Ref.IntRef,
    private val ad: TextView,
    private val numPickerYear: Ref.IntRef,
    private val numberPickerDay: Ref.IntRef,
    private val bs: TextView
    ) : View.OnClickListener{
    override fun onClick(p0: View?) {
        // The Ref holders are shared with the Nepali listener, so both see the same mode and
        // selection.
        adOrBs.element = true
        owner.setYearWheelPicker(yWheel, adOrBs.element, numPickerYearE)

        owner.setMonthsWheelPicker(mWheel, adOrBs.element)

        // The label alpha doubles as the mode flag: an AD alpha of 1.0 means the values are
        // already AD, so a repeated click skips conversion and keeps the current selection.
        if (ad.alpha != 1.0f) {
            // The month holder is zero-based, so +1 gives the month the converter takes; holder 0
            // passes month 1.
            val englishDate =
                owner.converter.getEnglishDate(numPickerYear.element, numPickerMonths.element + 1, numberPickerDay.element)
            yWheel.value = englishDate.year
            // The converted month goes back to zero-based, so month 1 sets the wheel and holder to
            // 0.
            mWheel.value = englishDate.month - 1
            numPickerYear.element =  englishDate.year
            numPickerMonths.element = (englishDate.month - 1)
             numberPickerDay.element = (englishDate.date)
        }
        // The day wheel is sized for the converted month before the day is written into it.
        owner.setDayWheelPicker(dWheel, numPickerYear.element, numPickerMonths.element, adOrBs.element)
        dWheel.value = numberPickerDay.element
        ad.alpha = 1.0f
        bs.alpha = 0.8f
    }



}
