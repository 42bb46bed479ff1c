package app.video;

import android.view.View;

/**
 * Posted by VideoAdapter for a video flagged hasNativeAd: shows the page's native ad slot and
 * binds the host's native ad view into it.
 */
public final class NativeAdSlotRunnable implements Runnable {
    public final VideoAdapter adapter;
    public final VideoAdapter.VideoViewHolder holder;

    public NativeAdSlotRunnable(VideoAdapter adapter, VideoAdapter.VideoViewHolder holder) {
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
