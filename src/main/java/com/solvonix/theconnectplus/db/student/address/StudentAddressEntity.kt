/*
 * Room entity for a student's address, keyed on userId and studentId together, so each pair has
 * one row.
 */
package com.solvonix.theconnectplus.db.student.address

import androidx.room.Entity

@Entity(primaryKeys = ["userId", "studentId"])
data class StudentAddressEntity(
        var userId:String,
        var studentId: String,
        var place: String,
        var district: String,
        var zone: String,
        var state: String,
        var country: String
 )
