/*
 * Dagger subcomponent that installs LoginModule and offers member injection into the login
 * fragment, authentication activity, logged-in user list fragment and main activity, so their
 * injected fields can draw on LoginService.
 */
package com.solvonix.theconnectplus.ui.auth.login.di

import com.solvonix.theconnectplus.ui.auth.AuthenticationActivity
import com.solvonix.theconnectplus.ui.auth.login.LoginFragment
import com.solvonix.theconnectplus.ui.auth.loginuserlist.LoggedInUserListFragment
import com.solvonix.theconnectplus.ui.main.MainActivity
import dagger.Subcomponent

@Subcomponent(modules = [(LoginModule::class)])
interface LoginSubComponent {
    fun inject(loginFragment: LoginFragment?)
    fun inject(activityLogin: AuthenticationActivity?)
    fun inject(selectUserLoginFragment: LoggedInUserListFragment?)
    fun inject(activityMain: MainActivity?)
}
