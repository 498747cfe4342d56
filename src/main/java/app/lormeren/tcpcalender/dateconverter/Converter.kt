/*
 * Maps AD dates to BS and back through one count of days since the anchor, all in UTC.
 * getNepaliDate subtracts BS month lengths from that count until part of a month is left.
 * getEnglishDate adds them up. The companion's epoch-day helpers turn the count to and from
 * Gregorian fields.
 */
package app.lormeren.tcpcalender.dateconverter

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * Converts between AD and BS dates; months are 1..12 on both sides. Days are counted from the
 * anchor BS 2000-01-01 = AD 1943-04-14 through the BS month lengths of [NepaliDate.getDaysOf],
 * so a day past the end of its month runs on into the next month.
 */
class Converter {

    private val bsCalendar = NepaliDate()

    fun getNepaliDate(engYear: Int, engMonth: Int, engDay: Int): NepaliDate {
        val epochDay = toEpochDay(engYear, engMonth, engDay)
        // Days since the anchor; the anchor day itself gives 0, which becomes gatey 1 of month 1.
        var days = epochDay - ANCHOR_EPOCH_DAY
        require(days >= 0) { "AD $engYear-$engMonth-$engDay is before BS ${NepaliDate.FIRST_YEAR}" }
        var year = NepaliDate.FIRST_YEAR
        var month = 1
        // Stops once days is below the month's length, so days + 1 is the 1-based day. For
        // example, 40 days into a 31-day month 1 leaves 9, which is day 10 of month 2 if that
        // month is longer.
        while (days >= bsCalendar.getDaysOf(year, month)) {
            days -= bsCalendar.getDaysOf(year, month)
            if (month == 12) {
                year++
                month = 1
            } else {
                month++
            }
        }
        // The AD fields come from the epoch day, not the arguments, so lenient overflow is
        // normalized: AD month 2, day 30 comes back as the matching March day.
        val adDate = fromEpochDay(epochDay)
        return NepaliDate().apply {
            saal = year
            mahina = month
            gatey = days.toInt() + 1
            mahinaInWords = NepaliDate.MONTH_NAMES[month - 1]
            baar = WEEKDAYS[adDate.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY]
            this.engYear = adDate.get(Calendar.YEAR)
            this.engMonth = adDate.get(Calendar.MONTH) + 1
            this.engDay = adDate.get(Calendar.DAY_OF_MONTH)
        }
    }

    fun getEnglishDate(nepYear: Int, nepMonth: Int, nepDay: Int): EnglishDate {
        require(nepYear >= NepaliDate.FIRST_YEAR) { "BS $nepYear is before BS ${NepaliDate.FIRST_YEAR}" }
        var days = nepDay - 1L
        for (year in NepaliDate.FIRST_YEAR until nepYear) {
            for (month in 1..12) days += bsCalendar.getDaysOf(year, month)
        }
        for (month in 1 until nepMonth) days += bsCalendar.getDaysOf(nepYear, month)
        val adDate = fromEpochDay(ANCHOR_EPOCH_DAY + days)
        return EnglishDate(adDate.get(Calendar.YEAR), adDate.get(Calendar.MONTH) + 1, adDate.get(Calendar.DAY_OF_MONTH))
    }

    companion object {
        private const val DAY_MILLIS = 86_400_000L
        private val WEEKDAYS = arrayOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")
        /** Days from 1970-01-01 to AD 1943-04-14, which is BS 2000-01-01. */
        private val ANCHOR_EPOCH_DAY = toEpochDay(1943, 4, 14)

        /**
         * clear() zeroes the time fields, so every instant is a UTC midnight and divides by
         * DAY_MILLIS exactly, even before 1970.
         */
        private fun utcCalendar() = GregorianCalendar(TimeZone.getTimeZone("UTC")).apply { clear() }

        private fun toEpochDay(year: Int, month: Int, day: Int): Long =
            utcCalendar().apply { set(year, month - 1, day) }.timeInMillis / DAY_MILLIS

        private fun fromEpochDay(epochDay: Long): Calendar =
            utcCalendar().apply { timeInMillis = epochDay * DAY_MILLIS }
    }
}
