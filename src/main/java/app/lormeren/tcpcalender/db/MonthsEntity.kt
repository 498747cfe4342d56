/*
 * Room table row for one calendar day, linked to its yearEntity row through yearReferenceId.
 */
package app.lormeren.tcpcalender.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * nFullDate is the primary key, so two days sharing that string cannot both be stored.
 */
@Entity(tableName = "monthsEntity")
data class MonthsEntity(
        var nDate: Int, var eDate: Int,
        @PrimaryKey var nFullDate: String, var eFullDate: String,
        var otherMonthsDay: Boolean, var yearReferenceId: String,
        var nepMonths: Int, var nepYear: Int, var tithi: String, var description: String
        , var imageUrl: String,
        var isholiday: String
) : Serializable
