/*
 * Dagger subcomponent that fills the student notice activity's injected fields from its module's
 * service binding.
 */
package com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.di

import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.AddNoticeForStudentActivity
import dagger.Subcomponent

@Subcomponent(modules = [AddNoticeForStudentModule::class])
interface AddNoticeForStudentSubComponent {
    fun inject(addNoticeForStudentActivity: AddNoticeForStudentActivity)
}
