/*
 * Dagger subcomponent built on the empty notes module; it offers member injection for the
 * add-notes fragment and the two note activities.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.di

import com.solvonix.theconnectplus.ui.calendar.calendarnotes.AddCalenderNotesFragment
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes.AllNoteListActivity
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes.NotesDetailActivity

import dagger.Subcomponent

@Subcomponent(modules = [AddCalenderNotesModule::class])
interface AddCalenderNotesSubComponent {
    fun inject(calendarNoteFragment: AddCalenderNotesFragment)
    fun inject(allNoteListActivity: AllNoteListActivity)
    fun inject(notesDetailActivity: NotesDetailActivity)
}
