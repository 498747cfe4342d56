/*
 * Retrofit endpoint that sends a bodiless POST to refresh-token and emits the reply as a String.
 */
package com.solvonix.theconnectplus.api

import io.reactivex.Observable
import retrofit2.http.POST

interface RefreshTokenApi {

    @POST("refresh-token")
    fun refreshToken(): Observable<String>
}
