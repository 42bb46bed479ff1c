package app.video;

import android.util.Log;

import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed;

import app.media.MediaSdk;

/**
 * Logs the ad type, removes the item after a short delay and notifies the ad listener
 */
public final class AdErrorRunnable implements Runnable {
    public final VideoAdapter adapter;
    public final MediaVideosFeed.Video video;
    public final int position;

    public AdErrorRunnable(VideoAdapter adapter, MediaVideosFeed.Video video, int position) {
        this.adapter = adapter;
        this.video = video;
        this.position = position;
    }

    @Override
    public final void run() {
        Log.e("Video", "isAd: " + video.getAdType());
        // Removal waits 100 ms, so onAdRemoved below fires while the item is still in the list.
        adapter.handler.postDelayed(new RemoveItemRunnable(adapter, position), 100);
        
        MediaSdk.adListener.onAdRemoved();
    }
}
