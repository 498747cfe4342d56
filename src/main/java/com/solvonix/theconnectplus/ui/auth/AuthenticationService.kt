/*
 * Builds the LoginApi client lazily. The first getLogInApi call makes a Retrofit instance that
 * parses JSON with the given Moshi, and later calls reuse that cached API.
 */
package com.solvonix.theconnectplus.ui.auth

import com.squareup.moshi.Moshi
import com.solvonix.theconnectplus.api.login.LoginApi

import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Suppress("PrivatePropertyName")
class AuthenticationService(private val mochi: Moshi, private val builder: OkHttpClient.Builder) {
    private var loginApi: LoginApi? = null

    /**
     * This builds a new OkHttpClient from the shared builder each time; it runs only while
     * loginApi is still unset.
     */
    private fun getOkHttpClient(): OkHttpClient {
        return builder
            .build()
    }

    private fun createTcpRetrofit(): Retrofit {
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(MoshiConverterFactory.create(mochi))
            .client(getOkHttpClient())
            .build()
    }


    fun getLogInApi(): LoginApi {
        if (loginApi == null) {
            loginApi = createTcpRetrofit().create(LoginApi::class.java)
        }
        return loginApi!!
    }
}
