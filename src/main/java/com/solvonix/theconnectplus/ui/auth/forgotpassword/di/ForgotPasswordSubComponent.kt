/*
 * Dagger subcomponent that uses ForgotPasswordModule to inject dependencies into
 * ForgotPasswordFragment.
 */
package com.solvonix.theconnectplus.ui.auth.forgotpassword.di

import com.solvonix.theconnectplus.ui.auth.forgotpassword.ForgotPasswordFragment
import dagger.Subcomponent

@Subcomponent(modules = [ForgotPasswordModule::class])
interface ForgotPasswordSubComponent {
    fun inject(forgotPasswordFragment: ForgotPasswordFragment)
}
