// Stand-in for AppLovin MAX (com.applovin.mediation.nativeAds.MaxNativeAdLoader): the members the
// app calls. A load answers after a short delay (MaxStandIn): filled, the view shows a plain
// placeholder whose tap is a click, and the revenue listener hears the ad (revenue 0); else the
// listener hears a "no fill" failure.
package com.applovin.mediation.nativeAds;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxStandIn;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxAdRevenueListener revenueListener;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, android.content.Context context) {
        this.adUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final MaxNativeAdView view) {
        MaxStandIn.later(() -> {
            if (!MaxStandIn.fill) {
                if (listener != null) {
                    listener.onNativeAdLoadFailed(adUnitId, MaxStandIn.error(MaxStandIn.NO_FILL, "No fill"));
                }
                return;
            }
            final MaxAd ad = MaxStandIn.ad(adUnitId);
            TextView body = new TextView(view.getContext());
            body.setText("Ad \u00b7 stand-in");
            body.setTextColor(Color.WHITE);
            body.setGravity(Gravity.CENTER);
            body.setMinHeight(160);
            body.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4f));
            view.removeAllViews();
            view.addView(body, new MaxNativeAdView.LayoutParams(-1, -1));
            view.setOnClickListener(v -> { if (listener != null) listener.onNativeAdClicked(ad); });
            if (listener != null) listener.onNativeAdLoaded(view, ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }
}
