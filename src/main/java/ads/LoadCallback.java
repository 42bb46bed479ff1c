/*
 * Empty subclass of the rewarded-ad load callback that overrides nothing.
 */
package ads;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class LoadCallback extends RewardedAdLoadCallback {
}
