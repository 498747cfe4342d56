/*
 * Callback interface with five abstract methods, where day clicks and loaded calendar data arrive
 * as MonthsEntity values and the navigation and current-date callbacks take no arguments.
 */
package app.lormeren.tcpcalender.listeners

import app.lormeren.tcpcalender.db.MonthsEntity

interface OnCalenderDayClickedListener {
    fun onDateClicked(monthlyData: MonthsEntity)

    fun onPreviousMonthsClicked()

    fun onNextMonthsClicked()

    fun getCalendarData(it: List<MonthsEntity>)

    fun onCurrentDateSet()
}
