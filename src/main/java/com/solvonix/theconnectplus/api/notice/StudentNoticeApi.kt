/*
 * Retrofit call that fetches the student notification list as a raw String body.
 */
package com.solvonix.theconnectplus.api.notice

import io.reactivex.Single

import retrofit2.http.GET

interface StudentNoticeApi {

    @GET("notification")
    fun getStudentNotice(): Single<String>

}
