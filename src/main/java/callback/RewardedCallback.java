package callback;

/**
 * The rewarded ad's events; its close carries no ad unit or ad.
 */
public class RewardedCallback extends InterstitialCallback {
    public RewardedCallback() {
        super("rewarded");
    }

    public void onHidden() {
    }
}
