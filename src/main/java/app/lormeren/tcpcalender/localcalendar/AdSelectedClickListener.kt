/*
 * Switches the date picker to AD when its label is tapped: the shared flag becomes true, the year
 * and month wheels are rebuilt for AD, and a held BS date is converted to its English date. Year,
 * zero-based month and day live in Ref holders that are written in place, so anything holding the
 * same Refs sees the converted date.
 */
package app.lormeren.tcpcalender.localcalendar

import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import kotlin.jvm.internal.Ref

class AdSelectedClickListener(
    val fragment: LocalCalendarFragment,
    val adOrBs: Ref.BooleanRef,
    val yWheel: NumberPicker,
    val numPickerYearE:Int,
    val mWheel: NumberPicker,
    val dWheel:NumberPicker,
    val numPickerMonths: Ref.IntRef,
    val ad:TextView,
    val numPickerYear: Ref.IntRef,
    val numberPickerDay: Ref.IntRef,
    val bs:TextView
): View.OnClickListener {
    override fun onClick(v: View?) {
        adOrBs.element = true
        // The wheels are rebuilt for AD before the converted values are written into them, the day
        // wheel for the converted month.
        fragment.setYearWheelPicker(yWheel, adOrBs.element, numPickerYearE)
        fragment.setMonthsWheelPicker(mWheel, adOrBs.element)
        // Alpha 1 marks the active system, so the conversion runs only when switching from BS and
        // not on a repeat tap.
        if(ad.alpha!=1f) {
            val englishDate=fragment.converter.getEnglishDate(numPickerYear.element,numPickerMonths.element+1,numberPickerDay.element)
            yWheel.value=englishDate.year
            mWheel.value=englishDate.month-1
            numPickerYear.element = englishDate.year
            numPickerMonths.element=englishDate.month-1
            numberPickerDay.element = englishDate.date
        }
        fragment.setDayWheelPicker(dWheel, numPickerYear.element, numPickerMonths.element, adOrBs.element)
        dWheel.value = numberPickerDay.element
        ad.alpha = 1f
        bs.alpha = .8f
    }
}
