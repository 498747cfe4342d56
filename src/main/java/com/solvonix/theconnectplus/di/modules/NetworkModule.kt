package com.solvonix.theconnectplus.di.modules

import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Unscoped: every service gets a new Moshi and a new OkHttpClient.Builder, so the interceptors and
 * the authenticator one service adds never reach another.
 */
@Module
class NetworkModule {

    @Provides
    internal fun provideMoshi(): Moshi = Moshi.Builder().build()

    /**
     * When the system property "tcp.server.url" is set (e.g. "http://127.0.0.1:8080"), its scheme,
     * host and port replace those of every request; the path the service names stays.
     */
    @Provides
    internal fun provideOkHttpClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        val server = System.getProperty("tcp.server.url")?.let { HttpUrl.get(it) } ?: return builder
        return builder.addInterceptor(Interceptor { chain ->
            val request = chain.request()
            chain.proceed(request.newBuilder().url(request.url().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build())
        })
    }

    @Provides
    internal fun provideOkHttpClient(): OkHttpClient = provideOkHttpClientBuilder().build()
}
