/*
 * Empty subclass of the rewarded-ad callback that overrides nothing.
 */
package ads;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public final class RewardCallback extends RewardedAdCallback {
}
