/*
 * Plain data holder tying note text to a full date, nepYear and nepMonths.
 */
package app.lormeren.tcpcalender.db

data class DailyNotesEntity(
    var eFullDate: String,
    var nepYear: Int,
    var nepMonths: Int,
    var noteDetail: String
)
