/*
 * Checks three rules of the video code under Robolectric: the digest Signature computes from a
 * fixed set of request fields, the error text a failed feed request reports, and where ad slots
 * and native-ad flags land when two feed pages are appended to a live VideoFragment. The feed
 * cases change the shared MediaSdk.config before each request. That makes the order of the
 * assignments inside a test matter. The helper feedError drives one request to its callback.
 */
package app.media

import androidx.fragment.app.FragmentActivity
import com.ixdazo.app.sdk.videosdk.network.IResult
import com.ixdazo.app.sdk.videosdk.network.Remote
import com.ixdazo.app.sdk.videosdk.network.Signature
import com.ixdazo.app.sdk.videosdk.network.VideoAPI
import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed
import com.sun.net.httpserver.HttpServer
import local.VideoServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** The rules the video jobs rest on: request signing, the feed's error branches, ad-slot placement. */
@RunWith(RobolectricTestRunner::class)
class VideoRulesTest {
    @Test
    fun signatureSortsNonEmptyPairsInTheAppsHexAlphabet() {
        // Nine pairs go in, and two of them, uid and utk, have empty values; the expected digest
        // holds only for exactly these keys and values, so changing any of them, or the rule that
        // orders or filters the pairs, changes the digest.
        val fields = mapOf("ts" to "1700000000000", "sys" to "android", "pkg" to "com.weather.forecast.daily.tools",
            "lang" to "en", "uid" to "", "utk" to "", "cc" to "YOUR_APP_ID", "oc" to "no_organic", "size" to "4")
        assertEquals("3D106FACDA431519B56F4AF0A1A7B45E712B8FB3", Signature().putAll(fields).reckon())
    }

    @Test
    fun feedErrorsCarryTheirCode() {
        // No server: -1, after the emitter's own retry count (0 here, not the config's 5 x 3 s).
        MediaSdk.config.apiUrl = "http://127.0.0.1:1/"
        assertEquals("-1: unknown", feedError())
        // Code 0 without data: -2.
        val empty = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The declared length of 10 is the byte count of the body {"code":0}, so the client reads
        // a complete answer that has a code but no data.
        empty.createContext("/") { it.sendResponseHeaders(200, 10); it.responseBody.use { out -> out.write("{\"code\":0}".toByteArray()) } }
        empty.start()
        MediaSdk.config.apiUrl = "http://127.0.0.1:${empty.address.port}/"
        assertEquals("-2: unknown", feedError())
        // Stopping with no delay frees the port before the next case points the config elsewhere.
        empty.stop(0)
        // The server's own code and message: a request signed with another key.
        MediaSdk.config.apiUrl = "http://127.0.0.1:${VideoServer.start(0)}/"
        MediaSdk.config.apiKey = "ANOTHER_KEY"
        assertEquals("401: bad signature", feedError())
    }

    @Test
    fun adSlotsAndNativeFlagsFollowRemoteConfigAcrossPages() {
        MediaSdk.config.apiUrl = "http://127.0.0.1:1/"
        // With no retries, any feed request the fragment makes on its own fails against the closed
        // port without delaying the test.
        MediaSdk.config.retryCount = 0
        Remote.instance = Remote(Remote.FeedNativeConfig(0, 2, 3), Remote.VideoNativeConfig(1, 2))
        val fragment = VideoFragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs one second of main-looper time so the fragment's start-up work settles before pages
        // are appended by hand.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        for (page in 0..1) {
            fragment.appendFeed(MediaVideosFeed().apply {
                // Page 0 gets ids 1 to 4 and page 1 gets ids 5 to 8, each with a video string
                // built from its id, such as v5.
                list = (1..4).map { n -> MediaVideosFeed.Video().apply { id = page * 4 + n; video = "v$id" } }.toMutableList()
            })
        }
        // Eight videos plus three ads make the 11 items. After page 0 (four videos and the ad at
        // 2, five items), a count that restarted for page 1 would put its ad at 7, so ads at 5 and
        // 8 show the slot count carries across pages.
        assertEquals(listOf(2, 5, 8), fragment.videos.indices.filter { fragment.videos[it].isAd })
        assertEquals(listOf(0, 3, 6, 9), fragment.videos.indices.filter { fragment.videos[it].isHasNativeAd })
        assertEquals(11, fragment.mAdapter.itemCount)
    }

    /**
     * Sends one feed request with the emitter's retries set to 0 and returns the exception
     * message, "success", or null if nothing arrives within ten seconds; a null then fails the
     * caller's assertEquals.
     */
    private fun feedError(): String? {
        var error: String? = null
        VideoAPI.getVideoList(4).retryCount(0).emit(object : IResult<MediaVideosFeed> {
            override fun onSuccess(value: MediaVideosFeed) { error = "success" }
            override fun onError(e: Exception) { error = e.message }
        })
        val end = System.currentTimeMillis() + 10_000
        while (error == null && System.currentTimeMillis() < end) {
            // Idling the main looper on each pass runs any callback posted there, and the short
            // real sleep gives the network thread time to answer.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        return error
    }
}
