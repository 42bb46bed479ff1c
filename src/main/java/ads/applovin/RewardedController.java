/*
 * Owns a MAX rewarded ad for one ad unit and, in loader, an optional FallbackRewardedAd used when
 * MAX has nothing ready. isAdReady and showAd both check the MAX ad first and the loader second.
 * attachCallbacks wires the loader's four handlers to this controller and a callback, and does
 * nothing while loader is null, so it has to run after loader is set.
 */
package ads.applovin;

import android.app.Activity;

import base.BaseAd;

import callback.RewardedCallback;

import com.applovin.mediation.ads.MaxRewardedAd;

import fallback.FallbackRewardedAd;
import fallback.RewardedContentCallback;

import actions.AdClosedAction;
import actions.AdEventAction;
import actions.AdShowFailedAction;

import handlers.ShownHandler;

import shared.RewardListener;

public final class RewardedController extends BaseAd {
    public static final int UNSET = 0;
    public MaxRewardedAd rewardedAd;
    public FallbackRewardedAd loader = null;
    public RewardedCallback listener = null;
    public String adUnitId;
    public Activity activity;

    public RewardedController(Activity activity) {
        this.activity = activity;
        this.adUnitId = "YOUR_REWARDED_AD_UNIT_ID";
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
    }

    public boolean isAdReady() {
        // Returns true as soon as a loader exists, because only its presence is checked, not
        // whether it finished loading.
        return rewardedAd.isReady() || loader != null;
    }

    public void attachCallbacks(final RewardedCallback listener) {
        if (loader != null) {
            loader.loadedHandler = new AdClosedAction(this, listener, 3);
            loader.failedHandler = new AdEventAction(this, listener, 3);
            loader.shownHandler = new ShownHandler(this, listener);
            loader.clickedHandler = new AdShowFailedAction(this, listener);
        }
    }

    public void showAd() {
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        } else if (loader != null) {
            // The content callback is installed before show so that this show's full-screen events
            // reach the loader.
            loader.rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(loader));
            loader.rewardedAd.show(loader.activity, new RewardListener(loader));
        } else if (listener != null) {
            // With neither source available, the caller is told through a load failure that has an
            // empty error code.
            listener.onLoadFailed(this.adUnitId, true, "", "No loading before show");
        }
    }
}
