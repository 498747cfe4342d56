/*
 * Room queries for daily notes, each returned as LiveData that emits again whenever the dailynotes
 * table changes.
 */
package com.solvonix.theconnectplus.db.dailynotes

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import app.lormeren.tcpcalender.db.DailyNotesEntity

import com.solvonix.theconnectplus.db.BaseDao

@Dao
interface DailyNotesDao : BaseDao<DailyNotesEntity> {
    //order by recent ones
    @Query("SELECT * FROM dailynotes ORDER BY date DESC")
    fun getAllDailyNotes(): LiveData<List<DailyNotesEntity>>

    @Query("SELECT * FROM dailynotes where nep_date = :eFullDate ORDER BY date DESC")
    fun getSingleDayNotes(eFullDate: String?): LiveData<List<DailyNotesEntity>>

    /**
     * The year is concatenated into a LIKE pattern: year 2080 gives '%2080%', which matches any
     * nep_date text containing those digits anywhere.
     */
    @Query("SELECT * FROM dailynotes where nep_month = :nepMonths AND nep_date LIKE '%' ||:nepYear || '%' ORDER BY nep_date DESC")
    fun getNotesMonthly(nepMonths: Int, nepYear: Int): LiveData<List<DailyNotesEntity>>
}
