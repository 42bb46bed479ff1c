// Stand-in for Unity Ads' SCAR adapter (Unity Ads 3.7, not served): the handler of an interstitial's events. A plain stand-in: it does
// nothing with them, a caller overrides what it wants to hear.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode, String errorMessage) {
    }

    public void onAdOpened() {
    }
}
