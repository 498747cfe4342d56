package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes

import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import app.lormeren.tcpcalender.dateconverter.EnglishDate
import kotlin.jvm.internal.Ref

// Switches the picker wheels to the AD calendar, converting the current selection if BS was active.
class AdClickListener internal constructor(private val activity: AllNoteListActivity, private val adOrBs: Ref.BooleanRef, private val yWheel: NumberPicker, private val numPickerYearE: Int, private val mWheel: NumberPicker, private val dWheel: NumberPicker, private val numPickerMonths: Ref.IntRef, private val ad: TextView, private val numPickerYear: Ref.IntRef, private val numberPickerDay: Ref.IntRef, private val bs: TextView) : View.OnClickListener {
    override fun onClick(v: View?) {
        adOrBs.element = true
        // The wheels are rebuilt with AD ranges before the converted values are set, so the new
        // values fit those ranges; the day wheel for the converted month.
        activity.setYearWheelPicker(yWheel, true, numPickerYearE)
        activity.setMonthsWheelPicker(mWheel, true)
        // Full alpha on the AD label means AD is already active; converting again would read an AD
        // date as BS.
        if (ad.alpha != 1f) {
            // The month wheel is zero-based and the converter uses months 1 to 12, hence +1 here
            // and -1 on the result.
            val englishDate: EnglishDate = activity.converter.getEnglishDate(numPickerYear.element, numPickerMonths.element + 1, numberPickerDay.element)
            yWheel.value = englishDate.year
            mWheel.value = englishDate.month - 1
            // Setting a wheel's value in code fires no change listener, so the shared refs are set
            // by hand.
            numPickerYear.element = englishDate.year
            numPickerMonths.element = englishDate.month - 1
            numberPickerDay.element = englishDate.date
        }
        activity.setDayWheelPicker(dWheel, numPickerYear.element, numPickerMonths.element, adOrBs.element)
        dWheel.value = numberPickerDay.element
        ad.alpha = 1f
        bs.alpha = 0.8f
    }
}
