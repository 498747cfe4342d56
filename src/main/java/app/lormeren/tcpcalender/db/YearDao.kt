/*
 * Room access to yearEntity rows: writes replace rows by id, and reads return years with their
 * month days attached, either as observable LiveData or as plain blocking lists.
 */
package app.lormeren.tcpcalender.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface YearDao {
    /**
     * REPLACE overwrites a row whose id already exists instead of failing on the conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(yearValue: MutableList<YearEntity>)

    @Delete
    fun delete(yearValue: YearEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(yearValue: YearEntity)

    @Query("select * from yearEntity")
    fun getAllYears(): LiveData<MutableList<YearEntity>>

    @Transaction
    @Query("select * from yearEntity")
    fun getYearData(): LiveData<List<YearWithMonths>>

    @Transaction
    @Query("select * from yearEntity")
    fun getAllYearData(): LiveData<List<YearWithMonths>>


    @Transaction
    @Query("select * from yearEntity")
    fun getYearDataOnce(): List<YearWithMonths>


    @Transaction
    @Query("select * from yearEntity where year = :year and months = :month")
    fun getYearDataForParticularYearAndMonth(year: Int, month: String): LiveData<List<YearWithMonths>>


    @Transaction
    @Query("select * from yearEntity where year = :year")
    fun getYearDataByYear(year: Int): List<YearWithMonths>


    /**
     * Deletes every year row first, so any year missing from yearValue is gone afterwards; an
     * empty list leaves the table empty.
     */
    fun updateYears(yearValue: MutableList<YearEntity>) {
        deleteAll()
        insertAll(yearValue)
    }


    @Query("Delete from yearEntity")
    fun deleteAll()

    @Query("Delete from yearEntity")
    fun truncate()
}
