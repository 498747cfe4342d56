/*
 * One student entry for a notice, with id, name and roll number.
 */
package com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.model

data class StudentListNoticeModel (
    val id : String,
    val name : String,
    val rollNo :Int
)
