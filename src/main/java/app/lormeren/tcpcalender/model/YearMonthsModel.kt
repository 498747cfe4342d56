package app.lormeren.tcpcalender.model

import app.lormeren.tcpcalender.db.MonthsEntity
import app.lormeren.tcpcalender.db.YearEntity

/**
 * One parse of calendar data: a year row per month and a row per day cell.
 */
data class YearMonthsModel(
    var yearList: MutableList<YearEntity>,
    var monthsList: MutableList<MonthsEntity>
)
