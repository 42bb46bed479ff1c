/*
 * Sets up cached media playback and keeps SDK-wide state in companion fields. The constructor
 * builds an HTTP data source and wraps it in a cache-backed source over a disk cache. It then
 * publishes that source, a DefaultMediaSourceFactory built on it, the Config and the application.
 * Those fields are lateinit, so reading them before an instance exists throws
 * UninitializedPropertyAccessException. VideoCacheStore keeps video lists as JSON in
 * sharedPreferences, which is assigned from outside. eventListener and adListener start as no-op
 * objects that callers replace.
 */
package app.media

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.report.AdActivityContainer
import app.report.AdViewContainer
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixdazo.app.sdk.videosdk.data.MapBundle
import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed.Video
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Constructing an instance assigns the shared companion fields dataSourceFactory, mediaSourceFactory, config and context,
 * so a second instance replaces what the first one set.
 */
class MediaSdk(application: Application, config: Config) {
    class Config {
        var appId = ""
        var apiKey = ""
        var sandbox = false
        /**
         * Each timeout is an amount paired with its unit; every default is 10 seconds except
         * readTimeout, which is 0.
         */
        var connectTimeout: Pair<Long, TimeUnit> = Pair(10, TimeUnit.SECONDS)
        var readTimeout: Pair<Long, TimeUnit> = Pair(0, TimeUnit.SECONDS)
        var writeTimeout: Pair<Long, TimeUnit> = Pair(10, TimeUnit.SECONDS)
        var callTimeout: Pair<Long, TimeUnit> = Pair(10, TimeUnit.SECONDS)
        var retryCount = 5
        var retryDelayMillis = 3000L
        // Where the video API and its remote placement config are served.
        var apiUrl = "https://api.sdk-host.example/"
        var remoteUrl = "https://static.sdk-host.example/remote-config.json"
    }

    init {
        // 1. Config Network
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        // Allows redirects that switch between HTTP and HTTPS, which the factory refuses by
        // default.
        httpDataSourceFactory.setAllowCrossProtocolRedirects(true)

        // 2. Config Storage
        val diskDir = File(application.getExternalCacheDir(), "cache_media")
        // The same cache goes to both cacheSinkFactory and cacheDataSourceFactory, so both work on
        // the one "cache_media" directory.
        val cache = SimpleCache(diskDir, NoOpCacheEvictor(), StandaloneDatabaseProvider(application))
        val cacheSinkFactory = CacheDataSink.Factory()
        cacheSinkFactory.setCache(cache)

        // 3. Init Cache
        val cacheDataSourceFactory = CacheDataSource.Factory()
        cacheDataSourceFactory.setCache(cache)
        cacheDataSourceFactory.setUpstreamDataSourceFactory(httpDataSourceFactory)
        cacheDataSourceFactory.setCacheWriteDataSinkFactory(cacheSinkFactory)
        dataSourceFactory = cacheDataSourceFactory

        mediaSourceFactory = DefaultMediaSourceFactory(cacheDataSourceFactory, DefaultExtractorsFactory())
        // Qualified with MediaSdk because the constructor parameter config shadows the companion
        // field.
        MediaSdk.config = config
        // Here application is the constructor parameter, which shadows the companion field of the
        // same name.
        context = application
    }

    /**
     * Reads the companion config, so it throws before any MediaSdk has been constructed.
     */
    object ConfigProvider {
        fun getConfig(): Config {
            return config
        }
    }

    interface EventListener {
        fun onEvent(event: String, data: MapBundle?)
    }

    interface AdCallbacks {
        fun showInterstitial()
        fun getAdBanner(): AdViewContainer?
        fun getAdNative(): AdActivityContainer?
        fun onAdLoaded()
        /**
         * Has an empty default body, so implementers override it only when they need it.
         */
        fun onAdRemoved() {}
    }

    class VideoCacheStore {
        /**
         * The type selects the preference key: 0 'cache', 1 'favorite', 2 'video_remote'; any
         * other type writes nothing. The list is stored as Gson JSON, and apply() writes it
         * asynchronously.
         */
        fun saveList(type: Int, videos: List<Video>) {
            when (type) {
                0 -> {
                    val editor = sharedPreferences.edit()
                    val json = Gson().toJson(videos)
                    editor.putString("cache", json)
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

        /**
         * Uses the same type-to-key mapping as saveList. A missing key or an unknown type falls
         * back to '[]', which parses to an empty list. The parameterized TypeToken makes entries
         * come back as Video objects.
         */
        fun loadList(type: Int): MutableList<Video> {
            val gson = Gson()
            var json: String? = "[]"
            when {
                type == 0 -> json = sharedPreferences.getString("cache", "[]")
                type == 1 -> json = sharedPreferences.getString("favorite", "[]")
                type == 2 -> json = sharedPreferences.getString("video_remote", "[]")
            }
            val listType = TypeToken.getParameterized(List::class.java, Video::class.java).type
            return gson.fromJson(json, listType)
        }
    }

    companion object {
        lateinit var sharedPreferences: SharedPreferences

        /**
         * Alias for sharedPreferences; VideoCacheStore needs it assigned first, or the lateinit
         * access throws.
         */
        var preferences: SharedPreferences
            get() = sharedPreferences
            set(value) { sharedPreferences = value }

        lateinit var application: Application

        lateinit var config: Config

        /**
         * The application, set by the constructor; Java reads it as a static field on MediaSdk.
         */
        lateinit var context: Context

        @JvmField
        var eventListener: EventListener = object : EventListener {
            override fun onEvent(event: String, data: MapBundle?) {
            }
        }

        @JvmField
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

        @JvmField
        var cacheStore: VideoCacheStore = VideoCacheStore()

        lateinit var mediaSourceFactory: DefaultMediaSourceFactory

        lateinit var dataSourceFactory: DataSource.Factory

        @JvmField
        var enabled = true
    }
}
