/*
 * Holds one instance of each of the two empty rewarded callbacks.
 */
package ads;

public final class RewardedCallbacks {
  public LoadCallback loadCallback = new LoadCallback();
  public RewardCallback rewardCallback = new RewardCallback();
}
