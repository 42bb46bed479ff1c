/*
 * Builds the Retrofit client for API from MediaSdk.config, using its base URL and its four
 * timeouts given as amount-and-unit pairs. The client is limited to HTTP/1.1 and parses replies
 * with Gson. Each buildAPI call reads the config again and makes a new OkHttpClient, so config
 * changes apply only to APIs built afterwards.
 */
package com.ixdazo.app.sdk.videosdk.network

import android.util.Log
import app.media.MediaSdk
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object APIFactory {
    private fun buildOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(MediaSdk.config.connectTimeout.first, MediaSdk.config.connectTimeout.second)
            callTimeout(MediaSdk.config.callTimeout.first, MediaSdk.config.callTimeout.second)
            readTimeout(MediaSdk.config.readTimeout.first, MediaSdk.config.readTimeout.second)
            writeTimeout(MediaSdk.config.writeTimeout.first, MediaSdk.config.writeTimeout.second)
            protocols(listOf(Protocol.HTTP_1_1))
            // In sandbox mode every request and response, bodies included, is logged at error
            // level under the VideoSDK tag.
            if (MediaSdk.config.sandbox) {
                addInterceptor(HttpLoggingInterceptor(object: HttpLoggingInterceptor.Logger{
                    override fun log(message: String) {
                        Log.e("VideoSDK", message)
                    }
                }).apply { level = HttpLoggingInterceptor.Level.BODY
                })
            }
        }.build()
    }

    fun buildAPI(): API {
        return Retrofit.Builder().run {
            baseUrl(MediaSdk.config.apiUrl)
            client(buildOkHttpClient())
            addConverterFactory(GsonConverterFactory.create(Gson()))
            build()
        }.create(API::class.java)
    }
}
