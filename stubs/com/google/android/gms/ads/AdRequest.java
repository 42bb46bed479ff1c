// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest).
package com.google.android.gms.ads;

import com.google.android.gms.ads.query.AdInfo;

public class AdRequest {
    public static class Builder {
        /**
         * Drops adInfo; the library keeps it.
         */
        public Builder setAdInfo(AdInfo adInfo) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
