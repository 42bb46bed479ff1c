// Stand-in for Google Mobile Ads (com.google.android.gms.ads.query.AdInfo).
package com.google.android.gms.ads.query;

public class AdInfo {
    public AdInfo(QueryInfo queryInfo, String adString) {
    }
}
