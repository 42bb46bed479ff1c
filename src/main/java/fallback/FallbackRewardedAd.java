package fallback;

import android.app.Activity;

import callbacks.ErrorCallback;
import callbacks.NextCallback;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * A rewarded ad loaded from the fallback network, held by a RewardedController as its loader. The
 * handlers (set by RewardedController.attachCallbacks) hear what RewardedContentCallback reports:
 * loadedHandler when the loaded ad is used up (dismissed), failedHandler when it can't be shown.
 */
public final class FallbackRewardedAd {
    public final Activity activity;
    public final RewardedAd rewardedAd;
    public NextCallback loadedHandler;
    public ErrorCallback failedHandler;
    public NextCallback shownHandler;
    public NextCallback clickedHandler;

    public FallbackRewardedAd(Activity activity, RewardedAd rewardedAd) {
        this.activity = activity;
        this.rewardedAd = rewardedAd;
    }
}
