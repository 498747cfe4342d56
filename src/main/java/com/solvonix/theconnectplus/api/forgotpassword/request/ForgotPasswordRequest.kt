/*
 * Request body for the forgot endpoint; Moshi writes userName under the JSON key username.
 */
package com.solvonix.theconnectplus.api.forgotpassword.request

import com.squareup.moshi.Json

data class ForgotPasswordRequest(@field:Json(name = "username") val userName: String)
