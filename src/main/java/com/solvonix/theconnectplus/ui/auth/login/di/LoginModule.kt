/*
 * Dagger module that builds LoginService from the injected Moshi instance and OkHttp client
 * builder; because it is unscoped, each request gets a new service.
 */
package com.solvonix.theconnectplus.ui.auth.login.di

import com.squareup.moshi.Moshi
import com.solvonix.theconnectplus.ui.auth.login.service.LoginService
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
class LoginModule {
    @Provides
    fun provideLoginService(mochi: Moshi, builder: OkHttpClient.Builder): LoginService {
        return LoginService(mochi,builder)
    }
}
