// Stand-in for Unity Ads' SCAR adapter (Unity Ads 3.7, not served): the signals gathered for a load (obfuscated adsignal.QuerySignal):
// the Google Mobile Ads query info.
package adsignal;

import com.google.android.gms.ads.query.QueryInfo;

public class QuerySignal {
    public final QueryInfo queryInfo;

    public QuerySignal(QueryInfo queryInfo) {
        this.queryInfo = queryInfo;
    }
}
