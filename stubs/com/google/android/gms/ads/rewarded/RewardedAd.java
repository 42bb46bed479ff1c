// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardedAd): the members the
// code calls. show() opens the plain placeholder of the AppLovin stand-in (MaxStandIn) and reports
// showed, clicked and dismissed to the content callback; no reward is ever paid.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.applovin.mediation.MaxStandIn;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        final FullScreenContentCallback cb = callback != null ? callback : new FullScreenContentCallback() { };
        if (shown || !MaxStandIn.showPlaceholder(activity, "Rewarded ad (stand-in)",
                cb::onAdClicked, cb::onAdDismissedFullScreenContent)) {
            cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad can't be shown"));
            return;
        }
        shown = true;
        cb.onAdShowedFullScreenContent();
    }
}
