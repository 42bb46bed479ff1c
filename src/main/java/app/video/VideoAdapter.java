/*
 * RecyclerView adapter for a video feed in which each item is either a playable video or an ad
 * slot. For ads, onBindViewHolder posts runnables chosen by ad type. For videos, it builds a new
 * SimpleExoPlayer, binds the author, cover, like and report UI, and moves the video to the end of
 * cache list 0. Players are tracked in the players list from bind until onViewRecycled removes and
 * releases them; detaching only rewinds and pauses. Likes are kept in cache list 1 through
 * toggleLike, which also sends like events to the SDK's event listener.
 */
package app.video;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaSdk;
import app.media.MediaSdk.VideoCacheStore;
import app.media.VideoFragment;
import app.report.AdActivityContainer;
import app.report.AdViewContainer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ixdazo.app.sdk.videosdk.data.MapBundle;
import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed;
import com.ixdazo.app.sdk.videosdk.view.DouyinLoadingBarView;
import com.ixdazo.app.sdk.videosdk.view.MyHeartRelativeLayout;
import com.ixdazo.app.sdk.videosdk.view.TikTokReportView;
import com.weather.forecast.daily.tools.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemCount and onBindViewHolder index this list directly, so any change to it has to be
     * followed by the matching RecyclerView notify call.
     */
    public ArrayList<MediaVideosFeed.Video> videos = new ArrayList<>();
    /**
     * Each player built in onBindViewHolder is appended here, and onViewRecycled removes it just
     * before releasing it.
     */
    public final LinkedList<SimpleExoPlayer> players = new LinkedList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Activity activity;
    /**
     * Its activity is checked for being alive before ad types 2 and 3 are scheduled.
     */
    public final VideoFragment host;
    public PauseListener pauseListener;

    public VideoAdapter(FragmentActivity activity, VideoFragment host) {
        this.activity = activity;
        this.host = host;
    }

    /**
     * Looks up the item's views once. When it is created, it also takes a banner view and a native
     * view from MediaSdk.adListener and adds each non-null one to its container. Binding later
     * only toggles visibility and never re-adds them.
     */
    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public PlayerView playerView;
        public TextView adName;
        public TextView adDescription;
        public ImageView likeIcon;
        public LinearLayout likeLayout;
        public LinearLayout reportLayout;
        public TextView likeCount;
        public LinearLayout adLayout;
        public ImageView adIcon;
        public MyHeartRelativeLayout heartView;
        public DouyinLoadingBarView loadingBar;
        public TikTokReportView reportView;
        public ImageView cover;
        public FrameLayout adContainer;
        public AdViewContainer nativeAd;
        public FrameLayout nativeAdContainer;
        public AdActivityContainer nativeAdView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            playerView = itemView.findViewById(R.id.videoplayer);
            adName = itemView.findViewById(R.id.ad_name);
            adDescription = itemView.findViewById(R.id.ad_des);
            likeIcon = itemView.findViewById(R.id.iv_like);
            likeLayout = itemView.findViewById(R.id.ll_like);
            reportLayout = itemView.findViewById(R.id.ll_report);
            likeCount = itemView.findViewById(R.id.tv_like);
            adLayout = itemView.findViewById(R.id.ad_layout);
            adIcon = itemView.findViewById(R.id.ad_icon);
            heartView = itemView.findViewById(R.id.heart_view);
            loadingBar = itemView.findViewById(R.id.loading);
            reportView = itemView.findViewById(R.id.report_layout);
            cover = itemView.findViewById(R.id.cover);
            adContainer = itemView.findViewById(R.id.ad_container);
            nativeAdContainer = itemView.findViewById(R.id.video_native);
            // A null banner leaves adContainer empty, and bind then skips ad type 1 for this
            // holder.
            nativeAd = MediaSdk.adListener.getAdBanner();
            if (nativeAd != null) {
                adContainer.addView(nativeAd);
            }
            nativeAdView = MediaSdk.adListener.getAdNative();
            if (nativeAdView != null) {
                nativeAdContainer.addView(nativeAdView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type: ads and videos share one layout and differ only in what
        // bind shows or hides.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        return new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.v_item_tiktok, parent, false));
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates VideoViewHolder, so this check just guards the cast.
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            MediaVideosFeed.Video video = videos.get(position);
            // Shared state is reset first because holders are reused. A holder last bound to a
            // reported video could otherwise keep its report overlay or a hidden cover.
            videoViewHolder.adLayout.setVisibility(View.VISIBLE);
            videoViewHolder.loadingBar.setVisibility(View.VISIBLE);
            videoViewHolder.reportView.setVisibility(View.GONE);
            videoViewHolder.cover.setVisibility(View.VISIBLE);
            videoViewHolder.playerView.setControllerHideOnTouch(false);
            // A negative timeout stops the controller from hiding on its own. Together with no
            // auto-show and the hideController call, the controls stay hidden unless something
            // shows them explicitly.
            videoViewHolder.playerView.setControllerShowTimeoutMs(-1);
            videoViewHolder.playerView.setControllerAutoShow(false);

            videoViewHolder.playerView.hideController();
            videoViewHolder.loadingBar.startAnimation();
            // Ad items hide the like and report controls and schedule their work by type. Types
            // other than 1, 2 and 3 leave just the cover and the running loading bar.
            if (video.isAd()) {
                videoViewHolder.reportLayout.setVisibility(View.GONE);
                videoViewHolder.reportView.setVisibility(View.GONE);
                videoViewHolder.likeLayout.setVisibility(View.GONE);

                switch (video.getAdType()) {
                    case 1:
                        if (videoViewHolder.nativeAd != null) {
                            // Posting defers the ad setup until after this bind returns, on the UI
                            // thread.
                            videoViewHolder.itemView.post(new AdReadyRunnable(this, video, videoViewHolder, position));
                        }
                        break;
                    case 2:
                        // Types 2 and 3 need a live activity. If it is null, finishing or
                        // destroyed, nothing is posted and the slot stays in its loading state.
                        if (host.getActivity() != null && !host.getActivity().isFinishing()
                                && !host.getActivity().isDestroyed()) {
                            videoViewHolder.itemView.post(new InterstitialAdRunnable(this, video, position));
                        }
                        break;
                    case 3:
                        if (host.getActivity() != null && !host.getActivity().isFinishing()
                                && !host.getActivity().isDestroyed()) {
                            videoViewHolder.itemView.post(new AdErrorRunnable(this, video, position));
                        }
                        break;
                }
            } else {
                // Hides a banner that may still be visible from an earlier ad binding of this
                // holder.
                videoViewHolder.adContainer.setVisibility(View.GONE);
                if (videoViewHolder.nativeAd != null) {
                    videoViewHolder.nativeAd.setVisibility(View.GONE);
                }

                if (video.isHasNativeAd()) {
                    videoViewHolder.itemView.post(new NativeAdSlotRunnable(this, videoViewHolder));
                }

                videoViewHolder.reportLayout.setVisibility(View.VISIBLE);
                videoViewHolder.reportView.setVisibility(View.VISIBLE);
                videoViewHolder.likeLayout.setVisibility(View.VISIBLE);
                String portrait = video.getAuthor().getPortrait();
                MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners((int) (Resources.getSystem().getDisplayMetrics().density * 24.0F + 0.5F)));
                Glide.with(MediaSdk.context).asDrawable().load(portrait)
                        .apply(new RequestOptions().transform(transformation)).into(videoViewHolder.adIcon);
                // Each video bind builds its own player; it is registered in players and released
                // in onViewRecycled.
                SimpleExoPlayer player = new SimpleExoPlayer.Builder(activity)
                        .setLoadControl(new DefaultLoadControl())
                        .setMediaSourceFactory(MediaSdk.mediaSourceFactory)
                        .build();
                // The player is prepared but left paused at position 0 with no repeat, so bind
                // itself never starts playback.
                player.setPlayWhenReady(false);
                player.seekTo(0, C.TIME_UNSET);
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
                players.add(player);
                videoViewHolder.playerView.setPlayer(player);
                String videoUrl = video.getVideo();
                MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
                // A null video URL gives a MediaItem with a null URI rather than skipping the
                // item.
                mediaItemBuilder.setUri(videoUrl != null ? Uri.parse(videoUrl) : null);
                player.setMediaItems(Collections.singletonList(mediaItemBuilder.build()));
                player.prepare();
                player.getDuration();
                videoViewHolder.playerView.setKeepScreenOn(true);
                videoViewHolder.reportView.setOnClickListener(new ShowVideoClickListener(player, videoViewHolder));
                VideoCacheStore cacheStore = MediaSdk.cacheStore;
                // Moves the video to the end of cache list 0. Removing before adding keeps rebinds
                // from duplicating it and leaves the most recently bound item last. Removal
                // depends on Video equality.
                List<MediaVideosFeed.Video> list = cacheStore.loadList(0);
                list.remove(video);
                list.add(video);
                cacheStore.saveList(0, list);
                player.addListener(new VideoPlayerListener(video, videoViewHolder));
                Glide.with(videoViewHolder.playerView.getContext()).asBitmap().load(video.getCover())
                        .apply(new RequestOptions().transform(new CenterCrop())).into(videoViewHolder.cover);
                // A zero count becomes a random value from 1000 to 9999 (nextInt(9000) gives 0 to
                // 8999) and is written back to the video, so later binds show the same number.
                if (video.getLike() == 0) {
                    video.setLike(new Random().nextInt(9000) + 1000);
                }
                if (video.getCollect() == 0) {
                    video.setCollect(new Random().nextInt(9000) + 1000);
                }
                // Shown in thousands, truncated to one decimal: 1999 gives "1.9k", 1000 gives
                // "1.0k" and 999 gives "0.9k".
                videoViewHolder.likeCount.setText((new BigDecimal(video.getLike()).divide(new BigDecimal(1000), 1, RoundingMode.DOWN)).doubleValue() + "k");
                videoViewHolder.adName.setText(video.getAuthor().getNickname());
                videoViewHolder.adDescription.setText(video.getDescribed());
                // Icon 0 marks a video found in cache list 1 and icon 1 one that is not;
                // toggleLike uses the same pairing.
                if (cacheStore.loadList(1).contains(video)) {
                    videoViewHolder.likeIcon.setImageResource(R.drawable.sister_icon_like_0);
                } else {
                    videoViewHolder.likeIcon.setImageResource(R.drawable.sister_icon_like_1);
                }

                videoViewHolder.likeLayout.setOnClickListener(new PlayVideoClickListener(this, video, videoViewHolder));
                videoViewHolder.heartView.setOnDoubleClickListener(new HeartClickListener(this, video, videoViewHolder, player));

                // A reported video is kept paused and its report view is switched to mode 2 and
                // shown; any other video hides the view.
                if (video.isReport()) {
                    if (player.isPlaying()) {
                        player.setPlayWhenReady(false);
                    }

                    videoViewHolder.reportView.setListener(new ReportOrShowClickListener(this, video, videoViewHolder, player));
                    videoViewHolder.reportView.showMode(2);
                    videoViewHolder.reportView.setVisibility(View.VISIBLE);
                } else {
                    videoViewHolder.reportView.setVisibility(View.GONE);
                }
                // Set after the branch so every video, reported or not, gets a listener bound to
                // this bind's player.
                videoViewHolder.reportView.setListener(new ReportOrShowClickListener(this, video, videoViewHolder, player));
                videoViewHolder.reportLayout.setOnClickListener(new ReportClickListener(this, player, video, videoViewHolder));
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Detaching rewinds and pauses but keeps the player and its prepared media, so a holder
        // reattached without a rebind starts again from 0.
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoViewHolder) {
            if (((VideoViewHolder) holder).playerView.getPlayer() != null) {
                ((VideoViewHolder) holder).playerView.getPlayer().seekTo(0L);
                ((VideoViewHolder) holder).playerView.getPlayer().pause();
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof VideoViewHolder) {
            // Holders never bound to a video have no player and are skipped.
            Player player = ((VideoViewHolder) holder).playerView.getPlayer();
            if (player != null) {
                // Removed from players before release, so this path never leaves a released player
                // in the list.
                players.remove(player);
                player.release();
            }
        }
    }

    public interface PauseListener {
        void pauseVideo();
    }

    /**
     * Updates list 1, the like icon and the like event. While the video is not in list 1, liked is
     * ignored: a copy holding only title, like, collect, cover and video is stored and "videoLike"
     * is sent.
     */
    public static void toggleLike(MediaVideosFeed.Video video, VideoViewHolder holder, boolean liked) {
        // Every path saves or updates list 1 as needed, sets the matching icon and sends exactly
        // one event with the video's source and id.
        VideoCacheStore cacheStore = MediaSdk.cacheStore;
        List<MediaVideosFeed.Video> likeList = cacheStore.loadList(1);

        // Because the stored copy has only five fields, later contains and remove calls with the
        // full video match it only if Video equality relies on those fields.
        if (!likeList.contains(video)) {
            MediaVideosFeed.Video exVideo = new MediaVideosFeed.Video();
            exVideo.setTitle(video.getTitle());
            exVideo.setLike(video.getLike());
            exVideo.setCollect(video.getCollect());
            exVideo.setCover(video.getCover());
            exVideo.setVideo(video.getVideo());
            likeList.add(exVideo);
            cacheStore.saveList(1, likeList);
            holder.likeIcon.setImageResource(R.drawable.sister_icon_like_0);
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", video.getSource());
            params.put("videoId", video.getId());
            MediaSdk.eventListener.onEvent("videoLike", MapBundle.create(params));
        } else {
            // liked true re-sends videoLike and leaves the list unchanged. false removes the
            // video, saves the list and sends videoNoLike.
            if (liked) {
                holder.likeIcon.setImageResource(R.drawable.sister_icon_like_0);
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", video.getSource());
                params.put("videoId", video.getId());
                MediaSdk.eventListener.onEvent("videoLike", MapBundle.create(params));
            } else {
                likeList.remove(video);
                cacheStore.saveList(1, likeList);
                holder.likeIcon.setImageResource(R.drawable.sister_icon_like_1);
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", video.getSource());
                params.put("videoId", video.getId());
                MediaSdk.eventListener.onEvent("videoNoLike", MapBundle.create(params));
            }
        }
    }
}
