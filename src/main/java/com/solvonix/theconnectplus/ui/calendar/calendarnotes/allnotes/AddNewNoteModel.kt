/*
 * Mutable holder that pairs a full date string with nepYear and nepMonths.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes

data class AddNewNoteModel (
    var eFullDate:String,
    var nepYear:Int,
    var nepMonths:Int
)
