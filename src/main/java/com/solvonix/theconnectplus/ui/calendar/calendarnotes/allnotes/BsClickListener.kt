package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes

import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import app.lormeren.tcpcalender.dateconverter.NepaliDate
import kotlin.jvm.internal.Ref

// Switches the picker wheels to the BS calendar, converting the current selection if AD was active.
class BsClickListener internal constructor(private val activity: AllNoteListActivity, private val adOrBs: Ref.BooleanRef, private val yWheel: NumberPicker, private val numPickerYearN: Int, private val mWheel: NumberPicker, private val dWheel: NumberPicker, private val numPickerMonths: Ref.IntRef, private val bs: TextView, private val numPickerYear: Ref.IntRef, private val numberPickerDay: Ref.IntRef, private val ad: TextView) : View.OnClickListener {
    override fun onClick(v: View?) {
        adOrBs.element = false
        // The wheels are rebuilt with BS ranges before the converted values are set, so those
        // values fit the ranges; the day wheel for the converted month.
        activity.setYearWheelPicker(yWheel, false, numPickerYearN)
        activity.setMonthsWheelPicker(mWheel, false)
        // Full alpha on the BS label means BS is already active; converting again would read a BS
        // date as AD.
        if (bs.alpha != 1f) {
            // The month wheel is zero-based and the converter takes 1-based months, hence the
            // shift in both directions.
            val nepaliDate: NepaliDate = activity.converter.getNepaliDate(numPickerYear.element, numPickerMonths.element + 1, numberPickerDay.element)
            yWheel.value = nepaliDate.saal
            mWheel.value = nepaliDate.mahina - 1
            numPickerYear.element = nepaliDate.saal
            numPickerMonths.element = nepaliDate.mahina - 1
            numberPickerDay.element = nepaliDate.gatey
        }
        activity.setDayWheelPicker(dWheel, numPickerYear.element, numPickerMonths.element, adOrBs.element)
        dWheel.value = numberPickerDay.element
        ad.alpha = 0.8f
        bs.alpha = 1f
    }
}
