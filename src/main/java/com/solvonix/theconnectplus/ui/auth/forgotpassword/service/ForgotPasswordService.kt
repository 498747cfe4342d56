/*
 * Creates the Retrofit-backed ForgotPasswordApi on first use and then reuses it.
 * getForgotPasswordApi builds a Retrofit instance with RxJava call adapters on the IO scheduler
 * and an OkHttpClient made from the injected builder. It caches the generated API in a field, so
 * later calls return the same object.
 */
package com.solvonix.theconnectplus.ui.auth.forgotpassword.service

import com.squareup.moshi.Moshi
import com.solvonix.theconnectplus.api.forgotpassword.ForgotPasswordApi
import com.solvonix.theconnectplus.utils.retrofit.RxErrorHandlingCallAdapterFactory
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * @info: Forgot password service using retrofit2 for Forgot Password API request
 */
class ForgotPasswordService(private val mochi: Moshi, private val builder: OkHttpClient.Builder) {

    /**
     * Null until the first getForgotPasswordApi call, then holds the cached API proxy.
     */
    private var forgotPasswordApi: ForgotPasswordApi? = null

    // OkHttpClient
    private fun getOkHttpClient(): OkHttpClient {
        // Builds a client from the injected builder, so whatever settings the builder holds at
        // that moment apply.
        return builder.build()
    }

    // Create retrofit object
    private fun createTcpRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl("https://service.example/api/v1/") // Base url or end point of api
        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
        .addCallAdapterFactory(
            RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
        )
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create())
        .client(getOkHttpClient())
        .build()

    // Return forgot password api object
    fun getForgotPasswordApi(): ForgotPasswordApi {
        if (forgotPasswordApi == null) {
            // Scalars is added before Moshi, and Retrofit tries converters in the order added.
            // String-returning calls therefore get the raw body that the ViewModel parses itself.
            forgotPasswordApi = createTcpRetrofit().create(ForgotPasswordApi::class.java)
        }
        return forgotPasswordApi!!
    }

}
