/*
 * One selectable entry, held as an id and a display name.
 */
package com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.model

data class FacultyModel (
    val id : String,
    val name : String
)
