/*
 * Builds and lazily caches a Retrofit CalendarEventsApi using the same base URL, call adapters and
 * converters as the dashboard service. Its client is the injected builder built as it is, so no
 * Authorization header or token refresh is added here. Calls return RxJava2 types subscribed on
 * the io scheduler.
 */
package com.solvonix.theconnectplus.ui.main.service

import com.squareup.moshi.Moshi
import com.solvonix.theconnectplus.api.events.CalendarEventsApi
import com.solvonix.theconnectplus.utils.retrofit.RxErrorHandlingCallAdapterFactory
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage

import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class EventsService constructor(private val mochi: Moshi, private val builder: OkHttpClient.Builder, private val preferenceStorage: SharedPreferenceStorage) {

    private var calendarEventsApiCache: CalendarEventsApi? = null

    /**
     * Nothing is added to the builder, so requests carry only what the injected builder already
     * had set up.
     */
    private fun getOkHttpClient() = builder.build()

    private fun createTcpRetrofit(): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://native.school-portal.example/api/v1/")
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create())
            .client(getOkHttpClient())
            .build()

    /**
     * The first call builds the API, and later calls reuse that instance.
     */
    fun getCalendarEventsApi(): CalendarEventsApi {
        if (calendarEventsApiCache == null)
            calendarEventsApiCache = createTcpRetrofit().create(CalendarEventsApi::class.java)
        return calendarEventsApiCache!!
    }
}
