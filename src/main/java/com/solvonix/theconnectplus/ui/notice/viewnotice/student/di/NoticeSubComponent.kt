/*
 * Dagger subcomponent that injects NoticeActivity using the bindings from NoticeModule, such as
 * NoticeService.
 */
package com.solvonix.theconnectplus.ui.notice.viewnotice.student.di

import com.solvonix.theconnectplus.ui.notice.viewnotice.student.NoticeActivity
import dagger.Subcomponent

@Subcomponent(modules = [NoticeModule::class])
interface NoticeSubComponent {
    fun inject(noticeActivity: NoticeActivity)
}
