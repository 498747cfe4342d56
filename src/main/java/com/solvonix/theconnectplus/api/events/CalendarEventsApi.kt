package com.solvonix.theconnectplus.api.events

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers

interface CalendarEventsApi {

    /**
     * The client id and date range are fixed in the path, so callers cannot change them.
     */
    @GET("events?client_id=1&start_date=2019-04-14&end_date=2022-04-13")
    @Headers(value = ["Content-Type: text/html"])
    fun getEventsResponse(): Single<String>
}
