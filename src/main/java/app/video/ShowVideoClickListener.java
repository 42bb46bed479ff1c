package app.video;

import a6.l1_2;

import android.view.View;

/**
 * Click handler that calls u(true) on the player, then hides the holder's report overlay.
 */
public final class ShowVideoClickListener implements View.OnClickListener {
    public final l1_2 player;
    public final VideoAdapter.VideoViewHolder viewHolder;

    public ShowVideoClickListener(l1_2 player, VideoAdapter.VideoViewHolder viewHolder) {
        this.player = player;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        player.u(true);
        viewHolder.reportView.setVisibility(View.GONE);
    }
}
