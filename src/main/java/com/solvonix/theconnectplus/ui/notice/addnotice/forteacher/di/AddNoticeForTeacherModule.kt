/*
 * Dagger module that builds AddNoticeForTeacherService from a Moshi instance, an
 * OkHttpClient.Builder and SharedPreferenceStorage, all of which the enclosing component graph
 * must supply.
 */
package com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.di

import com.squareup.moshi.Moshi
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.service.AddNoticeForTeacherService
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

@Module
class AddNoticeForTeacherModule {

    /**
     * Having no scope annotation, this provider builds a new service for each injection.
     */
    @Provides
    fun provideAddNoticeForTeacherService(
        mochi: Moshi,
        builder: OkHttpClient.Builder,
        preferenceStorage: SharedPreferenceStorage
    ) = AddNoticeForTeacherService(mochi, builder, preferenceStorage)
}
