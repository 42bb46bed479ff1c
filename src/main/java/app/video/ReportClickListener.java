/*
 * Pauses the player if it is playing, then opens a VideoReportDialog for this video. The dialog's
 * result goes to a new ReportDialogCallback holding the same adapter, video and view holder.
 */
package app.video;

import com.google.android.exoplayer2.SimpleExoPlayer;

import android.view.View;

import app.report.VideoReportDialog;

import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed;

public final class ReportClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final SimpleExoPlayer player;
    public final MediaVideosFeed.Video video;
    public final VideoAdapter.VideoViewHolder viewHolder;

    public ReportClickListener(VideoAdapter adapter, SimpleExoPlayer player, MediaVideosFeed.Video video, VideoAdapter.VideoViewHolder viewHolder) {
        this.adapter = adapter;
        this.player = player;
        this.video = video;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        // Only a playing player gets setPlayWhenReady(false); a paused one is left as it is before
        // the dialog opens.
        if (player.isPlaying()) {
            player.setPlayWhenReady(false);
        }
        // The dialog needs the host's context; on a failed report the callback resumes a paused
        // player, undoing the pause made above.
        new VideoReportDialog(adapter.host.requireContext(), new ReportDialogCallback(adapter, video, viewHolder), video).show();
    }
}
