/*
 * Dagger module that builds an unscoped AuthenticationService from the injected Moshi and
 * OkHttpClient.Builder, so every injection gets a new one.
 */
package com.solvonix.theconnectplus.ui.auth

import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

@Module
class AuthenticationModule {

    @Provides
    fun provideAuthenticationService(mochi: Moshi, builder: OkHttpClient.Builder): AuthenticationService {
        return AuthenticationService(mochi, builder)
    }
}
