/*
 * Adapts one object to three callbacks. onError handles a failed rewarded show by clearing the
 * controller's loader and logging msdk_ad_show_failed with the error's fields. invoke forwards
 * video size or track changes to an AnalyticsListener. next logs an msdk_ad_click event for an
 * interstitial. Only invoke reads kind; onError and next cast first and second the same way
 * whatever kind holds. Both logging paths go through EventTracker.getInstance().
 */
package actions;

import android.os.Bundle;

import callback.InterstitialCallback;
import callback.RewardedCallback;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import ads.applovin.InterstitialController;
import ads.applovin.RewardedController;
import callbacks.AdError;
import callbacks.ErrorCallback;
import callbacks.NextCallback;
import tracker.EventTracker;

/**
 * Each callback role casts differently. onError needs RewardedController and RewardedCallback. Kind
 * 0 of invoke needs second to be a VideoSize. next needs InterstitialController and InterstitialCallback.
 */
public final class AdEventAction implements ListenerSet.Event, NextCallback, ErrorCallback {
    /**
     * Read only by invoke: 0 selects the video size branch, and any other value selects the tracks
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public AdEventAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // callbacks.ErrorCallback
    public final void onError(Object obj) {
        RewardedController controller = (RewardedController) this.first;
        RewardedCallback events = (RewardedCallback) this.second;
        AdError error = (AdError) obj;
        // Cleared whether or not a callback exists, so the controller drops its loader even when
        // nothing is logged.
        controller.loader = null;
        if (events != null) {
            String adUnitId = controller.adUnitId;
            // error_code carries the code, as on the MAX paths.
            String code = error.getCode() + "";
            String message = error.getMessage();
            // The base params come from the callback. The two error keys are added on top and
            // replace any same-named entries the bundle already holds.
            Bundle params = events.buildParams(adUnitId, true);
            params.putString("error_code", code);
            params.putString("error_msg", message);
            EventTracker.getInstance().services.analytics.logEvent("msdk_ad_show_failed", params);
        }
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // In this branch second must be a VideoSize, or the cast throws.
                VideoSize videoData = (VideoSize) this.second;
                AnalyticsListener listener = (AnalyticsListener) obj;
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
                // The new form before the old one.
                listener.onVideoSizeChanged(eventTime, videoData);
                // The old form gets width, height, rotation and ratio as separate values, unpacked
                // from the same VideoSize the new form just received.
                int value = videoData.width;
                listener.onVideoSizeChanged(eventTime, value, videoData.height, videoData.unappliedRotationDegrees, videoData.pixelWidthHeightRatio);
                return;
            default:
                ((AnalyticsListener) obj).onTracksChanged((AnalyticsListener.EventTime) this.first, (Tracks) this.second);
                return;
        }
    }

    @Override // callbacks.NextCallback
    public final void next() {
        InterstitialController controller = (InterstitialController) this.first;
        InterstitialCallback events = (InterstitialCallback) this.second;
        if (events != null) {
            EventTracker.getInstance().services.analytics.logEvent("msdk_ad_click", events.buildClickParams(controller.adUnitId, true, null));
        } else {
            // With no callback, nothing is logged; getClass() only throws if first is null.
            controller.getClass();
        }
    }
}
