// Stand-in for Unity Ads' SCAR adapter (Unity Ads 3.7, not served): the listener told when an ad has loaded (obfuscated adkit.AdLoadListener).
package adkit;

public interface AdLoadListener {
    void onAdLoaded();
}
