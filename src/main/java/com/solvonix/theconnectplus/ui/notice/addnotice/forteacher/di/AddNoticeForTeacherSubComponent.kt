/*
 * Dagger subcomponent that uses AddNoticeForTeacherModule to fill the injected members of
 * AddNoticeForTeacherFragment when inject is called.
 */
package com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.di

import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.AddNoticeForTeacherFragment

import dagger.Subcomponent

@Subcomponent(modules = [AddNoticeForTeacherModule::class])
interface AddNoticeForTeacherSubComponent {
    fun inject(fragment: AddNoticeForTeacherFragment)
}
