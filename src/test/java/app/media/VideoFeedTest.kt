/*
 * Runs MainActivity's video tab against a local VideoServer, started on a free port before each
 * test with the feed cache cleared so every fetch reaches the server. Tests cover the remote
 * placement config, paging through the feed, playback following the selected page, likes kept in
 * MediaSdk.cacheStore, reporting a video, a reported video's overlay, and login storing the
 * account. The server records request paths and report bodies for the tests to check. waitFor
 * pumps the main looper until a condition holds or 10 s pass.
 */
package app.media

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.VideoCache
import app.video.VideoAdapter
import com.ixdazo.app.sdk.videosdk.network.IResult
import com.ixdazo.app.sdk.videosdk.network.Remote
import com.ixdazo.app.sdk.videosdk.network.VideoAPI
import com.ixdazo.app.sdk.videosdk.network.response.AccInfo
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.activity.MainActivity
import local.VideoServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The video tab as MainActivity hosts it, against the stand-in server in stubs/local. */
@RunWith(RobolectricTestRunner::class)
class VideoFeedTest {
    lateinit var server: VideoServer

    @Before
    fun pointAtStandIn() {
        // start(0) binds a free port and returns it; running maps that port to the server whose
        // requests and reports the tests read.
        val port = VideoServer.start(0)
        server = VideoServer.running[port]!!
        MediaSdk.config.apiUrl = "http://127.0.0.1:$port/"
        MediaSdk.config.remoteUrl = MediaSdk.config.apiUrl + "remote-config.json"
        VideoCache.feed = null
    }

    @Test
    fun startFetchesRemotePlacementConfig() {
        // A fresh Remote resets the placement values, so the wait only succeeds once the fetch has
        // applied the server's config.
        Remote.instance = Remote()
        // App.onCreate emitted VideoAPI.remote(); it runs once the main looper does.
        waitFor { Remote.instance.feedNativeConfig.initial == 3 }
        assertEquals(5, Remote.instance.videoNativeConfig.interval)
        // The raw response is cached in MediaSdk's preferences under "remote_cache".
        assertTrue(MediaSdk.preferences.getString("remote_cache", "")!!.contains("\"interval\":4"))
    }

    @Test
    fun videoTabPagesThroughSignedFeedAndPlaysSelectedPage() {
        val fragment = openVideoTab()
        // The first page holds four videos and one ad item, which has id 0, at index 3.
        assertEquals(listOf(101, 102, 103, 0, 104), fragment.videos.map { it.id })
        val first = holder(fragment, 0)
        assertEquals("Sky Watcher", first.adName.text.toString())
        assertEquals("Morning light, calm water", first.adDescription.text.toString())
        // Playback starts asynchronously, so the test waits for playWhenReady instead of asserting
        // it at once.
        waitFor { first.playerView.player!!.playWhenReady }
        // Covers and avatars load from the same server, so their paths appear among its requests.
        waitFor { "media/cover/101.png" in server.requests && "media/avatar/a1.png" in server.requests }

        // Moving to page 1 triggers the next feed request. Ad items are filtered out of what
        // follows index 5, leaving videos 105 to 108.
        fragment.recycler.smoothScrollToPosition(1)
        waitFor { fragment.videos.size > 5 }
        assertEquals(listOf(105, 106, 107, 108), fragment.videos.drop(5).filter { !it.isAd }.map { it.id })
        assertTrue(holder(fragment, 1).playerView.player!!.playWhenReady)
        // Only the selected page plays; the first page's player is paused.
        assertFalse(first.playerView.player!!.playWhenReady)
        // At least two feed requests are expected: the first page and the next one.
        assertTrue(server.requests.count { it == "open/api/media/videos/feed" } >= 2)

        // A loading bar taken off the screen while it turns stops.
        val bar = holder(fragment, 1).loadingBar
        bar.startAnimation()
        (bar.parent as android.view.ViewGroup).removeView(bar)
        // Removing the bar from its parent stops its animator.
        assertFalse(bar.animator.isRunning)
    }

    @Test
    fun likePersistsAndUnlikes() {
        val fragment = openVideoTab()
        val holder = holder(fragment, 0)
        holder.likeLayout.performClick()
        // loadList(1) reads the stored list of liked videos, which now holds video 0.
        assertEquals(listOf(fragment.videos[0].video), MediaSdk.cacheStore.loadList(1).map { it.video })
        // A second video liked joins the first.
        VideoAdapter.toggleLike(fragment.videos[1], holder, false)
        assertEquals(2, MediaSdk.cacheStore.loadList(1).size)
        // The second toggle unlikes video 1 again. notifyItemChanged(0) and idle then rebind
        // position 0, and holder() fetches the new holder.
        VideoAdapter.toggleLike(fragment.videos[1], holder, false)
        fragment.mAdapter.notifyItemChanged(0)
        idle()
        val rebound = holder(fragment, 0)
        // The rebound holder shows sister_icon_like_0 while video 0 is still liked. Clicking it
        // empties the list and switches to sister_icon_like_1.
        assertEquals(R.drawable.sister_icon_like_0, shadowOf(rebound.likeIcon.drawable).createdFromResId)
        rebound.likeLayout.performClick()
        assertTrue(MediaSdk.cacheStore.loadList(1).isEmpty())
        assertEquals(R.drawable.sister_icon_like_1, shadowOf(rebound.likeIcon.drawable).createdFromResId)
    }

    @Test
    fun reportSendsReasonAndRemovesVideo() {
        val fragment = openVideoTab()
        holder(fragment, 0).reportLayout.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val reasons = dialog.findViewById<RecyclerView>(R.id.rcy_report)
        idle()
        // The reason at position 2 is sent as SEXUAL_CONTENT.
        reasons.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        dialog.findViewById<View>(R.id.tv_submit).performClick()
        waitFor { dialog.findViewById<View>(R.id.ll_report_show).visibility == View.VISIBLE }
        // The server receives one report: kind, client (package and app id), the video id 101, and
        // the reason.
        assertEquals(mapOf("kind" to "video", "client" to "com.weather.forecast.daily.tools/YOUR_APP_ID",
            "id" to "101", "reason" to "SEXUAL_CONTENT"), server.reports.single())

        dialog.findViewById<View>(R.id.iv_close).performClick()
        // 600 ms of looper time lets the close finish, and video 101 is then gone from the list.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertEquals(listOf(102, 103, 0, 104), fragment.videos.map { it.id })
        assertFalse(dialog.isShowing)
    }

    @Test
    fun reportedVideoShowsOverlayAndPlaysOnShowAnyway() {
        val fragment = openVideoTab()
        fragment.recycler.smoothScrollToPosition(1)
        // Video 106 arrives on a later page flagged as reported; the test scrolls to wherever it
        // lands.
        waitFor { fragment.videos.any { it.id == 106 } }
        val position = fragment.videos.indexOfFirst { it.id == 106 }
        fragment.recycler.scrollToPosition(position)
        idle()
        val holder = holder(fragment, position)
        assertEquals(View.VISIBLE, holder.reportView.visibility)
        // A reported video is covered by the overlay and does not auto-play.
        assertFalse(holder.playerView.player!!.playWhenReady)
        holder.reportView.findViewById<TextView>(R.id.tv_show_video).performClick()
        assertEquals(View.GONE, holder.reportView.visibility)
        assertTrue(holder.playerView.player!!.playWhenReady)
        // Choosing to show the video anyway hides the overlay, starts playback and clears
        // isReport.
        assertFalse(fragment.videos[position].isReport)
    }

    @Test
    fun loginStoresAccountAndSignsInAgain() {
        val accounts = ArrayList<AccInfo>()
        val callback = object : IResult<AccInfo> {
            override fun onSuccess(value: AccInfo) { accounts.add(value) }
            // onError rethrows, so a failed call fails the test.
            override fun onError(e: Exception) = throw e
        }
        VideoAPI.login().emit(callback)
        // The first login goes through acc/new and stores utk and uid in MediaSdk's preferences.
        waitFor { MediaSdk.preferences.getString("utk", "")!!.isNotEmpty() }
        assertEquals(accounts[0].uid, MediaSdk.preferences.getString("uid", ""))
        VideoAPI.login().emit(callback)
        waitFor { accounts.size == 2 }
        assertEquals(accounts[0].token, accounts[1].token)
        // The second login reuses the stored account through acc/info and returns the same token,
        // so only these two account paths were requested, in this order.
        assertEquals(listOf("open/api/acc/new", "open/api/acc/info"), server.requests.filter { it.contains("acc") })
    }

    private fun openVideoTab(): VideoFragment {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        activity.binding.content.videoTab.performClick()
        waitFor { activity.videoFragment.videos.size >= 5 }
        return activity.videoFragment
    }

    private fun holder(fragment: VideoFragment, position: Int) =
        fragment.recycler.findViewHolderForAdapterPosition(position) as VideoAdapter.VideoViewHolder

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        // A 10 s limit, with each pass advancing the main looper 20 ms and sleeping 5 ms so server
        // threads can post back.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }
}
