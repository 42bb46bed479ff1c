/*
 * Reacts to ExoPlayer events for one video shown in one view holder. When playback starts for a
 * video not flagged as reported, it hides the report overlay, loading bar and cover, stops the
 * loading animation, shows the controller and drops the video from cached list 0 in
 * MediaSdk.cacheStore. A playback error drops the video from that same list. Every other callback
 * has an empty body.
 */
package app.video;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import android.view.View;


import app.media.MediaSdk;
import app.media.MediaSdk.VideoCacheStore;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed;
import com.ixdazo.app.sdk.videosdk.view.DouyinLoadingBarView;

import java.util.List;

public final class VideoPlayerListener implements Player.Listener {
    public final MediaVideosFeed.Video video;
    public final VideoAdapter.VideoViewHolder viewHolder;

    public VideoPlayerListener(MediaVideosFeed.Video video, VideoAdapter.VideoViewHolder viewHolder) {
        this.video = video;
        this.viewHolder = viewHolder;
    }

    /**
     * The remaining callbacks, like this one, are empty, so those events have no effect here.
     */
    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        // While the video is flagged as reported, changes in playing state leave the overlay and
        // cover alone; ReportOrShowClickListener clears the flag before resuming.
        if (video.isReport()) {
            return;
        }
        // Only a change to playing does work; pausing or stopping leaves the views as they are.
        if (isPlaying) {
            viewHolder.reportView.setVisibility(View.GONE);
            viewHolder.playerView.showController();
            DouyinLoadingBarView loadingBarView = viewHolder.loadingBar;
            // The repeat count is set to zero before cancel, and the field is set to null so that
            // a later start of playback skips this block instead of cancelling the same animator
            // again.
            if (loadingBarView.animator != null) {
                loadingBarView.animator.setRepeatCount(0);
                loadingBarView.animator.cancel();
                loadingBarView.animator = null;
            }
            viewHolder.loadingBar.setVisibility(View.GONE);
            viewHolder.cover.setVisibility(View.GONE);
            // Setting resource 0 clears the cover's drawable, so the hidden view no longer holds
            // the image.
            viewHolder.cover.setImageResource(0);
            // Read-modify-write of list 0: the list is loaded, this video is removed by equals,
            // and the result is saved back. If the video is absent, the same list is saved
            // unchanged.
            VideoCacheStore cacheStore = MediaSdk.cacheStore;
            List<MediaVideosFeed.Video> cacheVideos = cacheStore.loadList(0);
            cacheVideos.remove(video);
            cacheStore.saveList(0, cacheVideos);
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Unlike onIsPlayingChanged, this removal runs even when the video is flagged as reported,
        // so a failing video also leaves list 0.
        VideoCacheStore cacheStore = MediaSdk.cacheStore;
        List<MediaVideosFeed.Video> cacheVideos = cacheStore.loadList(0);
        cacheVideos.remove(video);
        cacheStore.saveList(0, cacheVideos);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public final void onCues(List cues) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    public final void onSeekProcessed() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    public final void onStaticMetadataChanged(List metadataList) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    public final void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }
}
