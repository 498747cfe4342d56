/*
 * Exposes every daily note from the injected DailyNotesDao as LiveData.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import app.lormeren.tcpcalender.db.DailyNotesEntity

import com.solvonix.theconnectplus.db.dailynotes.DailyNotesDao

import javax.inject.Inject

class AllNoteViewModel @Inject constructor(private val dailyNotesDao: DailyNotesDao) : ViewModel() {

    /**
     * Each call forwards the DAO's LiveData, and the ViewModel keeps no copy of it.
     */
    fun getAllNotes(): LiveData<List<DailyNotesEntity>> = dailyNotesDao.getAllDailyNotes()
}
