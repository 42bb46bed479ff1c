/*
 * Logs the video's ad type, schedules removal of its row 100 ms later, then asks the ad listener
 * to show an interstitial.
 */
package app.video;

import android.util.Log;

import app.helpers.StringUtils;
import app.media.MediaSdk;

import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed;

/**
 * Runnable to handle interstitial ad display and removal
 */
public final class InterstitialAdRunnable implements Runnable {
    public final VideoAdapter adapter;
    public final MediaVideosFeed.Video video;
    public final int position;

    public InterstitialAdRunnable(VideoAdapter adapter, MediaVideosFeed.Video video, int position) {
        this.adapter = adapter;
        this.video = video;
        this.position = position;
    }

    @Override
    public final void run() {
        Log.e("Video", StringUtils.newBuilderFrom("isAd: ").append(video.getAdType()).toString());
        // Passes itself as owner so DelayedRemoveRunnable reaches the adapter through it; the
        // interstitial call below runs at once, before that removal.
        adapter.handler.postDelayed(new DelayedRemoveRunnable(this, position), 100);
        MediaSdk.adListener.showInterstitial();
    }
}
