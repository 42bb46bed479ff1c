package shared;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import fallback.FallbackRewardedAd;

import logging.Logger;

/**
 * The fallback rewarded ad's reward: only logged, like the MAX path's (RewardedListener).
 */
public final class RewardListener implements OnUserEarnedRewardListener {
    public RewardListener(FallbackRewardedAd loader) {
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        Logger.log("d", "onUserEarnedReward:" + reward.getAmount());
    }
}
