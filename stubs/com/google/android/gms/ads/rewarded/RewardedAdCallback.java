// Stand-in for Google Mobile Ads 19.x (com.google.android.gms.ads.rewarded.RewardedAdCallback):
// no member is called.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
}
