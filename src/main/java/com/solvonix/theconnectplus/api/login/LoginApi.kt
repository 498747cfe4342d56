/*
 * Retrofit contract that POSTs LoginRequest credentials to login and returns the unparsed reply
 * String.
 */
package com.solvonix.theconnectplus.api.login

import com.solvonix.theconnectplus.api.login.request.LoginRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi {

    @POST("login")
    fun getToken(@Body loginRequest: LoginRequest): Single<String>
}
