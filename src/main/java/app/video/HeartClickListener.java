/*
 * Holds the adapter, video, view holder and player passed to its constructor, for use as a
 * heart-click callback of MyHeartRelativeLayout.
 */
package app.video;

import com.google.android.exoplayer2.SimpleExoPlayer;

import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed;
import com.ixdazo.app.sdk.videosdk.view.MyHeartRelativeLayout;

/**
 * Each field is final and set once in the constructor, so one listener instance stays tied to one
 * video and one view holder.
 */
public final class HeartClickListener implements MyHeartRelativeLayout.OnHeartClickListener {
    public final VideoAdapter adapter;
    public final MediaVideosFeed.Video video;
    public final VideoAdapter.VideoViewHolder viewHolder;
    public final SimpleExoPlayer player;

    public HeartClickListener(VideoAdapter adapter, MediaVideosFeed.Video video, VideoAdapter.VideoViewHolder viewHolder, SimpleExoPlayer player) {
        this.adapter = adapter;
        this.video = video;
        this.viewHolder = viewHolder;
        this.player = player;
    }
}
