/*
 * Retrofit declarations for the calendar service. Each method returns the raw response body as a
 * String, wrapped in a Call that the caller must execute.
 */
package app.lormeren.tcpcalender.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface CalenderApi {

    @Headers("Content-Type: text/html")
    @GET("v1/get-yearly-calendar")
    fun getCalenderResponse(): Call<String>

    @Headers("Content-Type: text/html")
    @GET("v1/get-three-calendar-year")
    fun getThreeYearCalenderResponse(): Call<String>

    @Headers("Content-Type: text/html")
    @GET("v1/get-yearly-calendar")
    fun getPreviousYearResponse(): Call<String>

    @Headers("Content-Type: text/html")
    @GET("v1/get-yearly-calendar")
    fun getNextYearResponse(): Call<String>

    /**
     * Year and month travel as query parameters on the filter path.
     */
    @Headers("Content-Type: text/html")
    @GET("v1/get-calendar-filter")
    fun getSelectedMonthsResponse(@Query("year") year: String, @Query("month") month:String): Call<String>

    /**
     * Client id and date range are fixed in the path, so every call asks for the same window.
     */
    @Headers("Content-Type: text/html")
    @GET("v1/events?client_id=1&start_date=2019-04-14&end_date=2022-04-13")
    fun getEventsResponse(): Call<String>


}
