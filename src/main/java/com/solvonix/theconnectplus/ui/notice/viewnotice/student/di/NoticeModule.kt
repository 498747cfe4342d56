/*
 * Supplies NoticeService to Dagger by passing the graph's Moshi, OkHttp builder and preference
 * storage to its constructor; with no scope declared, each injection builds a new service.
 */
package com.solvonix.theconnectplus.ui.notice.viewnotice.student.di

import com.squareup.moshi.Moshi
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.service.NoticeService
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
class NoticeModule {

    @Provides
    fun provideNoticeService(
        mochi: Moshi,
        builder: OkHttpClient.Builder,
        preferenceStorage: SharedPreferenceStorage
    ): NoticeService =
        NoticeService(mochi, builder, preferenceStorage)
}
