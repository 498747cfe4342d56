/*
 * Room database that ties eight entity tables to their DAOs: login, student profile, academic
 * info, category, address and parent info, plus daily notes and yearly events from the calendar
 * package. Room generates the concrete class, and callers reach each table only through the
 * abstract DAO accessors.
 */
package com.solvonix.theconnectplus.db

import androidx.room.Database
import androidx.room.RoomDatabase

import app.lormeren.tcpcalender.db.DailyNotesEntity
import app.lormeren.tcpcalender.events.YearlyEventsEntityL

import com.solvonix.theconnectplus.db.dailynotes.DailyNotesDao
import com.solvonix.theconnectplus.db.events.YearlyEventsDao
import com.solvonix.theconnectplus.db.student.academicinfo.StudentAcademicInfoDao
import com.solvonix.theconnectplus.db.student.academicinfo.StudentAcademicInfoEntity
import com.solvonix.theconnectplus.db.student.address.StudentAddressDao
import com.solvonix.theconnectplus.db.student.address.StudentAddressEntity
import com.solvonix.theconnectplus.db.student.category.StudentCategoryDao
import com.solvonix.theconnectplus.db.student.category.StudentCategoryEntity
import com.solvonix.theconnectplus.db.student.parentinfo.ParentInfoDao
import com.solvonix.theconnectplus.db.student.parentinfo.ParentInfoEntity
import com.solvonix.theconnectplus.db.user.UserLoginDao
import com.solvonix.theconnectplus.db.user.UserLoginEntity
import com.solvonix.theconnectplus.db.user.student.StudentDao
import com.solvonix.theconnectplus.db.user.student.StudentEntity

/**
 * At version 1 with no exported schema, changing any listed entity's columns needs a higher
 * version and a migration or destructive fallback. Without one, Room fails when it opens an
 * existing database.
 */
@Database(
    entities = [UserLoginEntity::class,
        StudentEntity::class,
        StudentAcademicInfoEntity::class,
        DailyNotesEntity::class,
        YearlyEventsEntityL::class,
        StudentCategoryEntity::class,
        StudentAddressEntity::class,
        ParentInfoEntity::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Each abstract accessor returns a DAO whose generated code runs against this database instance.
 */
abstract class TcpNativeDb : RoomDatabase() {
    abstract fun userLoginDao(): UserLoginDao
    abstract fun dailyNotesDao(): DailyNotesDao
    abstract fun yearlyEventsDao(): YearlyEventsDao
    abstract fun normalUserDao(): StudentDao
    abstract fun studentAcademicInfoDao(): StudentAcademicInfoDao
    abstract fun studentCategoryDao(): StudentCategoryDao
    abstract fun studentAddressDao(): StudentAddressDao
    abstract fun parentInfoDao(): ParentInfoDao
}
