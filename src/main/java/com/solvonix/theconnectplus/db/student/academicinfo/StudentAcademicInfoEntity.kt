/*
 * Room table academic_info holding one student's academic placement as text fields, keyed by
 * student id.
 */
package com.solvonix.theconnectplus.db.student.academicinfo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "academic_info")
data class StudentAcademicInfoEntity(
    @ColumnInfo(name = "user_id") var userId: String,
    @ColumnInfo(name = "student_id") @PrimaryKey var studentId: String,
    @ColumnInfo(name = "faculty") var faculty: String,
    @ColumnInfo(name = "level") var level: String,
    @ColumnInfo(name = "course") var couse: String,
    @ColumnInfo(name = "session") var session: String,
    @ColumnInfo(name = "sclass") var sclass: String,
    @ColumnInfo(name = "section") var section: String,
    @ColumnInfo(name = "roll_number") var rollNum: String,
    @ColumnInfo(name = "house") var house: String
)
