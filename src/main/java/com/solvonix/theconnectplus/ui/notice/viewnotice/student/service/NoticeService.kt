/*
 * Builds a Retrofit StudentNoticeApi whose OkHttp client sends the stored bearer token with each
 * request and refreshes it after a 401. HeaderAuthorizationInterceptor reads
 * preferenceStorage.userToken on every request. TokenAuthenticator calls the refresh endpoint,
 * writes the new token back to that same storage, and retries the failed request. The service's
 * lock means only one refresh runs at a time across its authenticators. The API object is built on
 * the first getStudentNoticeApi call and reused after that.
 */
package com.solvonix.theconnectplus.ui.notice.viewnotice.student.service

import android.util.Log
import com.squareup.moshi.Moshi
import com.solvonix.theconnectplus.api.RefreshTokenApi
import com.solvonix.theconnectplus.api.notice.StudentNoticeApi
import com.solvonix.theconnectplus.utils.retrofit.RxErrorHandlingCallAdapterFactory
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class NoticeService constructor(
    private val mochi: Moshi,
    private val builder: OkHttpClient.Builder,
    private val preferenceStorage: SharedPreferenceStorage
) {
    /**
     * Filled by getStudentNoticeApi, so the Retrofit setup runs once for each service instance.
     */
    private var noticeApi: StudentNoticeApi? = null
    /**
     * Shared by every TokenAuthenticator of this service, because that class is inner and reads
     * this field.
     */
    private val lock = ReentrantLock()

    /**
     * The header interceptor is added before the logging one, so the logger sees the request with
     * the token added. With level NONE it logs nothing.
     */
    private fun getOkHttpClient(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        // Each call appends its interceptors and authenticator to the injected builder itself, not
        // to a copy.
        return builder
            .addInterceptor(HeaderAuthorizationInterceptor(preferenceStorage))
            .authenticator(TokenAuthenticator(preferenceStorage))
            .addInterceptor(loggingInterceptor).build()
    }

    /**
     * Retrofit tries call adapters in the order they were added, so
     * RxErrorHandlingCallAdapterFactory gets the first chance. Scalars comes before Moshi, so
     * String responses, like the refresh body, stay raw text. Each call also builds a fresh client
     * through getOkHttpClient.
     */
    private fun createTcpRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://api.backend.example/api/v1/")
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create())
            .client(getOkHttpClient())
            .build()
    }

    fun getStudentNoticeApi(): StudentNoticeApi {
        if (noticeApi == null)
            noticeApi = createTcpRetrofit().create(StudentNoticeApi::class.java)
        return noticeApi!!
    }

    /**
     * The refresh API shares this client setup, so its own 401 comes back here. The path check
     * then stops it from looping.
     */
    inner class TokenAuthenticator(val preferenceStorage: SharedPreferenceStorage) :
        Authenticator {
        /**
         * OkHttp retries whatever request is returned here; null gives up and the call fails with
         * the 401.
         */
        override fun authenticate(route: Route?, response: Response): Request? {
            val responseCode = response.code()
            // The refresh call itself refused: its token can't be refreshed.
            if (response.request().url().encodedPath().endsWith("refresh-token")) return null
            if (responseCode == 401) { //Unauthorized
                // Only one thread refreshes at a time. Threads that fail tryLock block until that
                // refresh ends, then retry with the stored token (interceptors don't see retries).
                if (lock.tryLock()) {
                    try {
                        val refreshAPI = createTcpRetrofit().create(RefreshTokenApi::class.java)
                        // blockingFirst holds this OkHttp thread until the refresh replies. The
                        // refresh request goes through HeaderAuthorizationInterceptor, so it
                        // carries the current stored token.
                        val data: String? = refreshAPI.refreshToken().blockingFirst()
                        Log.d("Authenticator", "Token refreshed")
                        val newToken =
                            JSONObject(data!!).getJSONObject("data").getString("token")
                        // The token is stored before the retry so later requests, and threads
                        // waiting on the lock, use it.
                        preferenceStorage.userToken = newToken
                        return response.request().newBuilder()
                            .header("Authorization", "Bearer $newToken")
                            .build()

                    } catch (exception: Exception) {
                        // The refresh failed: give up.
                        return null
                    } finally {
                        // Runs on both return paths, so waiting threads are always released.
                        lock.unlock()
                    }

                } else {
                    // Wait until the refresh running on another thread has finished
                    lock.lock()
                    lock.unlock()
                    // If the refresh failed, this retries with the old token. A new 401 then calls
                    // authenticate again.
                    return response.request().newBuilder()
                        .header("Authorization", "Bearer ${preferenceStorage.userToken}")
                        .build()
                }
            } else {
                // For a challenge other than 401, the code waits for any running refresh and
                // retries the same request unchanged.
                lock.lock()
                lock.unlock()
                return response.request()
            }
        }

    }

    private class HeaderAuthorizationInterceptor(val preferenceStorage: SharedPreferenceStorage) :
        Interceptor {
        private lateinit var accessToken: String
        private lateinit var tokenType: String

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            // The token is read on every call, so a token stored by TokenAuthenticator applies to
            // the next request. tokenType is always Bearer, so only the token decides the branch.
            accessToken = preferenceStorage.userToken
            tokenType = "Bearer"
            Log.d("ProjectService", "Token : present")
            Log.d("ProjectService", "Token : ${chain.request().url().uri().toString()}")

            var request: Request = chain.request()
            if (accessToken.trim().isNotEmpty() && tokenType.trim().isNotEmpty()) {
                val tokenRequest =
                    request.headers().get("Authorization")
                // Removing the caller's Authorization header first means addHeader leaves exactly
                // one: the stored token.
                if (tokenRequest?.isNullOrEmpty() == false) {
                    request = chain.request().newBuilder().removeHeader("Authorization").build()
                }

                val newRequest =
                    request.newBuilder()
                        .addHeader("Authorization", "$tokenType $accessToken")
                        .build()

                return chain.proceed(newRequest)
            } else {
                // With a blank stored token, the request goes out with whatever headers the caller
                // set.
                return chain.proceed(request)
            }
        }


    }

}
