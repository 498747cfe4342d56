package app.lormeren.tcpcalender.localcalendar.interfaces

import app.lormeren.tcpcalender.dateconverter.NepaliDate
import app.lormeren.tcpcalender.db.MonthsEntity

/**
 * A day of the local calendar grid was picked: its date and the stored rows of the shown month.
 */
interface LocalOnDateClicked {
    fun onDateClickedLocal(nepaliDate: NepaliDate, serverDataMontEntity: List<MonthsEntity>)
}
