package app.feed

import com.ixdazo.app.sdk.videosdk.network.IResult
import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed

/**
 * Result of VideoAPI.getVideoList: a page asked for now goes to the cache's callback, a prefetched
 * one is kept for the next load.
 */
class VideoListCallback(private val cache: VideoCache, private val prefetch: Boolean) : IResult<MediaVideosFeed> {
    override fun onSuccess(value: MediaVideosFeed) {
        if (prefetch) {
            VideoCache.feed = value
        } else {
            cache.callback.onFeed(value)
        }
    }

    override fun onError(e: Exception) {
        if (!prefetch) {
            cache.callback.onEmpty()
        }
    }
}
