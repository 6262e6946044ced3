package com.draranix.modular_base.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds Retrofit services; a subclass configures the client (two variants) and Retrofit through
 * the builder hooks.
 */
abstract class BaseHttpConfig {

    open fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder

    open fun setHttpClientBuilder2(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder

    open fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder = builder

    /** A service on the client of setHttpClientBuilder. */
    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T =
        create(serviceClass, baseUrl, setHttpClientBuilder(OkHttpClient.Builder()))

    /** A service on the client of setHttpClientBuilder2. */
    fun <T> getApi2(serviceClass: Class<T>, baseUrl: String): T =
        create(serviceClass, baseUrl, setHttpClientBuilder2(OkHttpClient.Builder()))

    private fun <T> create(serviceClass: Class<T>, baseUrl: String, client: OkHttpClient.Builder): T =
        setRetrofitBuilder(Retrofit.Builder().baseUrl(baseUrl).client(client.build()))
            .build()
            .create(serviceClass)
}
