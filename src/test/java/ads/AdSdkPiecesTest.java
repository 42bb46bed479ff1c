/*
 * Makes two checks under a plain Application, so the app's own start-up does not run. An
 * interstitial loader whose network returns no fill (MaxStandIn.fill off) passes the failure to
 * the ScarInterstitialAdHandler and to nothing else. A video event sent with no ad still adds one
 * record to the SDK's event logger.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.applovin.mediation.MaxStandIn;
import com.bytedance.sdk.openadsdk.analytics.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adkit.AdConfig;
import adsignal.QuerySignal;

/** The SCAR interstitial loader's events and the ad event reporter's records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSdkPiecesTest {
    @Test
    public void aFailedInterstitialLoadReachesTheHandler() {
        List<String> heard = new ArrayList<>();
        ScarInterstitialAdHandler handler = new ScarInterstitialAdHandler() {
            @Override
            public void onAdFailedToLoad(int errorCode, String errorMessage) {
                heard.add(errorCode + " " + errorMessage);
            }
        };
        InterstitialLoader loader = new InterstitialLoader(RuntimeEnvironment.getApplication(),
                new QuerySignal(new QueryInfo()), new AdConfig("unit", ""), error -> heard.add(error.message), handler);
        // fill is a static switch shared by every test in the JVM, so the finally block turns it
        // back on even if the load throws.
        MaxStandIn.fill = false;
        try {
            loader.load(() -> heard.add("loaded"));
            // One second of main-looper time lets the no-fill result arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } finally {
            MaxStandIn.fill = true;
        }
        // Only the handler's line is heard: neither the error lambda nor the loaded callback
        // fires. The expected text is the NO_FILL code, a space, then "No fill".
        assertEquals(List.of(MaxStandIn.NO_FILL + " No fill"), heard);
    }

    @Test
    public void aVideoEventWithoutAnAdIsStillRecorded() {
        // The logger's records are shared across tests, so the check compares against the count
        // taken just before the call.
        int before = SdkContext.getEventLogger().records.size();
        AdEventReporter.sendVideoEvent(null, "feed_play", "key", "play", 1, 2, null);
        assertEquals(before + 1, SdkContext.getEventLogger().records.size());
    }
}
