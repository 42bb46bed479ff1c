/*
 * Handles a click by passing its video and view holder to VideoAdapter.toggleLike, with false as
 * the third argument.
 */
package app.video;

import android.view.View;

import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed;

public final class PlayVideoClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final MediaVideosFeed.Video video;
    public final VideoAdapter.VideoViewHolder viewHolder;

    public PlayVideoClickListener(VideoAdapter adapter, MediaVideosFeed.Video video, VideoAdapter.VideoViewHolder viewHolder) {
        this.adapter = adapter;
        this.video = video;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        // toggleLike is static, so the stored adapter field is not consulted here.
        VideoAdapter.toggleLike(this.video, this.viewHolder, false);
    }
}
