package com.solvonix.theconnectplus.ui.auth.di

import com.solvonix.theconnectplus.ui.auth.AuthenticationActivity

/**
 * @info: DI for Authentication services
 */
interface AuthenticationSubComponent {
    fun inject(authenticationActivity: AuthenticationActivity)
}
