/*
 * Room row for the student_profile table, with one student profile per user_id and every column a
 * non-null String. StudentDao reads rows into this class and writes them from it. Each property
 * maps to the column named in its ColumnInfo, so dob is stored as date_of_birth.
 */
package com.solvonix.theconnectplus.db.user.student

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * As a data class, its equals and copy cover all 23 columns. The three logIn columns are val, so
 * code can change them only through copy(), while the other columns are var. Because userId is the
 * primary key, StudentDao.insertAll replaces a stored profile that has the same userId rather than
 * adding a second one.
 */
@Entity(tableName = "student_profile")
data class StudentEntity(
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    var userId: String,

    @ColumnInfo(name = "student_id")
    var studentId: String,

    @ColumnInfo(name = "full_name")
    var fullName: String,

    @ColumnInfo(name = "title")
    var title: String,

    @ColumnInfo(name = "first_name")
    var firstName: String,

    @ColumnInfo(name = "middle_name")
    var middleName: String,

    @ColumnInfo(name = "last_name")
    var lastName: String,

    @ColumnInfo(name = "registration_no")
    var registrationNo: String,

    @ColumnInfo(name = "unique_id")
    var uniqueId: String,

    @ColumnInfo(name = "user_type")
    var userType: String,

    @ColumnInfo(name = "date_of_birth")
    var dob: String,

    @ColumnInfo(name = "gender")
    var gender: String,

    @ColumnInfo(name = "blood_group")
    var bloodGroup: String,

    @ColumnInfo(name = "nationality")
    var nationality: String,

    @ColumnInfo(name = "ethnicity")
    var ethnicity: String,

    @ColumnInfo(name = "birth_place")
    var birthPlace: String,

    @ColumnInfo(name = "native_language")
    var nativeLanguage: String,

    @ColumnInfo(name = "religion")
    var religion: String,

    @ColumnInfo(name = "email")
    var email: String,

    @ColumnInfo(name = "image")
    var image: String,

    @ColumnInfo(name = "logIn_email")
    val logInEmail: String,

    @ColumnInfo(name = "logIn_fullName")
    val logInFullName: String,

    @ColumnInfo(name = "logIn_fullPhoto")
    val logInFullPhoto: String

)
