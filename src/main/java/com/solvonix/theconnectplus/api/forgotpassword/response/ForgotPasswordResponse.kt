/*
 * Moshi model of a reply envelope that carries a status, the server time, a numeric response code
 * and a message.
 */
package com.solvonix.theconnectplus.api.forgotpassword.response

import com.squareup.moshi.Json

/**
 * The JSON data value is stored in the property named issued, not in one named data.
 */
data class ForgotPasswordResponse(@field:Json(name = "status") val status: String,
                                  @field:Json(name = "server_time") val serverTime: String,
                                  @field:Json(name = "response_code") val responseCode: Int,
                                  @field:Json(name = "message") val message: String,
                                  @field:Json(name = "data") val issued: String)
