/*
 * Dagger module that creates a ForgotPasswordService from the Moshi and OkHttpClient.Builder
 * supplied by the enclosing graph.
 */
package com.solvonix.theconnectplus.ui.auth.forgotpassword.di

import com.squareup.moshi.Moshi
import com.solvonix.theconnectplus.ui.auth.forgotpassword.service.ForgotPasswordService
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
class ForgotPasswordModule {

    @Provides
    fun provideLoginService(mochi: Moshi, builder: OkHttpClient.Builder) =
        ForgotPasswordService(mochi, builder)
}
