/*
 * Dagger subcomponent that uses the staff notice module to inject dependencies into the staff
 * notice activity.
 */
package com.solvonix.theconnectplus.ui.notice.viewnotice.staff.di

import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.StaffNoticeActivity
import dagger.Subcomponent

@Subcomponent(modules = [StaffNoticeModule::class])
interface StaffNoticeSubComponent {
    fun inject(staffNoticeActivity: StaffNoticeActivity)
}
