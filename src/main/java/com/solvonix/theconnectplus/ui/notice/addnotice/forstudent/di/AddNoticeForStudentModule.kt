/*
 * Provides the Dagger binding for the notice-for-student service, passing the injected Moshi,
 * OkHttp builder and stored preferences straight into its constructor.
 */
package com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.di

import com.squareup.moshi.Moshi
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.service.AddNoticeForStudentService
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
class AddNoticeForStudentModule {

    @Provides
    fun provideAddNoticeForStudentService(mochi: Moshi, builder: OkHttpClient.Builder, preferenceStorage: SharedPreferenceStorage) : AddNoticeForStudentService{

        // Unscoped, so each injection gets a new service with its own cached API.
        return AddNoticeForStudentService(mochi, builder, preferenceStorage)

    }

}
