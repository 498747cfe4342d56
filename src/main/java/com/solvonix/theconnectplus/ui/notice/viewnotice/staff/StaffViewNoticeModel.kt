package com.solvonix.theconnectplus.ui.notice.viewnotice.staff

/**
 * Every field is a raw string from the notice JSON; title comes from "note", id is the notice's key.
 */
data class StaffViewNoticeModel(
    val logo: String,
    val instituteName: String,
    val date: String,
    val title: String,
    val description: String,
    val attachment: String,
    val readMoreLink: String,
    val id: String
)
