/*
 * Holds feed and video configuration numbers, with defaults used when the JSON lacks them, plus a
 * shared instance cached in SharedPreferences under remote_cache. Reading instance first loads the
 * cache. Assigning it saves the new value as JSON with apply, which writes asynchronously.
 */
package com.ixdazo.app.sdk.videosdk.network

import app.media.MediaSdk
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class Remote @JvmOverloads constructor(@SerializedName("feedNativeConfig")
                  val feedNativeConfig: FeedNativeConfig = FeedNativeConfig(),
                  @SerializedName("videoNativeConfig")
                  val videoNativeConfig: VideoNativeConfig = VideoNativeConfig()) {

    data class FeedNativeConfig @JvmOverloads constructor(
        @SerializedName("interstitial")
        val interstitial: Int = 30,
        @SerializedName("initial")
        val initial: Int = 5,
        @SerializedName("interval")
        val interval: Int = 5
    )

    data class VideoNativeConfig @JvmOverloads constructor(
        @SerializedName("initial")
        val initial: Int = 4,
        @SerializedName("interval")
        val interval: Int = 8
    )

    companion object {
        @JvmStatic
        var instance: Remote = Gson().fromJson(MediaSdk.sharedPreferences.getString("remote_cache","{}"),Remote::class.java)
            set(value) {
                field = value
                with (MediaSdk.sharedPreferences.edit()) {
                    putString("remote_cache",Gson().toJson(instance))
                    apply()
                }
            }
    }
}
