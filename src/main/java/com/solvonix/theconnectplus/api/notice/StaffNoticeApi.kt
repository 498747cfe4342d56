/*
 * Retrofit calls that fetch the staff notification list and delete one notification by its id,
 * each returning the raw body as a Single.
 */
package com.solvonix.theconnectplus.api.notice

import io.reactivex.Single

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

interface StaffNoticeApi {

    @GET("notification")
    fun getStaffNotice(): Single<String>

    @DELETE("notification/{id}")
    fun deleteNotice(@Path("id") id: String): Single<String>


}
