/*
 * Room relation result pairing one YearEntity with every MonthsEntity whose yearReferenceId equals
 * that year's id.
 */
package app.lormeren.tcpcalender.db

import androidx.room.Embedded
import androidx.room.Relation

class YearWithMonths {
    @Embedded
    var yearEntity: YearEntity? = null

    @Relation(parentColumn = "id", entityColumn = "yearReferenceId")
    var monthsEntity: MutableList<MonthsEntity> = mutableListOf()
}
