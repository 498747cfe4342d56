/*
 * Dagger module that builds the app's Room database and exposes each of its DAOs. The database
 * provider needs the Context that AndroidModule supplies. Every DAO provider then takes the
 * singleton TcpNativeDb from the graph, so all DAOs work on the same database instance and file.
 */
package com.solvonix.theconnectplus.di.modules

import android.content.Context

import androidx.room.Room

import com.solvonix.theconnectplus.db.TcpNativeDb
import com.solvonix.theconnectplus.db.dailynotes.DailyNotesDao
import com.solvonix.theconnectplus.db.events.YearlyEventsDao
import com.solvonix.theconnectplus.db.student.academicinfo.StudentAcademicInfoDao
import com.solvonix.theconnectplus.db.student.address.StudentAddressDao
import com.solvonix.theconnectplus.db.student.category.StudentCategoryDao
import com.solvonix.theconnectplus.db.student.parentinfo.ParentInfoDao
import com.solvonix.theconnectplus.db.user.UserLoginDao
import com.solvonix.theconnectplus.db.user.student.StudentDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Suppress("unused")
@Module
class DatabaseModule {

    /**
     * Built once per component under the file name calendar_tcp-db; changing that name would make
     * Room open a different, empty database file.
     */
    @Singleton
    @Provides
    fun providesFixItDatabase(context: Context): TcpNativeDb =
        Room.databaseBuilder(
                context,
                TcpNativeDb::class.java,
                "calendar_tcp-db"
        ).build()


    /**
     * Scoping each DAO as a singleton means every injection site shares one DAO object rather than
     * asking the database for it again.
     */
    @Singleton
    @Provides
    fun provideNormalUserDao(database: TcpNativeDb): StudentDao = database.normalUserDao()

    @Singleton
    @Provides
    fun provideStudentAcademicInfoDao(database: TcpNativeDb): StudentAcademicInfoDao = database.studentAcademicInfoDao()

    @Singleton
    @Provides
    fun provideStudentAddressDao(database: TcpNativeDb): StudentAddressDao = database.studentAddressDao()

    @Singleton
    @Provides
    fun provideStudentCategoryDao(database: TcpNativeDb): StudentCategoryDao = database.studentCategoryDao()

    @Singleton
    @Provides
    fun provideParentInfoDao(database: TcpNativeDb): ParentInfoDao = database.parentInfoDao()

    @Singleton
    @Provides
    fun provideUserLoginDao(database: TcpNativeDb): UserLoginDao = database.userLoginDao()

    @Singleton
    @Provides
    fun provideYearlyEventsDao(database: TcpNativeDb): YearlyEventsDao = database.yearlyEventsDao()

    @Singleton
    @Provides
    fun provideDailyNotesDao(database: TcpNativeDb): DailyNotesDao = database.dailyNotesDao()

}
