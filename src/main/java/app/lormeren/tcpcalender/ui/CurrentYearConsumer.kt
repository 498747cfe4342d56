/*
 * Copies the first row not flagged otherMonthsDay into the fragment as its current year, month,
 * day, monthlyDataL and arrayPosition, then stops; a null or all-flagged list changes nothing.
 */
package app.lormeren.tcpcalender.ui

import app.lormeren.tcpcalender.db.MonthsEntity

import io.reactivex.functions.Consumer

internal class CurrentYearConsumer(private val owner: DemoPeaceCalendarFragment) :
    Consumer<List<MonthsEntity>?> {
    override fun accept(dayData: List<MonthsEntity>?) {
        dayData?.forEach {
            if (!it.otherMonthsDay) {
                owner.currentYear = it.nepYear
                owner.currentMonths = it.nepMonths
                owner.currentDay = it.nDate
                // month index shifted by one year of months
                owner.arrayPosition = it.nepMonths - 1 + 12
                owner.monthlyDataL = it
                return
            }
        }
    }
}
