// Stand-in for Unity Ads' SCAR adapter (Unity Ads 3.7, not served): an ad's metadata (obfuscated adkit.AdConfig): its ad unit and the
// ad string that goes with the query info into the request.
package adkit;

public class AdConfig {
    private final String adUnitId;
    public final String adString;

    public AdConfig(String adUnitId, String adString) {
        this.adUnitId = adUnitId;
        this.adString = adString;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
