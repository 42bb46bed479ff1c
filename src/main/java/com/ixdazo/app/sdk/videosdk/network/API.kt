/*
 * Declares the Retrofit endpoints of the video service: account creation and lookup, the video
 * feed, the detail of a single video, remote config, and reports on authors and videos. POST calls
 * take a prebuilt RequestBody and GET calls take their query parameters as a map. Every reply
 * except remote arrives wrapped in Response.
 */
package com.ixdazo.app.sdk.videosdk.network

import com.ixdazo.app.sdk.videosdk.network.response.AccInfo
import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed
import com.ixdazo.app.sdk.videosdk.network.response.Response
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Makes the Map<String,Any> parameters compile to Java types without wildcards.
 */
@JvmSuppressWildcards
internal interface API {
    @POST("open/api/acc/new") fun accNew(@Body body:RequestBody ): Call<Response<AccInfo>>
    @GET("open/api/acc/info") fun accInfo(@QueryMap params: Map<String,Any>): Call<Response<AccInfo>>
    @GET("open/api/media/videos/feed") fun mediaVideosFeed(@QueryMap params: Map<String,Any>): Call<Response<MediaVideosFeed>>
    @GET("open/api/media/video/detail") fun mediaVideosFeedDetailById(@QueryMap params: Map<String,Any>): Call<Response<MediaVideosFeed.Video>>
    /**
     * The absolute URL (MediaSdk.Config.remoteUrl) overrides the base URL, and the body is Remote
     * itself, not wrapped in Response.
     */
    @GET fun remote(@Url url: String): Call<Remote>
    @POST("open/api/report/author") fun reportAuthor(@Body body:RequestBody ): Call<Response<Any>>
    @POST("open/api/report/media/video") fun reportVideo(@Body body:RequestBody ): Call<Response<Any>>
}
