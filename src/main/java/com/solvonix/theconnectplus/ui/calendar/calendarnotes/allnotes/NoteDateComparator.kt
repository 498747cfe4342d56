/*
 * Parses each note's eFullDate string with the yyyy-MM-dd pattern in the US locale and compares
 * the resulting dates, logging the first note's date on every comparison.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes

import app.lormeren.tcpcalender.db.DailyNotesEntity
import timber.log.Timber
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

// Orders notes by their full English date, newest first.
class NoteDateComparator internal constructor() : Comparator<DailyNotesEntity> {
    var f: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    override fun compare(o1: DailyNotesEntity, o2: DailyNotesEntity): Int {
        Timber.d("efulldate " + o1.eFullDate)
        try {
            // Comparing o2 to o1 reverses the natural order, so later dates sort first.
            return f.parse(o2.eFullDate) . compareTo ( f . parse (o1.eFullDate))
        } catch (e: ParseException) {
            throw IllegalArgumentException(e)
        }
    }
}
