package a6;

import android.view.View;

import app.video.VideoAdapter;

/**
 * Posted by VideoAdapter for a video flagged hasNativeAd: shows the page's native ad slot and
 * binds the host's native ad view into it.
 */
public final class g0_2 implements Runnable {
    public final VideoAdapter adapter;
    public final VideoAdapter.VideoViewHolder holder;

    public g0_2(VideoAdapter adapter, VideoAdapter.VideoViewHolder holder, int type) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.nativeAdContainer.setVisibility(View.VISIBLE);
        if (holder.nativeAdView != null) {
            holder.nativeAdView.bindAd(adapter.activity);
        }
    }
}
