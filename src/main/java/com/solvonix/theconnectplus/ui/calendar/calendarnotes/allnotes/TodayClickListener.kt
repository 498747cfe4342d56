/*
 * The stored today values are AD: the year numPickerYearE, the one-based month tMonths and the day
 * tDay. In AD mode they go straight onto the wheels; in BS mode they are first converted with the
 * activity's converter. Each wheel and its shared reference are set together, so the jump-confirm
 * listener reads the same date the user sees.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes

import android.view.View
import android.widget.NumberPicker
import app.lormeren.tcpcalender.dateconverter.NepaliDate
import kotlin.jvm.internal.Ref

// Moves the picker wheels back to today's date in the active calendar.
class TodayClickListener internal constructor(private val activity: AllNoteListActivity, private val adOrBs: Ref.BooleanRef, private val yWheel: NumberPicker, private val numPickerYearE: Int, private val mWheel: NumberPicker, private val tMonths: Int, private val dWheel: NumberPicker, private val tDay: Int, private val numPickerYear: Ref.IntRef, private val numPickerMonths: Ref.IntRef, private val numberPickerDay: Ref.IntRef) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (adOrBs.element) {
            yWheel.value = numPickerYearE
            // Wheel months are zero-based, so a tMonths of 3 becomes wheel value 2.
            mWheel.value = tMonths - 1
            dWheel.value = tDay
            numPickerYear.element = numPickerYearE
            numPickerMonths.element = tMonths - 1
            numberPickerDay.element = tDay
        } else {
            val nepaliDate: NepaliDate = activity.converter.getNepaliDate(numPickerYearE, tMonths, tDay)
            yWheel.value = nepaliDate.saal
            mWheel.value = nepaliDate.mahina - 1
            dWheel.value = nepaliDate.gatey
            numPickerYear.element = nepaliDate.saal
            numPickerMonths.element = nepaliDate.mahina - 1
            numberPickerDay.element = nepaliDate.gatey
        }
    }
}
