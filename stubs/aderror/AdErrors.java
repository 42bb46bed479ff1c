// Stand-in for Unity Ads' SCAR adapter (Unity Ads 3.7, not served): an ad error (obfuscated aderror.AdErrors): a message naming the ad
// unit, made for a load without query info or a show before the ad has loaded.
package aderror;

import adkit.AdConfig;

public class AdErrors {
    public final String message;

    public AdErrors(String message) {
        this.message = message;
    }

    public static AdErrors missingQueryInfo(AdConfig config) {
        return new AdErrors("No query info to load ad unit " + config.getAdUnitId());
    }

    public static AdErrors adNotLoaded(AdConfig config) {
        return new AdErrors("Ad unit " + config.getAdUnitId() + " is not loaded");
    }
}
