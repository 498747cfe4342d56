/*
 * Room access to yearly events: LiveData queries by month or exact date, a blocking single-day
 * lookup, and a full replace of the table. The replace deletes every row and reinserts the given
 * list inside one transaction.
 */
package com.solvonix.theconnectplus.db.events

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

import app.lormeren.tcpcalender.events.YearlyEventsEntityL

@Dao
interface YearlyEventsDao {
    //to fetch all the events
    @Query("SELECT * FROM yearly_events  ORDER BY events_datetime_nep ASC")
    fun getEventsData(): LiveData<List<YearlyEventsEntityL>>

    @Query("SELECT * FROM yearly_events WHERE nep_month=:nepmonth and nep_year = :nepyear ")
    fun getEventsMonthly(nepmonth: String?, nepyear: String?): LiveData<List<YearlyEventsEntityL>>

    @Query("SELECT * FROM yearly_events WHERE events_datetime_nep = :fullDate")
    fun getTodaysEvents(fullDate: String?): LiveData<List<YearlyEventsEntityL>>

    /**
     * Unlike its neighbours this returns a plain list, so it runs synchronously and must be called
     * off the main thread.
     */
    @Query("SELECT * FROM yearly_events WHERE events_datetime_nep = :eFullDate")
    fun getSingleDayEvents(eFullDate: String?): List<YearlyEventsEntityL>?

    @Insert
    fun insertAll(users: List<YearlyEventsEntityL?>?)

    //to delete all events
    @Query("DELETE FROM yearly_events" )
    fun deleteAll()

    /**
     * Because delete and insert share one transaction, a failing insert rolls back the delete and
     * the old events stay in place.
     */
    @Transaction
    fun updateEvents(users: List<YearlyEventsEntityL?>) {
        deleteAll()
        insertAll(users)
    }
}
