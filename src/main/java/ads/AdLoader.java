/*
 * Base for ad loaders. load wraps the stored query signal and the config's ad string in an AdInfo,
 * builds an AdRequest carrying it, and hands the request and the listener to the subclass's
 * doLoad. With no query signal, no request is made and the error handler gets a missing-query-info
 * error instead.
 */
package ads;

import android.content.Context;

import aderror.AdErrors;
import aderror.ErrorHandler;
import adkit.Ad;
import adkit.AdConfig;
import adkit.AdLoadListener;
import adsignal.QuerySignal;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

public abstract class AdLoader implements Ad {
    public Context context;
    public AdConfig config;
    public QuerySignal adData;
    public ErrorHandler errorHandler;

    public AdLoader(Context context, AdConfig config, QuerySignal adData, ErrorHandler errorHandler) {
        this.context = context;
        this.config = config;
        this.adData = adData;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void load(AdLoadListener callback) {
        // Read once into a local so the null check and the use see the same reference.
        QuerySignal adData = this.adData;
        if (adData != null) {
            AdInfo adInfo = new AdInfo(adData.queryInfo, config.adString);

            // Execute load for the ad type
            doLoad(callback, new AdRequest.Builder().setAdInfo(adInfo).build());
        } else {
            errorHandler.handleError(AdErrors.missingQueryInfo(config));
        }
    }

    /**
     * Called only from load, and only with a request that already carries the AdInfo.
     */
    public abstract void doLoad(AdLoadListener callback, AdRequest adRequest);
}
