/*
 * Root Dagger component that assembles the app-wide object graph from the listed modules and hands
 * out one subcomponent per screen or feature. Subcomponents created here can inject every binding
 * of this graph, such as the Room database, DAOs, the login repository and the ViewModel factory,
 * and they can add their own. Because the component is @Singleton, each singleton binding is
 * created once per MainComponent instance.
 */
package com.solvonix.theconnectplus.di.modules

import com.solvonix.theconnectplus.ui.auth.forgotpassword.di.ForgotPasswordModule
import com.solvonix.theconnectplus.ui.auth.forgotpassword.di.ForgotPasswordSubComponent
import com.solvonix.theconnectplus.ui.auth.login.di.LoginModule
import com.solvonix.theconnectplus.ui.auth.login.di.LoginSubComponent
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.di.AddCalenderNotesModule
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.di.AddCalenderNotesSubComponent
import com.solvonix.theconnectplus.ui.main.di.DashboardModule
import com.solvonix.theconnectplus.ui.main.di.DashboardSubComponent
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.di.AddNoticeForStudentModule
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.di.AddNoticeForStudentSubComponent
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.di.AddNoticeForTeacherModule
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.di.AddNoticeForTeacherSubComponent
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.di.StaffNoticeModule
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.di.StaffNoticeSubComponent
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.di.NoticeModule
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.di.NoticeSubComponent
import com.solvonix.theconnectplus.ui.splash.di.SplashSubComponent

import dagger.Component

import javax.inject.Singleton

/**
 * AndroidModule takes a constructor argument, so Dagger cannot create it itself, and an instance
 * must be supplied when this component is built. The order in which modules are listed has no
 * effect.
 */
@Singleton
@Component(
    modules = [
        AndroidModule::class,
        NetworkModule::class,
        DatabaseModule::class,
        RepositoryModule::class,
        ViewModelModule::class,
        LoginModule::class,
        DashboardModule::class,
        AddNoticeForStudentModule::class,
        NoticeModule::class,
        StaffNoticeModule::class,
        AddNoticeForTeacherModule::class,
        AddCalenderNotesModule::class,
        ForgotPasswordModule::class
    ]
)
/**
 * Each method returns a new subcomponent, so calling one twice gives two separate instances.
 */
interface MainComponent {
    fun loginSubComponent(): LoginSubComponent
    fun splashSubComponent(): SplashSubComponent
    fun dashboardSubComponent(): DashboardSubComponent
    fun addNoticeForStudentSubComponent(): AddNoticeForStudentSubComponent
    fun noticeSubComponent(): NoticeSubComponent
    fun staffNoticeSubComponent(): StaffNoticeSubComponent
    fun addNoticeForTeacherSubComponent(): AddNoticeForTeacherSubComponent
    fun addCalenderNotesSubComponent(): AddCalenderNotesSubComponent
    fun forgotPasswordSubComponent(): ForgotPasswordSubComponent
}
