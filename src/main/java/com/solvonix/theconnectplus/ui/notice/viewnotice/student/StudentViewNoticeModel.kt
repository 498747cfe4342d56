/*
 * Immutable holder for one student notice's display fields, all kept as strings.
 */
package com.solvonix.theconnectplus.ui.notice.viewnotice.student

data class StudentViewNoticeModel(
    val logo: String,
    val instituteName: String,
    val date: String,
    val title: String,
    val description: String,
    val attachment: String,
    val readMoreLink: String)
