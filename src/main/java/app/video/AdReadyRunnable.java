/*
 * Makes a holder's ad container and native ad view visible, then binds the ad using the host's
 * activity. If binding reports failure, the item at position is queued for removal 100 ms later.
 */
package app.video;

import android.util.Log;
import android.view.View;

import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed;

/**
 * Shows the ad views and removes the item if the ad cannot be shown
 */
public final class AdReadyRunnable implements Runnable {
    public final VideoAdapter adapter;
    public final MediaVideosFeed.Video video;
    public final VideoAdapter.VideoViewHolder viewHolder;
    public final int position;

    public AdReadyRunnable(VideoAdapter adapter, MediaVideosFeed.Video video, VideoAdapter.VideoViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.video = video;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void run() {
        Log.e("Video", "isAd: " + video.getAdType());
        viewHolder.adContainer.setVisibility(View.VISIBLE);
        viewHolder.nativeAd.setVisibility(View.VISIBLE);
        if (!viewHolder.nativeAd.bindAd(adapter.host.requireActivity())) {
            // SafeRemoveItemRunnable checks again that position is in range when it runs, because
            // the list may change during the delay.
            adapter.handler.postDelayed(new SafeRemoveItemRunnable(adapter, position), 100);
        }
    }
}
