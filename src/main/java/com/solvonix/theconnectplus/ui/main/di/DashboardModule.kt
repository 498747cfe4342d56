/*
 * Dagger module that builds the two dashboard-side services, passing each the same injected Moshi,
 * OkHttpClient.Builder and SharedPreferenceStorage. Neither provider has a scope annotation, so
 * Dagger calls it again and creates a new service for every injection request.
 */
package com.solvonix.theconnectplus.ui.main.di

import com.squareup.moshi.Moshi
import com.solvonix.theconnectplus.ui.main.service.DashboardService
import com.solvonix.theconnectplus.ui.main.service.EventsService
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

@Module
class DashboardModule {
    @Provides
    fun provideDashboardService(
        mochi: Moshi,
        builder: OkHttpClient.Builder,
        preferenceStorage: SharedPreferenceStorage
    ): DashboardService =
        DashboardService(mochi, builder, preferenceStorage)

    @Provides
    fun provideEventsService(
        mochi: Moshi,
        builder: OkHttpClient.Builder,
        preferenceStorage: SharedPreferenceStorage
    ): EventsService =
        EventsService(mochi, builder, preferenceStorage)
}
