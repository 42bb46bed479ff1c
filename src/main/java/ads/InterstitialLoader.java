/*
 * Loads and shows a single interstitial. The constructor creates the InterstitialAd for the
 * config's ad unit and an adapter wrapping the handler. doLoad attaches the adapter's listener and
 * stores the callback before it requests, and show displays the ad only once it reports loaded.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import aderror.AdErrors;
import aderror.ErrorHandler;
import adkit.AdConfig;
import adkit.AdLoadListener;
import adsignal.QuerySignal;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class InterstitialLoader extends AdLoader {
    public ScarAdListenerAdapter adListener;
    public InterstitialAd interstitialAd;

    public InterstitialLoader(Context context, QuerySignal adData, AdConfig config,
                              ErrorHandler errorHandler, ScarInterstitialAdHandler scarHandler) {
        super(context, config, adData, errorHandler);
        this.interstitialAd = new InterstitialAd(this.context);
        this.interstitialAd.setAdUnitId(this.config.getAdUnitId());
        this.adListener = new ScarAdListenerAdapter(scarHandler);
    }

    @Override
    public void doLoad(AdLoadListener callback, AdRequest adRequest) {
        // Listener and callback are set before loadAd so that a load finishing quickly still
        // reaches both. Each doLoad replaces the previous callback.
        this.interstitialAd.setAdListener(this.adListener.getListener());
        this.adListener.setCallback(callback);

        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void show(Activity activity) {
        // Showing before a load completes is reported as an error rather than ignored.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            errorHandler.handleError(AdErrors.adNotLoaded(config));
        }
    }
}
