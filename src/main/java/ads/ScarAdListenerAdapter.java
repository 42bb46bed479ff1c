/*
 * Bridges Google Mobile Ads listener events to a ScarInterstitialAdHandler. The loader installs
 * the listener returned by getListener on its ad and passes its load callback through setCallback.
 * The anonymous listener reads the handler and callback fields when each event fires, so a later
 * setCallback changes which callback onAdLoaded notifies.
 */
package ads;

import adkit.AdLoadListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

/**
 * Forwards AdListener events to the handler, a failed load with its code and message. Only
 * onAdLoaded also reaches the load callback, which stays null until setCallback.
 */
public final class ScarAdListenerAdapter {
    public ScarInterstitialAdHandler handler;
    public AdLoadListener callback;

    public AdListener listener = new AdListener() {
        @Override
        public void onAdClicked() {
            handler.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            handler.onAdClosed();
        }

        @Override
        public void onAdLoaded() {
            handler.onAdLoaded();

            // Read once so the null check and the call use the same reference. A load that
            // completes before any setCallback reaches only the handler, which is always told
            // first.
            AdLoadListener callback = ScarAdListenerAdapter.this.callback;
            if (callback != null) {
                callback.onAdLoaded();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            handler.onAdFailedToLoad(error.getCode(), error.getMessage());
        }

        @Override
        public void onAdOpened() {
            handler.onAdOpened();
        }
    };

    public ScarAdListenerAdapter(ScarInterstitialAdHandler handler) {
        this.handler = handler;
    }

    public AdListener getListener() {
        return listener;
    }

    public void setCallback(AdLoadListener callback) {
        this.callback = callback;
    }
}
