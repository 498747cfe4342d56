/*
 * Retrofit contract that POSTs a ForgotPasswordRequest as the body to forgot and returns the
 * unparsed reply as one String.
 */
package com.solvonix.theconnectplus.api.forgotpassword

import com.solvonix.theconnectplus.api.forgotpassword.request.ForgotPasswordRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface ForgotPasswordApi {

    @POST("forgot")
    fun forgotPassword(@Body forgotPasswordRequest: ForgotPasswordRequest): Single<String>
}
