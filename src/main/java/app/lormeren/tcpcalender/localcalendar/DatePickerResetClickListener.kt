/*
 * Puts the year, month and day wheels and their shared holders back to a fixed AD date given at
 * construction, converting it with the fragment's converter when the era flag is false.
 */
package app.lormeren.tcpcalender.localcalendar

import android.view.View
import android.widget.NumberPicker
import app.lormeren.tcpcalender.dateconverter.NepaliDate
import kotlin.jvm.internal.Ref

class DatePickerResetClickListener(
    private val fragment: LocalCalendarFragment,
    private val adOrBs: Ref.BooleanRef,
    private val yWheel: NumberPicker,
    private val numPickerYearE: Int,
    private val mWheel: NumberPicker,
    private val tMonths: Int,
    private val dWheel: NumberPicker,
    private val tDay: Int,
    private val numPickerYear: Ref.IntRef,
    private val numPickerMonths: Ref.IntRef,
    private val numberPickerDay: Ref.IntRef
) : View.OnClickListener {
    // Resets the wheels to the given AD date, converted to BS when not in AD mode.
    override fun onClick(view: View?) {
        if (adOrBs.element) {
            yWheel.value = numPickerYearE
            // Month wheel values are zero-based, so month 3 becomes 2.
            mWheel.value = tMonths - 1
            // The day wheel is set up for the new year and month before its value is set.
            fragment.setDayWheelPicker(dWheel, numPickerYearE, tMonths - 1, true)
            dWheel.value = tDay
            // Updating the holders means a confirm right after a reset reports the reset date.
            numPickerYear.element = numPickerYearE
            numPickerMonths.element = tMonths - 1
            numberPickerDay.element = tDay
        } else {
            fragment.apply {
                // The converter takes the one-based AD month, and its mahina result is shifted to
                // zero-based below.
                val nepaliDate: NepaliDate = converter.getNepaliDate(numPickerYearE, tMonths, tDay)
                yWheel.value = nepaliDate.saal
                mWheel.value = nepaliDate.mahina - 1
                setDayWheelPicker(dWheel, nepaliDate.saal, nepaliDate.mahina - 1, false)
                dWheel.value = nepaliDate.gatey
                numPickerYear.element = nepaliDate.saal
                numPickerMonths.element = nepaliDate.mahina - 1
                numberPickerDay.element = nepaliDate.gatey
            }
        }
    }
}
