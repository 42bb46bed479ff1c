// Stand-in for AppLovin MAX (com.applovin.mediation.MaxAd), not served by Maven Central: the members
// the app calls. A stand-in ad earns nothing: its revenue is always 0.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    double getRevenue();

    String getNetworkPlacement();

    String getPlacement();

    String getCreativeId();
}
