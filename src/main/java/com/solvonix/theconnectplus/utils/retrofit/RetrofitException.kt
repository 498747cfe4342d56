package com.solvonix.theconnectplus.utils.retrofit

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Retrofit

/**
 * A failed request. For the HTTP kinds errorData holds the server's message.
 */
class RetrofitException(message: String?, val kind: Kind, val errorData: Any?, cause: Throwable?) :
    RuntimeException(message, cause) {

    enum class Kind { HTTP, HTTP_422_WITH_DATA, NETWORK, UNEXPECTED }

    companion object {
        /**
         * The message is the "message" of the JSON error body, else the body, else the status line.
         */
        fun httpErrorWithObject(url: String, response: retrofit2.Response<*>, retrofit: Retrofit): RetrofitException {
            val body = response.errorBody()?.string().orEmpty()
            val message = try {
                JSONObject(body).getString("message")
            } catch (e: JSONException) {
                body.ifBlank { "${response.code()} ${response.message()}" }
            }
            val kind = if (response.code() == 422) Kind.HTTP_422_WITH_DATA else Kind.HTTP
            return RetrofitException(message, kind, message, null)
        }

        fun networkError(e: IOException) = RetrofitException(e.message, Kind.NETWORK, null, e)

        fun unexpectedError(t: Throwable) = RetrofitException(t.message, Kind.UNEXPECTED, null, t)
    }
}
