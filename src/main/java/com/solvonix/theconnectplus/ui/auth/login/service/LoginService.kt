/*
 * Creates a Retrofit-based LoginApi on the first request and reuses it afterwards. getLogInApi
 * calls createTcpRetrofit, which reads okHttpClient to build a client from the injected builder.
 * The resulting API object is then stored in loginApi, so the Retrofit setup runs only once per
 * LoginService instance.
 */
package com.solvonix.theconnectplus.ui.auth.login.service

import com.squareup.moshi.Moshi
import com.solvonix.theconnectplus.api.login.LoginApi
import com.solvonix.theconnectplus.utils.retrofit.RxErrorHandlingCallAdapterFactory
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class LoginService(private val mochi: Moshi, private val builder: OkHttpClient.Builder) {

    /**
     * Null until the first getLogInApi call, and set to the created API from then on.
     */
    private var loginApi: LoginApi? = null

    /**
     * Each read builds a new client from the shared builder.
     */
    private val okHttpClient: OkHttpClient
        get() {
            return builder.build()
        }

    /**
     * Retrofit tries call adapter factories in the order they were added, so the error-handling
     * factory comes before the RxJava2 one, which subscribes calls on the io scheduler. The
     * scalars converter comes before Moshi so String and primitive bodies are not parsed as JSON.
     */
    private fun createTcpRetrofit(): Retrofit {
        return Retrofit.Builder()
                .baseUrl("https://api.example/api/v1/")
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create())
                .client(okHttpClient)
                .build()
    }

    fun getLogInApi(): LoginApi {
        if (loginApi == null) {
            loginApi = createTcpRetrofit().create(LoginApi::class.java)
        }
        return loginApi!!
    }
}
