/*
 * Shows a dialog that converts a date between the Nepali calendar and the English (Gregorian)
 * calendar using the library's Converter and NepaliDate. Three NumberPickers for year, month and
 * day hold the source date, and the fields numPickerYear, numPickerMonths and numberPickerDay
 * mirror them. The two direction buttons set isNepaliToEnglish and reload today's date in the
 * source calendar, along with that calendar's year range and month names. The Convert button
 * passes the mirrored fields to Converter and shows the result. Every picker helper goes through
 * requireView(), so none of them may run before onCreateView has returned a view.
 */
package com.solvonix.theconnectplus.ui.dateconverter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import app.lormeren.tcpcalender.dateconverter.Converter
import app.lormeren.tcpcalender.dateconverter.NepaliDate

import com.solvonix.theconnectplus.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class DateConverterDialogFragment : DialogFragment() {

    companion object {

        /**
         * Builds the fragment without an arguments bundle, so all picker state starts from the
         * field initialisers and from the todayNepali call in onViewCreated.
         */
        fun newInstance(): DateConverterDialogFragment {
            val dateConverterDialogFragment = DateConverterDialogFragment()
            dateConverterDialogFragment.setData()
            return dateConverterDialogFragment
        }
    }

    /**
     * Shared by todayNepali and both convert methods for every calendar conversion.
     */
    val converter = Converter()

    /**
     * True means the pickers hold a Nepali date and Convert produces an English one. It starts
     * true, which matches the button alphas set at the end of onViewCreated.
     */
    private var isNepaliToEnglish = true

    /**
     * These fields mirror the current picker values and are read by the convert methods. They are
     * zero until onViewCreated calls todayNepali, and the listeners and todayNepali/todayEnglish
     * update them.
     */
    var numPickerYear = 0
    var numPickerMonths = 0
    var numberPickerDay = 0
    /**
     * These bounds start with the Nepali year range. englishPickerInit swaps in the English range
     * and nepaliPickerInit restores this one, so they always describe the current direction.
     */
    private var numPickerYearMax = 2098
    private var numPickerYearMin = 2001
    private var numPickerMonthsMax = 12
    private var numPickerMonthsMin = 1
    private var numPickerDayMax = 32
    private var numPickerDayMin = 1

    private var currentMonthsNep = 1
    private var currentMonthsEng = 1

    private var currentDayNep = 1
    private var currentDayEng = 1

    var pPickYear = 0
    var pPickMonths = 0
    var pPickDay = 0

    /**
     * Today is captured once, when the fragment is constructed, and is not refreshed while the
     * dialog stays open. Formatting with Locale.US keeps the digits ASCII so the later toInt calls
     * succeed.
     */
    val calendar = Calendar.getInstance()
    private val dateTimeFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val tDay = dateTimeFormatter.format(calendar.time)

    /**
     * Splitting on "-" gives year at index 0, the 1-based month at index 1 and the day at index 2,
     * all as strings.
     */
    private val todayDate = tDay.split("-").toList()

    // Days per month of a non-leap Gregorian year
    private val englishMonthsTable = arrayOf(
        intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_date_converter_dialog, container, false)

        // The transparent background lets the inflated layout supply its own shape. MATCH_PARENT
        // width stretches the dialog across the screen, while its height follows the content.
        if (dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val c = Calendar.getInstance()

        // This must run before the pickers are configured below, because it fills numPickerYear,
        // numPickerMonths and numberPickerDay with today's Nepali date, and those fields seed the
        // picker values.
        todayNepali()

        val yearFormat = SimpleDateFormat("yyyy", Locale.US)
        val date = SimpleDateFormat("EEEE, dd MMMM", Locale.US)
        val monthFormat = SimpleDateFormat("MM", Locale.US)
        val monthLocal = monthFormat.format(c.time).toInt()
        val dayFormat = SimpleDateFormat("dd", Locale.US)
        val dayLocal = dayFormat.format(c.time).toInt()
        val yearLocal = yearFormat.format(c.time).toInt()

        val yearPicker: NumberPicker = requireView().findViewById(R.id.yearPicker)
        yearPicker.maxValue = numPickerYearMax
        yearPicker.minValue = numPickerYearMin
        yearPicker.value = numPickerYear

        // Month lengths depend on the year (Nepali lengths come from NepaliDate per year, and
        // English February changes in leap years). After a year change, the month picker is
        // reapplied and the day range is recomputed.
        requireView().findViewById<NumberPicker>(R.id.yearPicker).setOnValueChangedListener(
            object : NumberPicker.OnValueChangeListener {
                override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
                    numPickerYear = requireView().findViewById<NumberPicker>(R.id.yearPicker).value
                    setMonthsWheelPicker()
                    setDayWheelPicker()
                }
            })

        val monthArray = arrayOf(
            "बैशाख",
            "जेष्ठ",
            "आषाढ",
            "श्रावण",
            "भाद्र",
            "आश्विन",
            "कार्तिक",
            "मंसिर",
            "पौष",
            "माघ",
            "फाल्गुन",
            "चैत्र"
        )

        val monthPicker: NumberPicker = requireView().findViewById(R.id.monthPicker)
        monthPicker.maxValue = numPickerMonthsMax
        monthPicker.minValue = numPickerMonthsMin
        // The 12 labels line up with values 1..12, so value 1 shows the first label. NumberPicker
        // needs at least max - min + 1 displayed values.
        monthPicker.displayedValues = monthArray
        monthPicker.value = numPickerMonths

        requireView().findViewById<NumberPicker>(R.id.monthPicker).setOnValueChangedListener(
            object : NumberPicker.OnValueChangeListener {
                override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
                    // A new month can change the month length, so the day picker's maximum is
                    // recomputed and the stored day is clamped.
                    numPickerMonths = picker!!.value
                    setDayWheelPicker()
                }
            })

        // This runs after the year and month pickers are set, because it reads numPickerYear and
        // numPickerMonths to size the day range.
        setDayWheelPicker()

        requireView().findViewById<NumberPicker>(R.id.dayPicker).setOnValueChangedListener(
            object : NumberPicker.OnValueChangeListener {
                override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
                    numberPickerDay = requireView().findViewById<NumberPicker>(R.id.dayPicker).value
                }
            })

        // Both direction buttons dim the inactive one to 0.6 alpha. They replace whatever the user
        // had picked with today's date in the source calendar.
        requireView().findViewById<Button>(R.id.nepaliToEnglish)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    requireView().findViewById<Button>(R.id.nepaliToEnglish).alpha = 1f
                    requireView().findViewById<Button>(R.id.englishToNepali).alpha = 0.6f
                    isNepaliToEnglish = true

                    todayNepali()
                }
            })

        requireView().findViewById<Button>(R.id.englishToNepali)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    requireView().findViewById<Button>(R.id.nepaliToEnglish).alpha = 0.6f
                    requireView().findViewById<Button>(R.id.englishToNepali).alpha = 1f
                    isNepaliToEnglish = false

                    todayEnglish()
                }
            })

        // When isNepaliToEnglish is false, the pickers hold an English date, so the conversion
        // goes to Nepali. Otherwise it goes to English.
        requireView().findViewById<Button>(R.id.convertButton)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!isNepaliToEnglish) {
                        convertToNepaliDate()
                    } else {
                        convertToEnglishDate()
                    }
                }
            })

        requireView().findViewById<Button>(R.id.dismiss).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        // The initial highlight matches isNepaliToEnglish starting as true.
        requireView().findViewById<Button>(R.id.nepaliToEnglish).alpha = 1f
        requireView().findViewById<Button>(R.id.englishToNepali).alpha = 0.6f
    }

    /**
     * slashDateFormat parses the zero-padded string built in convertToEnglishDate. longDateFormat
     * renders the date for display.
     */
    val slashDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    val longDateFormat = SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.getDefault())

    /**
     * Converts today's Gregorian date to Nepali and stores its saal, mahina and gatey as the
     * picker values. nepaliPickerInit then resets the ranges and pushes these values into the
     * pickers.
     */
    private fun todayNepali(){
        val todayNepaliDate = converter.getNepaliDate(todayDate[0].toInt(), todayDate[1].toInt(), todayDate[2].toInt())
        numPickerYear = todayNepaliDate.saal
        numPickerMonths = todayNepaliDate.mahina
        numberPickerDay = todayNepaliDate.gatey
        numPickerDayMax = NepaliDate().getDaysOf(numPickerYear, numPickerMonths)
        nepaliPickerInit()
    }

    /**
     * In the English direction, today's Gregorian year, month and day are used as they are, with
     * no conversion.
     */
    private fun todayEnglish(){
        numPickerYear = todayDate[0].toInt()
        numPickerMonths = todayDate[1].toInt()
        numberPickerDay = todayDate[2].toInt()
        englishPickerInit()
    }

    /**
     * These ranges are reassigned on every switch because englishPickerInit overwrote them.
     */
    private fun nepaliPickerInit() {
        numPickerYearMax = 2098
        numPickerYearMin = 2001
        numPickerMonthsMax = 12
        numPickerMonthsMin = 1
        numPickerDayMax = 32
        numPickerDayMin = 1

        setNepaliPicker()
    }

    /**
     * The range is applied before the value, since NumberPicker clamps a value into its current
     * min..max. The Nepali month labels are then set, and the day range is rebuilt for the
     * restored year and month.
     */
    private fun setNepaliPicker() {
        val yearPicker: NumberPicker = requireView().findViewById<NumberPicker>(R.id.yearPicker)
        yearPicker.maxValue = numPickerYearMax
        yearPicker.minValue = numPickerYearMin
        yearPicker.value = numPickerYear

        val monthArray = arrayOf(
            "बैशाख",
            "जेष्ठ",
            "आषाढ",
            "श्रावण",
            "भाद्र",
            "आश्विन",
            "कार्तिक",
            "मंसिर",
            "पौष",
            "माघ",
            "फाल्गुन",
            "चैत्र"
        )

        val monthPicker: NumberPicker = requireView().findViewById<NumberPicker>(R.id.monthPicker)
        monthPicker.maxValue = numPickerMonthsMax
        monthPicker.minValue = numPickerMonthsMin
        monthPicker.displayedValues = monthArray
        monthPicker.value = numPickerMonths

        setDayWheelPicker()
    }

    /**
     * These are the English-direction year bounds, 1944..2041. Month and day minimums stay the
     * same as in the Nepali direction.
     */
    private fun englishPickerInit() {
        numPickerYearMax = 2041
        numPickerYearMin = 1944
        numPickerMonthsMax = 12
        numPickerMonthsMin = 1
        numPickerDayMax = 32
        numPickerDayMin = 1

        setEnglishPicker()
    }

    /**
     * This mirrors setNepaliPicker but uses English month labels. setDayWheelPicker then sizes the
     * days with the Gregorian table because isNepaliToEnglish is already false.
     */
    private fun setEnglishPicker() {
        val yearPicker: NumberPicker = requireView().findViewById<NumberPicker>(R.id.yearPicker)
        yearPicker.maxValue = numPickerYearMax
        yearPicker.minValue = numPickerYearMin
        yearPicker.value = numPickerYear

        val monthArray = arrayOf(
            "January",
            "February",
            "March",
            "April",
            "May",
            "June",
            "July",
            "August",
            "September",
            "October",
            "November",
            "December"
        )
        val monthPicker: NumberPicker = requireView().findViewById<NumberPicker>(R.id.monthPicker)
        monthPicker.maxValue = numPickerMonthsMax
        monthPicker.minValue = numPickerMonthsMin
        monthPicker.displayedValues = monthArray
        monthPicker.value = numPickerMonths

        setDayWheelPicker()
    }

    private fun setYearWheelPicker(pPickYear: Int) {
        val yearPicker: NumberPicker = requireView().findViewById<NumberPicker>(R.id.yearPicker)
        yearPicker.maxValue = numPickerYearMax
        yearPicker.minValue = numPickerYearMin
        yearPicker.value = pPickYear
    }

    /**
     * Picks the labels from the current direction and then restores numPickerMonths, so a year
     * change keeps the chosen month.
     */
    private fun setMonthsWheelPicker() {
        val monthArray = if (!isNepaliToEnglish) {
            arrayOf(
                "January",
                "February",
                "March",
                "April",
                "May",
                "June",
                "July",
                "August",
                "September",
                "October",
                "November",
                "December"
            )
        } else {
            arrayOf(
                "बैशाख",
                "जेष्ठ",
                "आषाढ",
                "श्रावण",
                "भाद्र",
                "आश्विन",
                "कार्तिक",
                "मंसिर",
                "पौष",
                "माघ",
                "फाल्गुन",
                "चैत्र"
            )
        }

        val monthPicker: NumberPicker = requireView().findViewById<NumberPicker>(R.id.monthPicker)
        monthPicker.maxValue = numPickerMonthsMax
        monthPicker.minValue = numPickerMonthsMin
        monthPicker.displayedValues = monthArray
        monthPicker.value = numPickerMonths
    }

    private fun setDayWheelPicker() {
        // For example, numPickerMonths = 4 reads index 3 and gives 30 days. February reads 28 and
        // adds 1 when isLeapYear is true for numPickerYear.
        if (!isNepaliToEnglish) {
            val dayPicker: NumberPicker = requireView().findViewById<NumberPicker>(R.id.dayPicker)
            // numPickerMonths must be 1..12 because it indexes the table from 0. February of a
            // leap year gets its 29th day.
            dayPicker.maxValue = englishMonthsTable[0][numPickerMonths - 1] +
                if (numPickerMonths == 2 && GregorianCalendar().isLeapYear(numPickerYear)) 1 else 0
        } else {
            val dayPicker: NumberPicker = requireView().findViewById<NumberPicker>(R.id.dayPicker)
            // Nepali month lengths come from NepaliDate for this specific year and month rather
            // than from a fixed table.
            dayPicker.maxValue = NepaliDate().getDaysOf(numPickerYear, numPickerMonths)
        }

        val dayPicker = requireView().findViewById<NumberPicker>(R.id.dayPicker)
        // The value is assigned after the maximum is set, so a stored day of 31 becomes 30 for a
        // 30-day month.
        dayPicker.minValue = numPickerDayMin
        dayPicker.value = numberPickerDay
        // The picker clamps the day to the new month length; keep the stored day in sync
        numberPickerDay = dayPicker.value
    }

    /**
     * Hides the result area while it is refilled, then converts the picked English date with
     * getNepaliDate. The Nepali fields go into separate TextViews. cDate is set on
     * convertedDateText, but that view is kept hidden in this direction.
     */
    private fun convertToNepaliDate() {
        requireView().findViewById<ConstraintLayout>(R.id.convertedDate).visibility = View.GONE
        Log.d(
            "Converted date",
            " Nepali: $numPickerYear, $numPickerMonths, $numberPickerDay"
        )
        val np = converter.getNepaliDate(numPickerYear, numPickerMonths, numberPickerDay)
        var cDate: String = np.saal.toString() + " " + np.mahinaInWords + " " + np.gatey + ", " + np.baar
        Log.d("Converted date", " Nepali: $cDate")
        requireView().findViewById<TextView>(R.id.year).text = np.saal.toString()
        requireView().findViewById<TextView>(R.id.months).text = np.mahinaInWords
        requireView().findViewById<TextView>(R.id.day).text = np.gatey.toString()
        // Only the first three characters of baar are used, so baar must have at least three
        // characters. A value beginning with "Sun", for example, displays as आइतबार.
        requireView().findViewById<TextView>(R.id.weekDay).text = getNepaliWeekDay(np.baar.substring(0, 3))

        requireView().findViewById<LinearLayout>(R.id.nepaliDateLayout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.convertedDateText).text = cDate
        requireView().findViewById<TextView>(R.id.convertedDateText).visibility = View.GONE

        requireView().findViewById<ConstraintLayout>(R.id.convertedDate).visibility = View.VISIBLE
    }

    /**
     * Converts the picked Nepali date with getEnglishDate. The result is turned into a
     * "yyyy/MM/dd" string, parsed into a Date, and shown as a single long-format line while the
     * Nepali field layout is hidden.
     */
    private fun convertToEnglishDate() {
        requireView().findViewById<ConstraintLayout>(R.id.convertedDate).visibility = View.GONE
        Log.d(
            "Converted date",
            " English: $numPickerYear, $numPickerMonths, $numberPickerDay"
        )
        val np = converter.getEnglishDate(numPickerYear, numPickerMonths, numberPickerDay)
        // Month and date are padded to two digits to match the MM/dd pattern: 3 becomes "03", and
        // 11 stays "11".
        val month = if (np.month > 9) np.month.toString() else "0" + np.month
        val date = if (np.date > 9) np.date.toString() else "0" + np.date

        val dt = np.year.toString() + "/" + month + "/" + date
        val formattedDate = slashDateFormat.parse(dt)
        // longDateFormat uses the device locale, so weekday and month names follow the device language.
        val outputText = longDateFormat.format(formattedDate!!)

        Log.d("Converted date", " English: $dt ,$formattedDate , $outputText")

        requireView().findViewById<TextView>(R.id.convertedDateText).text = outputText
        requireView().findViewById<LinearLayout>(R.id.nepaliDateLayout).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.convertedDateText).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.convertedDate).visibility = View.VISIBLE
    }

    /**
     * Maps an English three-letter weekday abbreviation to its Nepali name. Any other input,
     * including a different case, returns an empty string, which leaves the weekday TextView
     * blank.
     */
    private fun getNepaliWeekDay(value: String): String {
        when (value) {
            "Sun" -> {
                return "आइतबार"
            }
            "Mon" -> {
                return "सोमबार"
            }
            "Tue" -> {
                return "मंगलबार"
            }
            "Wed" -> {
                return "बुधबार"
            }
            "Thu" -> {
                return "बिहिबार"
            }
            "Fri" -> {
                return "शुक्रबार"
            }
            "Sat" -> {
                return "शनिबार"
            }
        }
        return ""
    }

    private fun setData() {

    }

}
