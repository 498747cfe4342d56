/*
 * Looks up the database rows for one day: the calendar's current time is formatted with the given
 * pattern and passed to getSingleDayData, while a null DAO yields null and no query runs.
 */
package app.lormeren.tcpcalender.ui

import app.lormeren.tcpcalender.db.MonthsDao
import app.lormeren.tcpcalender.db.MonthsEntity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.Callable

internal class CurrentYearCallable(
    private val monthsDb: MonthsDao?,
    private val dateTimeFormatter: SimpleDateFormat,
    private val calendar: Calendar) :
    Callable<List<MonthsEntity>?> {
    override fun call(): List<MonthsEntity>? {
        return monthsDb?.getSingleDayData(dateTimeFormatter.format(calendar.time))
    }

}
