/*
 * Switches the date picker to BS when its label is tapped: the shared flag becomes false, the year
 * and month wheels are rebuilt for BS, and a held AD date is converted to its Nepali date. The Ref
 * holders for year, zero-based month and day are updated in place, so anything holding them sees
 * the converted values.
 */
package app.lormeren.tcpcalender.localcalendar

import android.util.Log
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import kotlin.jvm.internal.Ref

class BsSelectedClickListener(
    val fragment: LocalCalendarFragment,
    val adOrBs: Ref.BooleanRef,
    val yWheel: NumberPicker,
    val numPickerYearN:Int,
    val mWheel: NumberPicker,
    val dWheel:NumberPicker,
    val numPickerMonths: Ref.IntRef,
    val bs:TextView,
    val numPickerYear: Ref.IntRef,
    val numberPickerDay: Ref.IntRef,
    val ad:TextView
): View.OnClickListener {
    override fun onClick(v: View?) {
        adOrBs.element = false
        // The wheels are rebuilt for BS before the converted values are written into them, the day
        // wheel for the converted month.
        fragment.setYearWheelPicker(yWheel, adOrBs.element, numPickerYearN)
        fragment.setMonthsWheelPicker(mWheel, adOrBs.element)
        Log.d("numPickerMonths ",numPickerMonths.element.toString())
        if(bs.alpha!=1f) {
            // The held month is zero-based, so it goes out as month+1 and the returned mahina is
            // stored minus one; for example, index 3 is sent as 4, and a mahina of 5 is stored as
            // 4.
            val nepaliDate=fragment.converter.getNepaliDate(numPickerYear.element,numPickerMonths.element+1,numberPickerDay.element)
            yWheel.value=nepaliDate.saal
            mWheel.value=nepaliDate.mahina-1
            numPickerYear.element = nepaliDate.saal
            numPickerMonths.element=nepaliDate.mahina-1
            numberPickerDay.element = nepaliDate.gatey
        }
        fragment.setDayWheelPicker(dWheel, numPickerYear.element, numPickerMonths.element, adOrBs.element)
        dWheel.value = numberPickerDay.element
        bs.alpha = 1f
        ad.alpha = .8f
    }
}
