/*
 * Dagger module that builds the staff notice service from the injected Moshi instance, the shared
 * OkHttp builder and the preference storage; the staff notice subcomponent installs it.
 */
package com.solvonix.theconnectplus.ui.notice.viewnotice.staff.di

import com.squareup.moshi.Moshi
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.service.StaffNoticeService
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
class StaffNoticeModule {

    @Provides
    fun provideStaffNoticeService(
        mochi: Moshi,
        builder: OkHttpClient.Builder,
        preferenceStorage: SharedPreferenceStorage
    ) : StaffNoticeService =  StaffNoticeService(mochi, builder, preferenceStorage)

}
