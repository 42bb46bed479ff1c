// Stand-in for Google Mobile Ads (com.google.android.gms.ads.OnUserEarnedRewardListener); the
// stand-in never pays a reward, so nothing calls it.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
