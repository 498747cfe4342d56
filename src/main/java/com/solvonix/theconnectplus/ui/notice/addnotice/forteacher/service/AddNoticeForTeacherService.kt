/*
 * Gives the teacher notice screens a NoticeApi client whose requests carry a bearer token read
 * from SharedPreferenceStorage. The OkHttp client set up here uses an interceptor to stamp the
 * stored token on every outgoing request. When the server answers 401, the authenticator refreshes
 * the token, saves it back to storage and retries the request. The lock and the stored userToken
 * are the state shared between concurrent requests, so only one refresh runs at a time.
 */
package com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.service

import android.util.Log

import com.squareup.moshi.Moshi
import com.solvonix.theconnectplus.api.RefreshTokenApi
import com.solvonix.theconnectplus.api.notice.NoticeApi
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

class AddNoticeForTeacherService(
        private val mochi: Moshi,
        private val builder: OkHttpClient.Builder,
        private val preferenceStorage: SharedPreferenceStorage
) {
    /**
     * Shared by every TokenAuthenticator, since that class is inner. It serializes token
     * refreshes, and threads that fail tryLock wait on it.
     */
    private val lock = ReentrantLock()
    /**
     * Built on the first getNoticeForTeacherApi call and reused afterwards.
     */
    private var noticeApi: NoticeApi? = null


    /**
     * The interceptor runs on each outgoing request. The authenticator runs only when a response
     * asks for authentication.
     */
    private fun getOkHttpClient(): OkHttpClient {
        return builder
                .addInterceptor(HeaderAuthorizationInterceptor(preferenceStorage))
                .authenticator(TokenAuthenticator(preferenceStorage))
                .build()

    }

    /**
     * Call adapter and converter factories are consulted in the order added. The error-handling
     * adapter therefore gets first chance, and scalars handles plain String bodies before Moshi is
     * tried.
     */
    private fun createTcpRetrofit(): Retrofit {
        return Retrofit.Builder()
                .baseUrl("https://api.example/api/v1/")
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create())
                .client(getOkHttpClient())
                .build()
    }

    /**
     * Nested rather than inner, so it sees only the storage passed in. The token is re-read on
     * each request, so a refreshed token applies to the next call.
     */
    private class HeaderAuthorizationInterceptor(val preferenceStorage: SharedPreferenceStorage) : Interceptor {

        private lateinit var tokenType: String
        private lateinit var accessToken: String

        override fun intercept(chain: Interceptor.Chain): Response {
            accessToken = preferenceStorage.userToken
            tokenType = "Bearer"

            Log.d("ProjectService", "Token : <hidden>")
            var request = chain.request()

            // With no stored token the request goes out untouched.
            if (accessToken.trim().isEmpty() || tokenType.trim().isEmpty())
                return chain.proceed(request)

            // Replace any existing Authorization header with the stored token
            if (!request.header("Authorization").isNullOrEmpty()) {
                request = chain.request().newBuilder().removeHeader("Authorization").build()
            }
            val authenticatedRequest = request.newBuilder()
            return chain.proceed(authenticatedRequest
                    .addHeader("Authorization", "$tokenType $accessToken")
                    .build())
        }
    }

    /**
     * Inner so that it shares the service's lock with every other authenticator instance.
     */
    inner class TokenAuthenticator(val preferenceStorage: SharedPreferenceStorage) : Authenticator {

        override fun authenticate(route: Route?, response: Response): Request? {
            // The refresh call itself refused: its token can't be refreshed.
            if (response.request().url().encodedPath().endsWith("refresh-token")) return null

            if (response.code() == 401) {
                // Only the thread that wins tryLock refreshes. The others block until it finishes,
                // then retry with the newly stored token (interceptors don't see retries).
                if (lock.tryLock()) {
                    try {
                        // Uses a new Retrofit built from the same client stack, so this call also
                        // passes through this authenticator. A rejection of it ends at the
                        // refresh-token check above.
                        val refreshToken = createTcpRetrofit().create(RefreshTokenApi::class.java).refreshToken().blockingFirst()

                        Log.d("Authenticator", "Token refreshed")
                        // Get access
                        val accessToken = (JSONObject(refreshToken).getJSONObject("data")).getString("token")

                        //Save
                        preferenceStorage.userToken = accessToken

                        // header() replaces the old Authorization value instead of adding a second
                        // one.
                        return response.request().newBuilder()
                                .header("Authorization", "Bearer $accessToken")
                                .build()
                    } catch (e: Exception) {
                        // Refresh failed: give up
                        return null
                    } finally {
                        // Runs on success and failure alike, so waiting threads are always
                        // released.
                        lock.unlock()
                    }
                } else {
                    // Wait for the refresh running on another thread to finish
                    lock.lock()
                    // By now the holder has stored the new token, which is read below.
                    lock.unlock()
                    return response.request().newBuilder()
                            .header("Authorization", "Bearer ${preferenceStorage.userToken}")
                            .build()
                }
            } else {
                // Non-401 challenges also wait out any refresh in progress before the retry below.
                lock.lock()
                lock.unlock()
            }

            // Returning the request, not null, makes OkHttp retry it as it was.
            return response.request()
        }
    }

    /**
     * Later calls return the same cached instance.
     */
    fun getNoticeForTeacherApi(): NoticeApi {
        if (noticeApi == null) {
            noticeApi = createTcpRetrofit().create(NoticeApi::class.java)
        }
        return noticeApi!!
    }

}
