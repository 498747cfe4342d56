/*
 * Room queries over months_tbl: two observable LiveData reads, a blocking lookup by date, and a
 * write that replaces all rows.
 */
package app.lormeren.tcpcalender.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/**
 * Data Access Object for the months_tbl table.
 */

@Dao
interface MonthsDao {
    @Query("SELECT * FROM months_tbl")
    fun getMonthsData(): LiveData<List<MonthsEntity>>

    @Query("SELECT * FROM months_tbl WHERE yearReferenceId = :yearReferenceId")
    fun getParticularMonthsData(yearReferenceId: String): LiveData<List<MonthsEntity>>

    /**
     * Returns a list, because under the composite key several rows can share one eFullDate.
     */
    @Query("SELECT * FROM months_tbl WHERE eFullDate= :eFullDate")
    fun getSingleDayData(eFullDate: String): List<MonthsEntity>

    /**
     * Rows that clash on the primary key overwrite the stored ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(users: List<MonthsEntity>)

    @Query("DELETE FROM months_tbl")
    fun deleteAll()

    /**
     * Runs delete and insert in one transaction, so a failed insert rolls the delete back.
     */
    @Transaction
    fun updateMonths(users: List<MonthsEntity>) {
        deleteAll()
        insertAll(users)
    }
}
