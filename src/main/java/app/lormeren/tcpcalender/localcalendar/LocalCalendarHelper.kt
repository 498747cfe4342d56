package app.lormeren.tcpcalender.localcalendar

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.NumberPicker
import app.lormeren.tcpcalender.R
import app.lormeren.tcpcalender.dateconverter.Converter
import app.lormeren.tcpcalender.dateconverter.NepaliDate
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * What the library's two calendar screens share: the cells of a BS month's grid and the wheels of
 * their date picker. Months are 1..12 here except where named month0 (0..11, as the wheels).
 */
internal object LocalCalendarHelper {

    // The years the pickers offer, as the app's date converter dialog does.
    private val AD_YEARS = 1944..2041
    private val BS_YEARS = 2001..2098
    private val AD_MONTHS = DateFormatSymbols(Locale.ENGLISH).months.copyOf(12)

    /**
     * The cells of BS month [month] of [year] in weeks starting on Sunday: the month's days, and
     * before and after them the days of the neighbouring months that complete the first and last
     * week (marked otherMonths).
     */
    fun monthCells(converter: Converter, year: Int, month: Int): List<NepaliDate> {
        val first = converter.getEnglishDate(year, month, 1)
        val day = GregorianCalendar(first.year, first.month - 1, first.date)
        val before = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        val cellCount = (before + NepaliDate().getDaysOf(year, month) + 6) / 7 * 7
        day.add(Calendar.DAY_OF_MONTH, -before)
        return List(cellCount) {
            val cell = converter.getNepaliDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH))
            cell.otherMonths = cell.mahina != month
            day.add(Calendar.DAY_OF_MONTH, 1)
            cell
        }
    }

    /** Today by the device's clock. */
    fun today(converter: Converter): NepaliDate = Calendar.getInstance().let {
        converter.getNepaliDate(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
    }

    /** The first day of BS month [month] of [year]. */
    fun firstDay(converter: Converter, year: Int, month: Int): NepaliDate =
        converter.getEnglishDate(year, month, 1).let { converter.getNepaliDate(it.year, it.month, it.date) }

    /** The number of days of month0 of [year], AD or BS. */
    fun dayCount(ad: Boolean, year: Int, month0: Int): Int =
        if (ad) GregorianCalendar(year, month0, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
        else NepaliDate().getDaysOf(year, month0 + 1)

    /** The BS date of what the picker holds; a day past the month's end (a wheel cut shorter) is its last day. */
    fun pickedDate(converter: Converter, ad: Boolean, year: Int, month0: Int, day: Int): NepaliDate {
        val date = minOf(day, dayCount(ad, year, month0))
        if (ad) return converter.getNepaliDate(year, month0 + 1, date)
        return converter.getEnglishDate(year, month0 + 1, date).let { converter.getNepaliDate(it.year, it.month, it.date) }
    }

    /** The date picker dialog on BS [date], which the refs hold, month0 in [month0]. */
    fun datePickerDialog(context: Context, date: NepaliDate, year: Ref.IntRef, month0: Ref.IntRef, day: Ref.IntRef): Dialog {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.date_picker_dialog)
        year.element = date.saal
        month0.element = date.mahina - 1
        day.element = date.gatey
        setYearWheel(dialog.findViewById(R.id.yearWheel), false, date.saal)
        val mWheel = dialog.findViewById<NumberPicker>(R.id.monthWheel)
        setMonthsWheel(mWheel, false)
        mWheel.value = month0.element
        val dWheel = dialog.findViewById<NumberPicker>(R.id.dayWheel)
        setDayWheel(dWheel, date.saal, month0.element, false)
        dWheel.value = day.element
        dialog.findViewById<View>(R.id.bsSelect).alpha = 1f
        dialog.findViewById<View>(R.id.adSelect).alpha = .8f
        return dialog
    }

    /** The years of the calendar; a wheel showing none of them is set to [year]. */
    fun setYearWheel(wheel: NumberPicker, ad: Boolean, year: Int) {
        val years = if (ad) AD_YEARS else BS_YEARS
        val keep = wheel.value in years
        wheel.maxValue = years.last
        wheel.minValue = years.first
        if (!keep) wheel.value = year
        wheel.wrapSelectorWheel = false
    }

    fun setMonthsWheel(wheel: NumberPicker, ad: Boolean) {
        wheel.minValue = 0
        wheel.maxValue = 11
        wheel.displayedValues = if (ad) AD_MONTHS else NepaliDate.MONTH_NAMES
    }

    /** Days 1 to the month's last; a later day the wheel showed becomes the last. */
    fun setDayWheel(wheel: NumberPicker, year: Int, month0: Int, ad: Boolean) {
        wheel.maxValue = dayCount(ad, year, month0)
        wheel.minValue = 1
    }
}
