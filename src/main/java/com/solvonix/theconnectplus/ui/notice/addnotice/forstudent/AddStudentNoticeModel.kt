/*
 * Bundles one notice's ids, text, file and SMS and email settings as plain strings, plus a list of
 * students.
 */
package com.solvonix.theconnectplus.ui.notice.addnotice.forstudent

/**
 * As a data class, its equality, hashCode, copy and toString use all fifteen constructor
 * properties.
 */
data class AddStudentNoticeModel (
    var client_id: String,
    var faculty_id:String,
    var level_id:String,
    var class_id:String,
    var section_id:String,
    var note:String,
    var description:String,
    var file:String,
    var sms_type:String,
    var sms_text:String,
    var sms_students:String,
    var sms_parents:String,
    var email_students:String,
    var email_parents:String,
    var studentList:List<String>
)
