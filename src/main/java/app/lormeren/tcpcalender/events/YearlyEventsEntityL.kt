/*
 * Room entity for the table yearlyEventsDBL, where each row is one event and every column, dates
 * and the holiday flag included, is stored as a String.
 */
package app.lormeren.tcpcalender.events

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "yearlyEventsDBL")
data class YearlyEventsEntityL(


    var userId: String,
    var title: String,
    var level: String,
    var date: String,
    var fullDate: String,
    var description: String,
    var nepyear: String,
    var nepmonth: String,
    var nepDate: String,
    var toDate: String,
    var tithi: String,
    var isHoliday : String


) {
    /**
     * Declared outside the constructor, so data-class equals, hashCode and copy ignore it; Room
     * assigns a value on insert while it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
