/*
 * Replaces the activity's note list with a date-sorted copy whenever observed data arrives; an
 * empty emission leaves the current list untouched.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes

import androidx.lifecycle.Observer
import app.lormeren.tcpcalender.db.DailyNotesEntity
import java.util.Collections

class NoteListObserver internal constructor(private val activity: AllNoteListActivity) : Observer<List<DailyNotesEntity>> {
    override fun onChanged(noteList: List<DailyNotesEntity>) {
        if (noteList.isNotEmpty()) {
            activity.noteList.clear()
            // A mutable copy is sorted, so the emitted list is left as it is.
            val newList = ArrayList<DailyNotesEntity>()
            newList.addAll(noteList)
            Collections.sort(newList, NoteDateComparator())
            activity.prepareNoteList(newList)
        }
    }
}
