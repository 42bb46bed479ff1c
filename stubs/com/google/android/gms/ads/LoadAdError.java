// Stand-in for Google Mobile Ads 19.x (com.google.android.gms.ads.LoadAdError): the error a failed
// load reports, with its code and message.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
