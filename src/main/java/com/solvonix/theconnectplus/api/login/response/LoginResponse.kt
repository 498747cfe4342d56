/*
 * Moshi model of a token reply whose JSON keys differ from its property names; for example,
 * .issued and .expires map to issued and expires.
 */
package com.solvonix.theconnectplus.api.login.response

import com.squareup.moshi.Json

/**
 * token and tokenType come from access_token and token_type, and secondsToExpire takes the integer
 * expires_in.
 */
data class LoginResponse(@field:Json(name = "access_token") val token: String,
                         @field:Json(name = "token_type") val tokenType: String,
                         @field:Json(name = "userName") val username: String,
                         @field:Json(name = "expires_in") val secondsToExpire: Int,
                         @field:Json(name = ".issued") val issued: String,
                         @field:Json(name = ".expires") val expires: String)
