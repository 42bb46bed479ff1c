package app.video;

import com.google.android.exoplayer2.SimpleExoPlayer;

import android.view.View;

/**
 * Click handler that calls setPlayWhenReady(true) on the player, then hides the holder's report
 * overlay.
 */
public final class ShowVideoClickListener implements View.OnClickListener {
    public final SimpleExoPlayer player;
    public final VideoAdapter.VideoViewHolder viewHolder;

    public ShowVideoClickListener(SimpleExoPlayer player, VideoAdapter.VideoViewHolder viewHolder) {
        this.player = player;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        player.setPlayWhenReady(true);
        viewHolder.reportView.setVisibility(View.GONE);
    }
}
