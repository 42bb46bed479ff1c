/*
 * Shows a vertically paged feed of videos and inserted ad items, plays the selected page and
 * reports watch events to the SDK's event listener. The videos list is shared with the adapter and
 * grows through appendFeed, which puts cached items first on the first load and inserts ad items
 * by counting positions in feedCount. Loading is started once, gated by needsLoad, from
 * onViewCreated, onResume or setUserVisibleHint, and the page listener requests more when the
 * selection nears the end of the list. playVideoAt is the single playback entry; it checks
 * visibility and resume state, attaches the end listener and updates PlayStats and the watch
 * record.
 */
package app.media

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import app.feed.PlayStats
import app.feed.VideoCache
import app.feed.VideoListCallback
import app.report.PageListener
import app.video.VideoAdapter
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.ixdazo.app.sdk.videosdk.data.MapBundle
import com.ixdazo.app.sdk.videosdk.network.Remote
import com.ixdazo.app.sdk.videosdk.network.VideoAPI
import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed
import com.ixdazo.app.sdk.videosdk.view.EmptyRecyclerView
import com.ixdazo.app.sdk.videosdk.view.ViewPagerLayoutManager
import com.weather.forecast.daily.tools.R
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlinx.coroutines.launch
import kotlin.random.Random

public class VideoFragment : Fragment() {
    // Properties
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Length in milliseconds of the most recently first-played video, or the random fallback; in
     * this class it only decides seekbar visibility.
     */
    var videoDuration = 500L
    val videos = ArrayList<MediaVideosFeed.Video>()
    /**
     * Positions already played once; a position in this set skips the seekbar setup and the
     * watch_feed event on later plays.
     */
    val playedPositions = HashSet<Int>()
    /**
     * Running count of items placed in the feed, ads included; the ad placement rules in
     * appendFeed test it before each incoming item is added.
     */
    var feedCount = 0
    val layoutManager = ViewPagerLayoutManager()
    lateinit var mAdapter: VideoAdapter
    /**
     * Time the page became visible, or 0 while hidden; the browse time reported on hide is
     * measured from it.
     */
    var visibleStartTime = 0L
    /**
     * Cleared by the visibility entry points just before they call loadVideos, so the cache clear
     * and first load run once; loadVideos sets it back when it cannot run.
     */
    var needsLoad = true
    var currentPosition = 0
    /**
     * Page last passed to playVideoAt by onSelect or onVideoRemoved; -1 lets page 0 play on its
     * first selection.
     */
    var lastPosition = -1
    /**
     * Time of the latest playVideoAt call that passed its checks; the 90% test measures elapsed
     * time from here.
     */
    var lastPlayTime = 0L

    // Re-enables scrolling of the pager
    val resumeTask: () -> Unit = {
        layoutManager.scrollEnabled = true
        mainHandler.removeCallbacks(resumeTask)
    }

    // When playback ends, scrolling is turned back on from the main thread. One instance, so a
    // player that is played again keeps a single copy.
    val playbackEndListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            if (state == Player.STATE_ENDED) {
                mainHandler.post { resumeTask() }
            }
        }
    }

    // UI
    lateinit var recycler: EmptyRecyclerView
    var placeholderView: View? = null

    // Utilities
    fun pauseAll() {
        // setUserVisibleHint can call this before onViewCreated has created the adapter.
        if (::mAdapter.isInitialized) {
            for (player in mAdapter.players) {
                player.setPlayWhenReady(false)
                // The adapter's pause listener is notified once per player; the listener set in
                // onViewCreated does nothing.
                mAdapter.pauseListener.pauseVideo()
            }
        }
    }

    /**
     * Deletes the loader directory under the app's external files directory with all its contents;
     * any error is printed and swallowed so loading can go on.
     */
    fun clearLoaderCache() {
        try {
            val context = MediaSdk.context
            val cacheDir = context.getExternalFilesDir(null)
            val loaderDir = File(cacheDir, "loader")
            loaderDir.deleteRecursively()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Compares the global visible rect with the measured size, so a view that is off-screen or
     * clipped in either dimension counts as hidden. Example: measured 1080x1920 with a visible
     * rect of 1080x900 returns true.
     */
    fun isViewHidden(view: View): Boolean {
        val bounds = Rect()
        val isVisible = view.getGlobalVisibleRect(bounds)

        if (!isVisible) return true
        if (bounds.width() < view.measuredWidth) return true
        if (bounds.height() < view.measuredHeight) return true

        return false
    }

    fun playVideoAt(index: Int) {
        // Returns early before the view exists or when no child is attached; the player is taken
        // from the first attached child, not looked up by index.
        if (!::recycler.isInitialized) return
        val firstChild = recycler.getChildAt(0) ?: return
        // Ad items, a fragment that is not user-visible and one that is not resumed all skip
        // playback and the bookkeeping below.
        if (videos[index].isAd || !getUserVisibleHint() || !isResumed()) return

        val playerView = firstChild.findViewById<PlayerView>(R.id.videoplayer) ?: return

        playerView.getPlayer()?.play()

        playerView.getPlayer()?.addListener(playbackEndListener)

        val currentPlayer = playerView.getPlayer()
        if (currentPlayer != null) {
            // Read now and stored into PlayStats below, where it becomes the length used by the
            // 90% test at the next video change.
            val duration = currentPlayer.duration

            val video = videos[index]
            // Acts only when playback moves to a video id other than the one PlayStats last
            // recorded.
            if (video != null && PlayStats.videoId != video.id) {
                // The video left was watched for over 90% of its length since it started.
                if (PlayStats.duration > 0 && (System.currentTimeMillis() - lastPlayTime).toFloat() / PlayStats.duration > 0.9) {
                    // Example: PlayStats.duration of 20000 ms left 19000 ms after lastPlayTime
                    // gives 0.95 and qualifies, while 17000 ms gives 0.85 and does not. The record
                    // and event are written only when the stored list under key 2 is empty.
                    val cacheManager = MediaSdk.cacheStore
                    val watchList = cacheManager.loadList(2)

                    if (watchList.isEmpty()) {
                        val newVideo = MediaVideosFeed.Video().apply {
                            videoId = video.id.toString()
                        }

                        watchList.add(newVideo)
                        cacheManager.saveList(2, watchList)

                        // Track event
                        val params = HashMap<String, Any>()
                        params["type"] = video.source
                        params["videoId"] = video.id

                        MediaSdk.eventListener.onEvent("home_play_90_above", MapBundle.create(params))
                    }
                }

                // Recorded even when the 90% test fails, so the next change is measured against
                // this video.
                PlayStats.videoId = video.id
                PlayStats.duration = duration
            }
        }

        // First time this position is played
        if (!playedPositions.contains(index)) {
            playedPositions.add(index)
            val actualDuration = playerView.getPlayer()?.duration ?: 0L
            videoDuration = actualDuration
            // A non-positive duration means the player does not know the length yet, so a fallback
            // value of 500 to 999 ms is used, which hides the seekbar.
            if (actualDuration <= 0L) {
                videoDuration = (Random.nextInt(500) + 500).toLong()
            }

            // Hide seekbar for short videos (< 30s)
            val seekBar = playerView.findViewById<DefaultTimeBar>(R.id.exo_progress)
            // Integer division: 29999 ms gives 29 and hides the bar, 30000 ms gives 30 and shows
            // it.
            seekBar.visibility = if ((videoDuration / 1000) < 30L) View.GONE else View.VISIBLE

            MediaSdk.eventListener.onEvent("watch_feed", null)
        }

        // Remember when playback started
        lastPlayTime = System.currentTimeMillis()
    }

    /**
     * Appends a page of items to videos and announces only the inserted range. A null feed is
     * accepted only while the list is empty, and then supplies just the cached list under key 0.
     */
    fun appendFeed(feed: MediaVideosFeed?) {
        if (feed == null && videos.size > 0) {
            return // Already have videos
        }

        if (context == null) return
        if (getActivity()?.isFinishing == true) return

        val oldSize = videos.size
        // The feed's own list is used, so cached items are inserted into it in place.
        val sourceList: MutableList<MediaVideosFeed.Video> = if (feed != null) feed.list else ArrayList()
        val cacheManager = MediaSdk.cacheStore

        // Load cached videos if this is the first load
        if (videos.size == 0) {
            val cachedList = cacheManager.loadList(0)
            if (cachedList.size > 0) {
                sourceList.addAll(0, cachedList)
            }
        }

        // On first use feedCount takes the current list size, which is 0 on the first load.
        if (this.feedCount == 0) {
            this.feedCount = videos.size
        }

        for (video in sourceList) {
            // Incoming items start unflagged; only the rule below sets the flag, on the last item
            // already in the list.
            video.isHasNativeAd = false

            val remote = Remote.instance

            // Check for video native ad placement
            val videoInitial = remote.videoNativeConfig.initial
            val videoInterval = remote.videoNativeConfig.interval

            // Example with initial 3 and interval 2: counts 3, 6 and 9 match, since (6 - 3) % 3
            // and (9 - 3) % 3 are 0.
            if (feedCount == videoInitial ||
                (feedCount - 1 >= videoInitial && (feedCount - videoInitial) % (videoInterval + 1) == 0)) {
                videos[videos.lastIndex].isHasNativeAd = true
            }

            // Check for feed native ad placement
            val feedInitial = remote.feedNativeConfig.initial
            val feedInterval = remote.feedNativeConfig.interval

            // Example with initial 4 and interval 5: counts 4, 9 and 14 match. The ad item is
            // added before the video and takes that count itself.
            if (feedCount == feedInitial ||
                (feedCount - 1 >= feedInitial && (feedCount - feedInitial) % feedInterval == 0)) {

                // Create ad item
                val adVideo = MediaVideosFeed.Video().apply {
                    isAd = true
                    adType = 1
                }

                // Randomly set ad type based on percentage
                val interstitialRate = remote.feedNativeConfig.interstitial
                // The rate is a percentage against a value from 0 to 99, so a rate of 30 picks
                // type 2 for values 0 to 30, 31 chances in 100; zero or negative rates never do.
                val useInterstitial = if (interstitialRate != 0) {
                    val randomValue = (Math.random() * 100).toInt()
                    interstitialRate > 0 && randomValue <= interstitialRate
                } else {
                    false
                }

                if (useInterstitial) {
                    adVideo.adType = 2
                }

                videos.add(adVideo)
                feedCount++
            }

            videos.add(video)
            feedCount++
        }

        mAdapter.notifyItemRangeInserted(oldSize, videos.size - oldSize)
    }

    fun loadVideos() {
        // needsLoad goes back to true when there is no context or the activity is finishing, so a
        // later visibility event retries.
        if (context == null) {
            needsLoad = true
            return
        }
        if (getActivity()?.isFinishing == true) {
            needsLoad = true
            return
        }

        // Load cached videos
        appendFeed(null)

        // Creates the shared cache on first use; its callback is replaced on every call so results
        // reach this fragment.
        if (VideoCache.instance == null) {
            synchronized(VideoCache::class.java) {
                VideoCache.instance = VideoCache()
            }
        }

        val loadCache = VideoCache.instance!!

        loadCache.callback = object : VideoCache.LoadCallback {
            override fun onStart() {
                // Loading started
            }

            override fun onFeed(feed: MediaVideosFeed) {
                appendFeed(feed)
            }

            override fun onEmpty() {
                // When nothing comes back, page 0 is tried again after 500 ms.
                recycler.postDelayed({ playVideoAt(0) }, 500L)
            }
        }

        val pendingFeed = VideoCache.feed
        // Without a prefetched feed a request is sent and onStart invoked; with one it is appended
        // at once, cleared so it is used only once, and a further request is sent with the flag
        // set to true.
        if (pendingFeed == null) {
            VideoAPI.getVideoList(4).emit(VideoListCallback(loadCache, false))
            loadCache.callback.onStart()
        } else {
            loadCache.callback.onFeed(pendingFeed)
            VideoCache.feed = null
            VideoAPI.getVideoList(4).emit(VideoListCallback(loadCache, true))
        }
    }

    // Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.v_fragment_video, container, false)

        // Initialize views
        recycler = view.findViewById(R.id.recycler)
        placeholderView = View(getContext())

        // Start playing the first video once the fragment is resumed
        lifecycleScope.launch {
            // whenResumed suspends until the lifecycle first reaches RESUMED and then runs the
            // block once.
            lifecycle.whenResumed {
                playVideoAt(0)
            }
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release all players
        if (mAdapter.players.size != 0) {
            for (player in mAdapter.players) {
                player.release()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        visibleStartTime = System.currentTimeMillis()
        MediaSdk.eventListener.onEvent("vsdk_beauty_show", null)

        // The pending first load runs here only when the view reports hidden; otherwise the first
        // visible page resumes playback.
        if (needsLoad && view != null && isViewHidden(requireView())) {
            needsLoad = false
            clearLoaderCache()
            loadVideos()
        } else {
            // Resume playback
            val position = layoutManager.findFirstVisibleItemPosition()
            playVideoAt(position)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = getActivity()
        // Fails early when the SDK has not been initialized
        MediaSdk.mediaSourceFactory
        mAdapter = VideoAdapter(activity, this)

        layoutManager.preloadCount = 3
        recycler.setHasFixedSize(true)
        // With 3 preloaded pages the view cache keeps 3 * 2 + 1 = 7 item views.
        recycler.setItemViewCacheSize(layoutManager.preloadCount * 2 + 1)

        // The adapter shares this same list, so items added by appendFeed appear through
        // notifyItemRangeInserted.
        mAdapter.videos = videos
        recycler.setLayoutManager(layoutManager)
        recycler.setAdapter(mAdapter)

        // Set adapter listener
        mAdapter.pauseListener = object : VideoAdapter.PauseListener {
            override fun pauseVideo() {
                // No-op
            }
        }

        layoutManager.pageListener = object : PageListener {
            override fun onOpen() {
                playVideoAt(0)
            }

            override fun onPageDetached(position: Int) {
                // The selected page leaving the screen pauses all players.
                if (lastPosition == position) {
                    pauseAll()
                }
            }

            override fun onSelect(position: Int) {
                currentPosition = position

                // Load more videos when near end
                if (position + layoutManager.preloadCount >= videos.size - 1) {
                    loadVideos()
                }

                // Track watch_videoNum stat
                val video = videos[position]
                if (!video.isAd) {
                    val prefs = MediaSdk.sharedPreferences
                    // Counted on every selection of a non-ad page, including reselection of a page
                    // seen before.
                    val num = prefs.getInt("watch_videoNum", 0) + 1
                    prefs.edit().putInt("watch_videoNum", num).apply()
                }

                // Selecting the page that is already current does not restart playback.
                if (lastPosition != position) {
                    lastPosition = position
                    playVideoAt(position)
                }
            }
        }

        // Posting defers the hidden check and first load until after onViewCreated has returned.
        mainHandler.postDelayed({
            if (needsLoad && isViewHidden(view)) {
                needsLoad = false
                clearLoaderCache()
                loadVideos()
            }
        }, 0L)
    }

    /**
     * A reported video has left the feed at [position]; the page that moved into its place plays.
     */
    fun onVideoRemoved(position: Int) {
        // Setting lastPosition first means a following onSelect for this position does not play it
        // a second time.
        lastPosition = position
        playVideoAt(position)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (!isVisibleToUser) {
            // Tab hidden, pause and track
            if (visibleStartTime >= 10L) {
                val duration = (System.currentTimeMillis() - visibleStartTime) / 1000
                MediaSdk.eventListener.onEvent("vsdk_browser_use_time", MapBundle.create(hashMapOf("time" to duration)))
            }
            visibleStartTime = 0L
            pauseAll()
        } else {
            // Tab visible, resume or load
            visibleStartTime = System.currentTimeMillis()
            MediaSdk.eventListener.onEvent("vsdk_beauty_show", null)

            // Unlike onResume, this path loads without checking whether the view is hidden.
            if (needsLoad) {
                needsLoad = false
                clearLoaderCache()
                loadVideos()
            } else {
                val position = layoutManager.findFirstVisibleItemPosition()
                playVideoAt(position)
            }
        }
    }
}
