/*
 * Builds the Retrofit client for notice calls, adding the stored bearer token to each request and
 * refreshing it when the server answers 401. HeaderAuthorizationInterceptor reads the token from
 * preferences on every request. On a 401, TokenAuthenticator fetches a new token, saves it to
 * preferences and retries the request. The service's lock lets one thread refresh at a time, while
 * the others wait and then retry with the stored token.
 */
package com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.service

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
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class AddNoticeForStudentService(private val mochi: Moshi , private val builder: OkHttpClient.Builder, private val preferenceStorage: SharedPreferenceStorage) {

    /**
     * Shared by all of this service's authenticators, so only one refresh runs at a time.
     */
    private val lock = ReentrantLock()

    private fun getOkHttpClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        logging.setLevel(HttpLoggingInterceptor.Level.NONE)
        return builder
                .addInterceptor(HeaderAuthorizationInterceptor(preferenceStorage))
                .authenticator(TokenAuthenticator(preferenceStorage))
                .addInterceptor(logging)
                .build()
    }

    private fun createTcpRetrofit(): Retrofit {
        // Adapters and converters are tried in the order added, so scalars comes before Moshi and
        // String bodies, like the refresh response, stay raw text.
        return Retrofit.Builder()
                .baseUrl("https://api.noticeboard.example/api/v1/")
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create())
                .client(getOkHttpClient())
                .build()
    }


    /**
     * With a blank stored token the request goes out unchanged.
     */
    private class HeaderAuthorizationInterceptor (val preferenceStorage: SharedPreferenceStorage): Interceptor {
        private var accessToken : String? = null
        private var tokenType: String? = null

        override fun intercept(chain: Interceptor.Chain): Response {
            accessToken = preferenceStorage.userToken
            tokenType = "Bearer"
            var request = chain.request()
            return if (accessToken!!.trim( ).isNotEmpty() && tokenType!!.trim( ).isNotEmpty()){
                // An existing Authorization header is dropped so the request carries exactly one,
                // and a stored token abc gives Bearer abc.
                if (request.headers()["Authorization"]?.isNotEmpty() == true) {
                    request = chain.request()
                        .newBuilder()
                        .removeHeader("Authorization")
                        .build()
                }

                val accessRequest = request.newBuilder()
                    .addHeader("Authorization", "${tokenType!!} $accessToken")
                    .build()

                chain.proceed(accessRequest)


            } else {
                chain.proceed(request)
            }
        }
    }

    /**
     * OkHttp calls this on an auth challenge; a returned request is retried, while null hands back
     * the failed response.
     */
    inner class TokenAuthenticator (val preferenceStorage: SharedPreferenceStorage): Authenticator {
        override fun authenticate(route: Route?, response: Response): Request? {
            // The refresh call itself refused: its token can't be refreshed.
            if (response.request().url().encodedPath().endsWith("refresh-token")) return null
            // For non-401 challenges the lock is taken and released only to wait out a running
            // refresh, then the same request is resent.
            return if ( response.code( ) != 401) {
                lock.lock()
                lock.unlock()
                response.request( )
            } else {
                // tryLock does not block: the first thread that sees a 401 refreshes, and the
                // others take the waiting branch.
                if (lock.tryLock( )) {
                    try {


                        val refreshToken: String =
                            createTcpRetrofit().create(RefreshTokenApi::class.java).refreshToken()
                                .blockingFirst()
                        
                        Log.d("Authenticator", "Token refresh response received")
                        
                        // The body must hold data.token, so {"data":{"token":"abc"}} yields abc;
                        // any other shape throws and ends in null.
                        val token: String = JSONObject(refreshToken).getJSONObject("data")
                            .getString("token")

                        // Saved so the interceptor and the waiting threads use the new token.
                        preferenceStorage.userToken = token

                        response.request( )
                            .newBuilder( )
                            .header("Authorization", "Bearer $token")
                            .build( )

                    } catch (e: Exception) {
                        // If the refresh fails, the call gives up.
                        null
                    } finally {
                        // Released on every outcome, so waiting threads continue even after a
                        // failed refresh.
                        lock.unlock( )
                    }


                } else {
                    // Another thread is refreshing the token; wait until it is done, then retry
                    // with the stored token (interceptors don't see retries)
                    lock.lock( )
                    lock.unlock( )
                    response.request( )
                        .newBuilder( )
                        .header("Authorization", "Bearer ${preferenceStorage.userToken}")
                        .build( )
                }
            }
        }


    }

    private var noticeApi: NoticeApi? = null


    /**
     * Builds the Retrofit only while no API is cached; later calls return the same instance.
     */
    fun getNoticeApi(): NoticeApi {
            if (noticeApi == null) {
                noticeApi = createTcpRetrofit().create(NoticeApi::class.java)
            }
            return noticeApi!!
        }

}
