/*
 * Builds and caches a Retrofit client for the staff notice API. Its OkHttp client adds a bearer
 * token to each request and refreshes the token when authentication fails. The interceptor reads
 * the stored token on every request. When a 401 or 403 comes back, the authenticator calls the
 * refresh endpoint once under a shared lock, writes the new token back to preference storage and
 * resends the request. Requests that fail while a refresh is running wait on the same lock and
 * then reuse the stored token.
 */
package com.solvonix.theconnectplus.ui.notice.viewnotice.staff.service

import android.util.Log
import com.squareup.moshi.Moshi
import com.solvonix.theconnectplus.api.RefreshTokenApi
import com.solvonix.theconnectplus.api.notice.StaffNoticeApi
import com.solvonix.theconnectplus.utils.retrofit.RxErrorHandlingCallAdapterFactory
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.locks.ReentrantLock
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class StaffNoticeService(
    private val mochi: Moshi,
    private val builder: OkHttpClient.Builder,
    private val preferenceStorage: SharedPreferenceStorage
) {

    /**
     * Created on the first getStaffNoticeApi call and reused afterwards.
     */
    private var noticeApi: StaffNoticeApi? = null

    private fun getOkHttpClient(): OkHttpClient {
        // Adds to the injected builder itself, so each call appends another interceptor and
        // authenticator to it. There is one call per Retrofit built here, including one on every
        // token refresh.
        return builder
            .addInterceptor(HeaderAuthorizationInterceptor(preferenceStorage))
            .authenticator(TokenAuthenticator(preferenceStorage))
            .build()
    }

    private fun createTcpRetrofit(): Retrofit {
        // Retrofit tries call adapter factories in the order they were added, so the
        // error-handling factory gets the first chance to adapt each call. The scalars converter
        // comes first, so String bodies stay raw text for callers to parse as JSON.
        return Retrofit.Builder()
            .baseUrl("https://api.schoolapp.example/api/v1/")
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(
                    Schedulers.io()
                )
            )
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create())
            .client(getOkHttpClient())
            .build()
    }

    fun getStaffNoticeApi(): StaffNoticeApi {
        if (noticeApi == null) {
            noticeApi = createTcpRetrofit().create(StaffNoticeApi::class.java)
        }
        return noticeApi!!
    }


    /**
     * Replaces any existing Authorization header with "Bearer" plus the stored token; for a token
     * abc it sends "Bearer abc". When the stored token is blank, the request goes out unchanged.
     */
    private class HeaderAuthorizationInterceptor(val preferenceStorage: SharedPreferenceStorage) : Interceptor {
        private lateinit var accessToken: String
        private lateinit var tokenType: String

        override fun intercept(chain: Interceptor.Chain): Response {
            // Read on every request so a refreshed token is used.
            accessToken = preferenceStorage.userToken
            tokenType = "Bearer"
            // Logs only whether a token exists, never its value.
            Log.d("ProjectService", "Token : " + if (accessToken.isEmpty()) "empty" else "present")

            var request: Request = chain.request()
            if (accessToken.trim().isNotEmpty() && tokenType.trim().isNotEmpty()) {
                val oldAuthToken = chain.request().headers()["Authorization"]
                // The old header is removed first because addHeader appends, which would otherwise
                // leave two Authorization headers.
                if (!oldAuthToken.isNullOrEmpty()) {
                    request = chain.request().newBuilder()
                        .removeHeader("Authorization")
                        .build()
                }
                request = request.newBuilder()
                    .addHeader("Authorization", "$tokenType $accessToken")
                    .build()
            }
            return chain.proceed(request)
        }
    }

    /**
     * Shared by every authenticator of this service instance, so only one token refresh runs at a
     * time.
     */
    private val lock = ReentrantLock()

    inner class TokenAuthenticator(val preferenceStorage: SharedPreferenceStorage) :
        Authenticator {
        // Returning null tells OkHttp to stop retrying and hand back the failed response.
        override fun authenticate(route: Route?, response: Response): Request? {
            // The refresh call itself refused: its token can't be refreshed.
            if (response.request().url().encodedPath().endsWith("refresh-token")) return null
            if (response.code() == 401 || response.code() == 403) {
                // The first thread to get the lock refreshes the token; the others block until it
                // finishes and then resend their request with the stored token (interceptors
                // don't see retries).
                if (lock.tryLock()) {
                    try {
                        // Runs synchronously on the OkHttp thread. The refresh request passes
                        // through the interceptor, so it carries the current stored token. The
                        // body is expected to look like {"data":{"token":...}}.
                        val responseStr =
                            createTcpRetrofit().create(RefreshTokenApi::class.java).refreshToken()
                                .blockingFirst()
                        Log.d("Authenticator", "Token refresh response received")
                        val responseObject = JSONObject(responseStr)
                        val tempData = responseObject.getJSONObject("data")
                        val newToken = tempData.getString("token")
                        // Stored so that the interceptor and any waiting threads pick up the new
                        // token.
                        preferenceStorage.userToken = newToken
                        return response.request().newBuilder()
                            .header(
                                "Authorization",
                                "Bearer $newToken"
                            )
                            .build() //Updated with proper token
                    } catch (e: Exception) {
                        // On any refresh or parse failure the call gives up.
                        return null //Token refresh failed
                    } finally {
                        lock.unlock()
                    }
                } else {
                    lock.lock()  // To make sure the new token is negotiated before proceeding
                    lock.unlock()
                    // Uses the token saved by the thread that held the lock. If that refresh
                    // failed, this is still the old token.
                    return response.request().newBuilder()
                        .header("Authorization", "Bearer ${preferenceStorage.userToken}")
                        .build()
                }
            }
            // For any other status code, waits for a running refresh to finish and then resends
            // the original request unchanged.
            lock.lock()
            lock.unlock()
            return response.request()
        }
    }

}
