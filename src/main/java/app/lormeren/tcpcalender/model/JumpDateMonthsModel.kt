package app.lormeren.tcpcalender.model

/**
 * A month offered by the jump-to-date spinner.
 */
data class JumpDateMonthsModel(var months: String)
