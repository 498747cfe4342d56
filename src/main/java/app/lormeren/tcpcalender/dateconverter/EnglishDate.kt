package app.lormeren.tcpcalender.dateconverter

/** An AD date: [month] is 1..12 and [date] is the day of the month. */
class EnglishDate(val year: Int, val month: Int, val date: Int)
