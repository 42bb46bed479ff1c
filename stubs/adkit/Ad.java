// Stand-in for Unity Ads' SCAR adapter (Unity Ads 3.7, not served): an ad that loads with a listener and shows in an activity
// (obfuscated adkit.Ad, Unity's IScarAd).
package adkit;

import android.app.Activity;

public interface Ad {
    void load(AdLoadListener callback);

    void show(Activity activity);
}
