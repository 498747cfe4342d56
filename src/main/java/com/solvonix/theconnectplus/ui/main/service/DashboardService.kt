/*
 * Builds and caches a Retrofit DashboardApi whose OkHttp client adds the stored token to each
 * request as a Bearer Authorization header. On a 401 response, the client refreshes that token
 * through RefreshTokenApi, and a lock shared by the service coordinates threads during the
 * refresh. The interceptor reads the token from preference storage on every call, so a token saved
 * by the authenticator reaches every later request. Calls return RxJava2 types subscribed on the
 * io scheduler.
 */
package com.solvonix.theconnectplus.ui.main.service

import android.util.Log

import com.squareup.moshi.Moshi
import com.solvonix.theconnectplus.api.RefreshTokenApi
import com.solvonix.theconnectplus.ui.main.api.DashboardApi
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

class DashboardService constructor(private val mochi: Moshi, private val builder: OkHttpClient.Builder, private val preferenceStorage: SharedPreferenceStorage) {

    private var dashboardApiCache: DashboardApi? = null
    /**
     * TokenAuthenticator is an inner class, so every authenticator this service creates uses this
     * one lock.
     */
    private val lock = ReentrantLock()

    /**
     * The interceptor and authenticator are added to the injected builder itself, and then a
     * client is built from it.
     */
    private fun getOkHttpClient() = builder.addInterceptor(HeaderAuthorizationInterceptor(preferenceStorage))
            .authenticator(TokenAuthenticator(preferenceStorage))
            .build()

    /**
     * A new Retrofit is built on each call, both for the cached API and for every token refresh.
     * Retrofit tries call adapter factories in the order they are added, so the error-handling
     * factory is asked first. Scalars is registered before Moshi, so String responses such as the
     * refresh body are read raw.
     */
    private fun createTcpRetrofit(): Retrofit =
            Retrofit.Builder()
                .baseUrl("https://native.school-portal.example/api/v1/")
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create())
                .client(getOkHttpClient())
                .build()

    /**
     * The first call builds the API, and later calls return that same instance.
     */
    fun getDashboardApi(): DashboardApi {
        if (dashboardApiCache == null)
            dashboardApiCache = createTcpRetrofit().create(DashboardApi::class.java)
        return dashboardApiCache!!
    }

    private class HeaderAuthorizationInterceptor constructor(val preferenceStorage: SharedPreferenceStorage) : Interceptor {

        private lateinit var accessToken : String
        private lateinit var tokenType : String


        /**
         * The token is read fresh on each request, so one saved by a refresh applies right away.
         * For example, a stored token "abc" produces the header "Bearer abc".
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            this.accessToken = preferenceStorage.userToken
            this.tokenType = "Bearer"
            Log.d("ProjectService", "Token : [hidden]")

            var request = chain.request()
            // tokenType is always "Bearer", so in practice only a blank stored token skips the
            // header and sends the request unchanged.
            if (this.accessToken.trim().isNotEmpty() && this.tokenType.trim().isNotEmpty()) {
                val existingAuthorization = request.headers()["Authorization"]
                // addHeader appends rather than replaces, so any existing Authorization header is
                // removed first to leave exactly one.
                val requestWithoutAuthorization =
                    if (existingAuthorization == null || existingAuthorization.isEmpty()) request
                    else chain.request().newBuilder().removeHeader("Authorization").build()

                return chain.proceed(
                    requestWithoutAuthorization.newBuilder()
                        .addHeader("Authorization", "$tokenType $accessToken")
                        .build()
                )
            }
            return chain.proceed(request)
        }


    }

    /**
     * On a 401 only the thread that wins tryLock refreshes the token. Other threads block until it
     * finishes and then retry their original request with the token stored by then (a retry does
     * not pass the interceptor again). A refresh that fails gives up with the 401.
     */
    inner class TokenAuthenticator constructor(val preferenceStorage: SharedPreferenceStorage) : Authenticator {
        // Only the thread holding the lock refreshes the token; the others wait until it is done.
        override fun authenticate(route: Route?, response: Response): Request? {
            // Only a 401 triggers a refresh. Any other status falls through to the wait at the
            // end.
            if(response.code() == 401){
                // The refresh call's own 401 gives up: its caller holds the lock, so waiting for it
                // would never end.
                if (response.request().url().encodedPath().endsWith("refresh-token")) return null
                if(lock.tryLock()){
                    try {
                        // blockingFirst holds this OkHttp thread until the refresh call answers.
                        val refreshTokenResponse: String = createTcpRetrofit().create(RefreshTokenApi::class.java)
                                .refreshToken().blockingFirst()

                        Log.d("Authenticator", "Token refresh response received")
                        // The body must look like {"data":{"token":"..."}}. A missing key or bad
                        // JSON throws, which lands in the catch and gives up with null.
                        val newToken = JSONObject(refreshTokenResponse).getJSONObject("data").getString("token")

                        // The token is saved before the lock is released, so waiting threads read
                        // the new value.
                        preferenceStorage.userToken = newToken

                        // header() replaces the old Authorization value rather than adding a
                        // second one.
                        return response.request().newBuilder()
                                .header("Authorization", "Bearer $newToken").build()
                    }
                    catch (e : Exception){
                        // If the refresh fails, no new token is saved and the request gives up.
                        return null
                    }
                    finally {
                        // Releasing the lock in finally frees the waiting threads on failure as
                        // well as on success.
                        lock.unlock()
                    }
                }
                else {
                    // Taking the lock and dropping it at once only waits out the refresh. If the
                    // waiting thread kept the lock, the next 401 would fail tryLock.
                    lock.lock()
                    lock.unlock()

                    return response.request().newBuilder()
                            .header("Authorization", "Bearer ${preferenceStorage.userToken}").build()
                }
            }
            // For a status other than 401, the code waits out any refresh in progress and then
            // returns the original request, which OkHttp sends again.
            lock.lock()
            lock.unlock()
            return response.request()
        }
    }
}
