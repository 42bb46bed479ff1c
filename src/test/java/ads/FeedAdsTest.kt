/*
 * Runs MainActivity against local HTTP servers started on free ports (port 0), pumping the main
 * looper until the ads bind. The first test checks the video feed: an ad page at index 3 and a
 * native overlay on video 1 each become visible once their native view is filled. It also checks
 * that a removal runnable aimed at a position past the end changes nothing. The second test checks
 * that all three ad slots on the weather page end up holding a native ad.
 */
package ads

import android.content.Intent
import android.view.View
import app.feed.VideoCache
import app.media.MediaSdk
import app.weather.callbacks.WeatherFragment
import com.weather.forecast.daily.tools.App
import app.report.FeedAdFrame
import app.video.VideoAdapter
import com.weather.forecast.daily.tools.activity.MainActivity
import com.weather.forecast.daily.tools.view.AdSlotView
import java.util.concurrent.TimeUnit
import local.VideoServer
import local.WeatherServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The video feed's ad page and the overlay on a video show native ads from the app's pools. */
@RunWith(RobolectricTestRunner::class)
class FeedAdsTest {
    @Test
    fun feedAdPageAndVideoOverlayShowNativeAds() {
        val port = VideoServer.start(0)
        MediaSdk.config.apiUrl = "http://127.0.0.1:$port/"
        MediaSdk.config.remoteUrl = MediaSdk.config.apiUrl + "remote-config.json"
        // Clearing VideoCache.feed makes the fragment fetch the feed from the server rather than
        // reuse one left by an earlier test.
        VideoCache.feed = null
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        activity.binding.content.videoTab.performClick()
        val fragment = activity.videoFragment
        waitFor { fragment.videos.size >= 5 }

        // The stand-in's placement config puts the ad page at 3 and the overlay on video 1.
        assertTrue(fragment.videos[3].isAd && fragment.videos[1].isHasNativeAd)
        // Each position is scrolled into view first, because findViewHolderForAdapterPosition
        // returns null for an unbound position. Until it is bound, holder() yields null and the
        // wait keeps polling.
        fragment.recycler.scrollToPosition(1)
        waitFor { (holder(fragment, 1)?.nativeAdView as? AdSlotView)?.native != null }
        assertEquals(View.VISIBLE, holder(fragment, 1)!!.nativeAdContainer.visibility)

        fragment.recycler.scrollToPosition(3)
        waitFor { (holder(fragment, 3)?.nativeAd as? FeedAdFrame)?.native != null }
        assertEquals(View.VISIBLE, holder(fragment, 3)!!.adContainer.visibility)

        // An ad page to drop whose position has gone by then changes nothing.
        var removed = 0
        fragment.mAdapter.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed++ }
        })
        // fragment.videos.size is one past the last index, so there is no item at that position to
        // drop.
        app.video.SafeRemoveItemRunnable(fragment.mAdapter, fragment.videos.size).run()
        assertEquals(0, removed)
    }

    @Test
    fun weatherPageAdSlotsFillOneAfterAnother() {
        val port = WeatherServer.start(0)
        // commit writes the base URL synchronously, so it is in place before the activity reads
        // it.
        App.preferences.edit().putString("api_base_url", "http://127.0.0.1:$port/").commit()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val binding = (activity.pages[0] as WeatherFragment).binding
        // Every 5 s the page asks the top slot until it binds, then the first and second in turn.
        waitFor { binding.secondView.native != null }
        assertTrue(binding.adContainer.native != null && binding.firstView.native != null)
    }

    private fun holder(fragment: app.media.VideoFragment, position: Int) =
        fragment.recycler.findViewHolderForAdapterPosition(position) as VideoAdapter.VideoViewHolder?

    private fun waitFor(done: () -> Boolean) {
        // The 30 s limit leaves room for the 5 s gaps between slots. When it runs out, check
        // throws IllegalStateException with "timed out".
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each pass advances the main looper by 100 ms and sleeps 5 ms of real time, so server
            // responses on other threads can post back.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }
}
