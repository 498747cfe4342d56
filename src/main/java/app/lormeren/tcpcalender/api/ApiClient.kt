package app.lormeren.tcpcalender.api

import okhttp3.HttpUrl

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Retrofit for the calendar server. Every CalenderApi call reads its body as a String, so only
 * ScalarsConverterFactory is registered; no call adapter, no auth header.
 */
object ApiClient {

    private const val BASE_URL = "https://native.school-portal.example/api/"

    /**
     * When set (e.g. "http://127.0.0.1:8080"), its scheme, host and port replace those of BASE_URL;
     * the path stays.
     */
    private const val SERVER_PROPERTY = "tcp.server.url"

    fun getClientForString(): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()

    private fun baseUrl(): HttpUrl {
        val baseUrl = HttpUrl.get(BASE_URL)
        val server = System.getProperty(SERVER_PROPERTY) ?: return baseUrl
        val serverUrl = HttpUrl.get(server)
        return baseUrl.newBuilder().scheme(serverUrl.scheme()).host(serverUrl.host()).port(serverUrl.port()).build()
    }
}
