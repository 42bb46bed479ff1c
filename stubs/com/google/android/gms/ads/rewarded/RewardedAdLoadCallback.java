// Stand-in for Google Mobile Ads 19.x (com.google.android.gms.ads.rewarded.RewardedAdLoadCallback):
// no member is called.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
}
