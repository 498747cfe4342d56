package com.solvonix.theconnectplus.api.events

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface CalendarEventsApi {

    /**
     * The client id is the signed-in user's school; the dates ("yyyy-MM-dd") are those of the
     * calendar's three BS years.
     */
    @GET("events")
    @Headers(value = ["Content-Type: text/html"])
    fun getEventsResponse(@Query("client_id") clientId: String, @Query("start_date") startDate: String, @Query("end_date") endDate: String): Single<String>
}
