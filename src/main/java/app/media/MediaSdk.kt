package app.media

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.report.AdActivityContainer
import app.report.AdViewContainer
import c7.i_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixdazo.app.sdk.videosdk.data.MapBundle
import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed.Video
import java.io.File
import java.util.concurrent.TimeUnit
import y7.j_2
import y7.s_2
import z7.o_2
import z7.q_2

/**
 * Constructing an instance assigns the shared companion fields cacheConfig, mediaCache and config,
 * so a second instance replaces what the first one set.
 */
class MediaSdk(application: Application, config: Config) {
    class Config {
        var baseUrl = ""
        var apiKey = ""
        var sandbox = false
        var connectTimeout: Pair<Long, TimeUnit> = Pair(10, TimeUnit.SECONDS)
        var readTimeout: Pair<Long, TimeUnit> = Pair(0, TimeUnit.SECONDS)
        var writeTimeout: Pair<Long, TimeUnit> = Pair(10, TimeUnit.SECONDS)
        var callTimeout: Pair<Long, TimeUnit> = Pair(10, TimeUnit.SECONDS)
        var retryCount = 5
        var retryDelayMillis = 3000L
    }

    init {
        // 1. Config Network
        val networkConfig = s_2.a_2()
        networkConfig.e = true

        // 2. Config Storage
        val diskDir = File(application.getExternalCacheDir(), "cache_media")
        // The same cacheStore goes to both storageConfig and mediaOptions, so both work on the one
        // "cache_media" directory.
        val cacheStore = q_2(diskDir, o_2(), d6.c_2(application))
        val storageConfig = z7.b_2.b_3()
        storageConfig.a = cacheStore

        // 3. Init Cache
        val mediaOptions = z7.c_2.b_2()
        mediaOptions.a = cacheStore
        mediaOptions.f = networkConfig
        mediaOptions.c = storageConfig
        mediaOptions.e = false
        cacheConfig = mediaOptions

        mediaCache = i_2(mediaOptions, h6.f_2())
        // Assigned last, so ConfigProvider.getConfig() throws UninitializedPropertyAccessException
        // until a constructor has finished.
        MediaSdk.config = config
    }

    object ConfigProvider {
        fun getConfig(): Config {
            return config
        }
    }

    interface EventListener {
        fun onEvent(event: String, data: MapBundle)
    }

    interface AdCallbacks {
        fun showInterstitial()
        fun getAdBanner(): AdViewContainer?
        fun getAdNative(): AdActivityContainer?
        fun onAdLoaded()
    }

    /**
     * Type codes map to keys: 0 is "cache", 1 is "favorite", 2 is "video_remote". Any other code
     * makes saveList write nothing and loadList return an empty list. sharedPreferences must be
     * assigned before either method runs.
     */
    class VideoCacheStore {
        fun saveList(type: Int, videos: List<Video>) {
            when (type) {
                0 -> {
                    val editor = sharedPreferences.edit()
                    val json = Gson().toJson(videos)
                    editor.putString("cache", json)
                    // apply() writes to disk in the background, but a later loadList in the same
                    // process already sees the new value.
                    editor.apply()
                }
                1 -> {
                    val editor = sharedPreferences.edit()
                    val json = Gson().toJson(videos)
                    editor.putString("favorite", json)
                    editor.apply()
                }
                2 -> {
                    val editor = sharedPreferences.edit()
                    val json = Gson().toJson(videos)
                    editor.putString("video_remote", json)
                    editor.apply()
                }
            }
        }

        fun loadList(type: Int): List<Video> {
            val gson = Gson()
            // The "[]" default means a missing key yields an empty list rather than null.
            var json: String? = "[]"
            when {
                type == 0 -> json = sharedPreferences.getString("cache", "[]")
                type == 1 -> json = sharedPreferences.getString("favorite", "[]")
                type == 2 -> json = sharedPreferences.getString("video_remote", "[]")
            }
            // The element type is erased at runtime. Without this parameterized type Gson would
            // fill the list with maps instead of Video objects.
            val type = TypeToken.getParameterized(List::class.java, Video::class.java).type;
            return gson.fromJson(json, type)
        }
    }

    companion object {
        lateinit var sharedPreferences: SharedPreferences

        lateinit var config: Config

        /**
         * Exposed to Java as a plain static field on MediaSdk, with no getter.
         */
        @JvmField
        var context: Context? = null

        /**
         * No-op defaults let callers invoke the listeners without null checks until the host
         * assigns its own.
         */
        var eventListener: EventListener = object : EventListener {
            override fun onEvent(event: String, data: MapBundle) {
            }
        }

        var adListener: AdCallbacks = object : AdCallbacks {
            override fun showInterstitial() {
            }

            override fun getAdBanner(): AdViewContainer? {
                return null
            }

            override fun getAdNative(): AdActivityContainer? {
                return null
            }

            override fun onAdLoaded() {
            }
        }

        var cacheStore: VideoCacheStore = VideoCacheStore()

        lateinit var mediaCache: i_2

        lateinit var cacheConfig: j_2.a_2

        @JvmField
        var enabled = true
    }
}
