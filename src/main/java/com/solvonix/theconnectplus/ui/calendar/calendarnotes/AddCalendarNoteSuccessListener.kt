/*
 * Callback for a saved calendar note, passing its nepMonths, nepYear and detail text.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes

interface AddCalendarNoteSuccessListener {
    fun onCalendarNoteAddedSuccessFully(nepMonths: Int, nepYear: Int, notesDetail: String)
}
