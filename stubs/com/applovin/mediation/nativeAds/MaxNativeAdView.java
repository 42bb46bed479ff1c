// Stand-in for AppLovin MAX (com.applovin.mediation.nativeAds.MaxNativeAdView): the frame a native
// ad is rendered into.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }
}
