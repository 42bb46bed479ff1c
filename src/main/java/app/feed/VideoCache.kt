package app.feed

import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed

/**
 * Hands feed pages to the fragment that is loading; a prefetched page waits in [feed] for the next load.
 */
class VideoCache {
    lateinit var callback: LoadCallback

    interface LoadCallback {
        fun onStart()
        fun onFeed(feed: MediaVideosFeed)
        fun onEmpty()
    }

    companion object {
        @JvmStatic
        var instance: VideoCache? = null

        @JvmStatic
        var feed: MediaVideosFeed? = null
    }
}
