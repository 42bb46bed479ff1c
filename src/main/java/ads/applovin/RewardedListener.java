/*
 * Passes MAX rewarded-ad events for a RewardedController to its optional RewardedCallback and to
 * analytics, logging each one under tag "d". Load, display and hide go directly to the callback.
 * Clicks and display failures become msdk_ad_click and msdk_ad_show_failed events, built from
 * params the callback supplies. Reward, video start and video completion are only logged, so this
 * class grants no reward.
 */
package ads.applovin;

import android.os.Bundle;
import android.text.TextUtils;

import callback.RewardedCallback;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.Objects;

import logging.Logger;

import support.AdSupport;

import tracker.EventTracker;

public final class RewardedListener implements MaxRewardedAdListener {

    public final RewardedController controller;
    public final RewardedCallback listener;

    public RewardedListener(RewardedController controller, RewardedCallback listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        Logger.log("d", "onAdClicked:" + maxAd.getNetworkName());
        if (listener != null) {
            Bundle param = listener.buildClickParams(controller.adUnitId, false, maxAd);
            EventTracker.getInstance().services.analytics.logEvent("msdk_ad_click", param);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        Logger.log("d", "onAdDisplayed:" + maxAd.getNetworkName());
        if (listener != null) {
            listener.onDisplayed(controller.adUnitId, false, maxAd);
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        Logger.log("d", "onAdHidden:" + maxAd.getNetworkName());
        if (listener != null) {
            // Unlike the other callback calls, hide passes neither the ad unit id nor the ad.
            listener.onHidden();
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Logger.log("d", "onAdLoaded:" + maxAd.getNetworkName());
        if (listener != null) {
            listener.onLoaded(controller.adUnitId, false, maxAd);
        }
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        Logger.log("d", "onAdLoadFailed:" + maxError.getMessage());
        Logger.log("MaxAD", "onAdLoadFailed:" + s + "," + maxError.getMessage());
        if (listener != null) {
            // The numeric error code is turned into text for the callback's string parameter, e.g.
            // 204 becomes "204".
            listener.onLoadFailed(controller.adUnitId, false, maxError.getCode() + "", maxError.getMessage());
        }
        EventTracker tracker = EventTracker.getInstance();
        // Throws NullPointerException when adConfig is missing, which happens after the callback
        // has already been notified.
        Objects.requireNonNull(tracker.services.adConfig);
        if (!TextUtils.isEmpty(null) && controller.loader == null) {
            if (this.listener != null) {
                Bundle param = listener.buildParams(controller.adUnitId, true);
                EventTracker.getInstance().services.analytics.logEvent("msdk_ad_request", param);
            }
            if (controller.activity != null && !controller.activity.isFinishing()) {
                AdSupport.prepare();
                throw null;
            }
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Logger.log("d", "onAdDisplayFailed:" + maxError.getMessage());
        if (listener != null) {
            // Reuses the request params and adds the error code and message; the callback gets no
            // direct failure call.
            Bundle param = listener.buildParams(controller.adUnitId, false);
            param.putString("error_code", maxError.getCode() + "");
            param.putString("error_msg", maxError.getMessage());
            EventTracker.getInstance().services.analytics.logEvent("msdk_ad_show_failed", param);
        }
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        // Only the amount is logged; the reward label and the ad are not used, and no callback is
        // notified.
        Logger.log("d", "onUserRewarded:" + maxReward.getAmount());
    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
        Logger.log("d", "onRewardedVideoStarted:" + maxAd.getNetworkName());
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
        Logger.log("d", "onRewardedVideoCompleted:" + maxAd.getNetworkName());
    }
}
