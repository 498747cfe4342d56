package com.solvonix.theconnectplus.api.notice

import io.reactivex.Single

import retrofit2.http.GET

/**
 * Both calls hit the "notification" path and return the raw body unparsed.
 */
interface StaffNoticeApi {

    @GET("notification")
    fun getStaffNotice(): Single<String>

    @GET("notification")
    fun deleteNotice(): Single<String>


}
