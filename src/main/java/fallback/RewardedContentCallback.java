/*
 * Forwards each full-screen event of the fallback rewarded ad to the matching handler on loader
 * and skips any handler that is null. Dismissal goes to loadedHandler. A show failure is wrapped
 * in the app's own AdError before it reaches failedHandler.
 */
package fallback;

import callbacks.AdError;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Passes the fallback rewarded ad's full-screen events to the loader's handlers.
 */
public final class RewardedContentCallback extends FullScreenContentCallback {
    public final FallbackRewardedAd loader;

    public RewardedContentCallback(FallbackRewardedAd loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (loader.shownHandler != null) loader.shownHandler.next();
    }

    @Override
    public void onAdClicked() {
        if (loader.clickedHandler != null) loader.clickedHandler.next();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (loader.loadedHandler != null) loader.loadedHandler.next();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
        if (loader.failedHandler != null) loader.failedHandler.onError(new AdError(error));
    }
}
