package com.example.tuxraiz.data.remote

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * Must end in "/" for Retrofit; the relative paths in ApiService resolve against it. The JVM
     * system property "tuxraiz.api.url" points the app at another server (the stand-in in stubs/).
     */
    private val BASE_URL = System.getProperty("tuxraiz.api.url") ?: "https://agro-api.example/"

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val original = chain.request()
                // header() replaces any existing value, and the method and body are carried over
                // so POST bodies survive the rebuild.
                val request = original.newBuilder()
                    .header("User-Agent", "TuxRaizMobile/1.0 (Android)")
                    .header("Accept", "application/json")
                    .method(original.method(), original.body())
                    .build()
                chain.proceed(request)
            }
            .build()
    }

    /**
     * Built once on first access and shared by every caller.
     */
    val instance: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
