package com.solvonix.theconnectplus.api.login.request

import com.squareup.moshi.Json

// The activation code is sent to the server as the password.
data class LoginRequest(@field:Json(name = "username") val userName: String,
                        @field:Json(name = "password") val activationCode: String,
                        @field:Json(name = "device_id") val deviceId: String)
