/*
 * Fills a Dagger map from ViewModel class to ViewModel binding and exposes ViewModelFactory as the
 * app's ViewModelProvider.Factory. Each @Binds @IntoMap method adds one entry whose key is the
 * class in its @ViewModelKey. A new screen's ViewModel therefore has no map entry until a matching
 * method is added here. Two methods with the same key make Dagger fail at compile time.
 */
package com.solvonix.theconnectplus.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.solvonix.theconnectplus.ui.auth.AuthenticationViewModel
import com.solvonix.theconnectplus.ui.auth.forgotpassword.ForgotPasswordViewModel
import com.solvonix.theconnectplus.ui.auth.login.LoginViewModel
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.AddCalenderNotesViewModel
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes.AllNoteViewModel
import com.solvonix.theconnectplus.ui.main.DashboardViewModel
import com.solvonix.theconnectplus.ui.main.EventsViewModel
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.AddNoticeForStudentViewModel
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.AddNoticeForTeacherViewModel
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.StaffNoticeViewModel
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.NoticeViewModel
import com.solvonix.theconnectplus.utils.viewmodel.ViewModelFactory
import com.solvonix.theconnectplus.utils.viewmodel.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * [Module] to tell Dagger how to create instances of different [ViewModel]s.
 */
@Suppress("unused")
@Module
abstract class ViewModelModule {

    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * The bound ViewModels carry no scope, so Dagger constructs a new instance, with its own
     * injected dependencies, each time an entry is requested.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AuthenticationViewModel::class)
    internal abstract fun authenticationViewModel(viewModel: AuthenticationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    internal abstract fun loginViewModel(viewModel: LoginViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(ForgotPasswordViewModel::class)
    internal abstract fun forgotPasswordViewModel(viewModel: ForgotPasswordViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(DashboardViewModel::class)
    internal abstract fun dashboardViewModel(viewModel: DashboardViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(EventsViewModel::class)
    internal abstract fun eventsViewModel(viewModel: EventsViewModel): ViewModel

    /**
     * The student and teacher notice screens each use a separate ViewModel class as their key, so
     * each resolves to its own map entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AddNoticeForStudentViewModel::class)
    internal abstract fun addNoticeForStudentViewModel(viewModel: AddNoticeForStudentViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(AddNoticeForTeacherViewModel::class)
    internal abstract fun addNoticeForTeacherViewModel(viewModel: AddNoticeForTeacherViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NoticeViewModel::class)
    internal abstract fun noticeViewModel(viewModel: NoticeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StaffNoticeViewModel::class)
    internal abstract fun staffNoticeViewModel(viewModel: StaffNoticeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddCalenderNotesViewModel::class)
    internal abstract fun addCalenderNotesViewModel(viewModel: AddCalenderNotesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AllNoteViewModel::class)
    internal abstract fun addAllNoteViewModel(viewModel: AllNoteViewModel): ViewModel
}
