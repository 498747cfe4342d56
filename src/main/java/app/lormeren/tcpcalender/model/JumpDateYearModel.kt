package app.lormeren.tcpcalender.model

/**
 * A year offered by the jump-to-date spinner.
 */
data class JumpDateYearModel(var year: Int)
