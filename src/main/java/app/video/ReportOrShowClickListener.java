/*
 * Handles clicks from two views, told apart by id. The report button opens a VideoReportDialog
 * without pausing the player, and the show-video button lets a reported video play again.
 */
package app.video;

import com.google.android.exoplayer2.SimpleExoPlayer;

import android.view.View;

import app.report.VideoReportDialog;

import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed;
import com.weather.forecast.daily.tools.R;

public final class ReportOrShowClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final MediaVideosFeed.Video video;
    public final VideoAdapter.VideoViewHolder viewHolder;
    public final SimpleExoPlayer player;

    public ReportOrShowClickListener(VideoAdapter adapter, MediaVideosFeed.Video video, VideoAdapter.VideoViewHolder viewHolder, SimpleExoPlayer player) {
        this.adapter = adapter;
        this.video = video;
        this.viewHolder = viewHolder;
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.report) {
            new VideoReportDialog(adapter.host.requireContext(), new ReportDialogCallback(adapter, video, viewHolder), video).show();
        } else if (v.getId() == R.id.tv_show_video) {
            // Clearing the report flag matters because VideoPlayerListener ignores playing changes
            // while it is set, so the cover and loading bar would otherwise stay up.
            video.setReport(false);
            player.setPlayWhenReady(true);
            viewHolder.reportView.setVisibility(View.GONE);
        }
    }
}
