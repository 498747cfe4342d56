/*
 * Room row of parent details for a student, stored in parent_info_records and read and written
 * through ParentInfoDao.
 */
package com.solvonix.theconnectplus.db.student.parentinfo

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows one row per student_id and parent_type pair, and the non-null String
 * fields make each column NOT NULL.
 */
@Entity(tableName = "parent_info_records", primaryKeys = ["student_id", "parent_type"])
data class ParentInfoEntity(
    @ColumnInfo(name = "student_id") var studentId: String,
    @ColumnInfo(name = "full_name") var fullName: String,
    @ColumnInfo(name = "photo") var photo: String,
    @ColumnInfo(name = "occupation") var occupation: String,
    @ColumnInfo(name = "office") var office: String,
    @ColumnInfo(name = "parent_type") var parentType: String,
    @ColumnInfo(name = "phone") var phone: String,
    @ColumnInfo(name = "mobile_one") var mobileOne: String,
    @ColumnInfo(name = "mobile_two") var mobileTwo: String,
    @ColumnInfo(name = "email") var email: String,
    @ColumnInfo(name = "facebook") var facebook: String
)
