/*
 * Applies the outcome of a report dialog to one row. Success removes the row and may later notify
 * the host; failure restores the row and resumes playback.
 */
package app.video;

import com.google.android.exoplayer2.Player;

import android.view.View;

import app.report.VideoReportDialog;

import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed;

public final class ReportDialogCallback implements VideoReportDialog.ReportObserver {
    public final VideoAdapter adapter;
    public final MediaVideosFeed.Video video;
    public final VideoAdapter.VideoViewHolder viewHolder;

    public ReportDialogCallback(VideoAdapter adapter, MediaVideosFeed.Video video, VideoAdapter.VideoViewHolder viewHolder) {
        this.adapter = adapter;
        this.video = video;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void handleReportResult(boolean isSuccess) {
        if (isSuccess) {
            // The row position is read afresh at each step, and the list element is removed only
            // when that position is below the list size.
            adapter.notifyItemRemoved(viewHolder.getLayoutPosition());
            if (viewHolder.getLayoutPosition() < adapter.videos.size()) {
                adapter.videos.remove(viewHolder.getLayoutPosition());
            }
            int adapterPosition = viewHolder.getLayoutPosition();
            // After 500 ms, RemoveAtPositionRunnable forwards the position to the host only if it
            // still fits the list.
            adapter.handler.postDelayed(new RemoveAtPositionRunnable(this, adapterPosition), 500);
            return;
        }
        // A video still flagged as reported keeps its overlay visible.
        if (!video.isReport()) {
            viewHolder.reportView.setVisibility(View.GONE);
        }
        Player player = viewHolder.playerView.getPlayer();
        if (player != null && !player.isPlaying()) {
            player.play();
        }
    }
}
