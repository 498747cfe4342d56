/*
 * Room row for one year and month record, keyed by a string id that monthsEntity rows reference.
 */
package app.lormeren.tcpcalender.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "yearEntity")
data class YearEntity(@PrimaryKey var id: String, var year: Int, var months: String,
                      var monthsId: Int, var engStartMonths: String, var engEndMonths: String, var engYear: String
)
