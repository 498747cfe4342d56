/*
 * Callback interface for showing dates and their details: implementers get either a NepaliDate or
 * English year, month and day ints, along with the MonthsEntity list to render.
 */
package app.lormeren.tcpcalender.listeners

import app.lormeren.tcpcalender.dateconverter.NepaliDate
import app.lormeren.tcpcalender.db.MonthsEntity

interface TodayListener {

    fun updateDataInTopCardViewCalendar(nepaliDate: NepaliDate, serverDataList: List<MonthsEntity>)

    fun showDayDetail(monthlyData: MonthsEntity)

    fun addNewNote(monthlyData: MonthsEntity)

    /**
     * Has an empty default body, so implementers may leave it out, while every other member here
     * must be overridden.
     */
    fun calenderDownloadedSuccessfully() {}
    fun showCurrentMonthWithDateDetailsInTopCardView(
        englishYear: Int,
        englishMonth: Int,
        englishDay: Int,
        serverDataList: List<MonthsEntity>
    )

    /**
     * Month and year arrive as Strings here, unlike the Int date parts passed above.
     */
    fun updateCalenderYearMonthsForEvent(months: String, year : String)


}
