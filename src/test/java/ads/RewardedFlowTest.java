/*
 * Drives RewardedController with a callback that records each call in order. The first test shows
 * before any load, which is reported as a failure. It then loads through RewardedListener, shows
 * and dismisses the dialog, and expects the ad to be no longer ready. The second test sets a
 * FallbackRewardedAd as the loader, shows and dismisses it, then shows a second one after the
 * activity has finished and expects the loader cleared and a show failure with error code "1".
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import ads.applovin.RewardedController;
import ads.applovin.RewardedListener;

import callback.RewardedCallback;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxStandIn;
import com.google.android.gms.ads.rewarded.RewardedAd;

import fallback.FallbackRewardedAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The rewarded flow through RewardedController, RewardedListener and the fallback handlers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardedFlowTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private RecordingLogger events;

    private final RewardedCallback callback = new RewardedCallback() {
        @Override
        public void onLoaded(String adUnitId, boolean fallback, MaxAd ad) {
            calls.add("loaded");
        }

        @Override
        public void onDisplayed(String adUnitId, boolean fallback, MaxAd ad) {
            // The fallback flag decides the entry, so the expected list tells which path displayed
            // the ad.
            calls.add(fallback ? "displayed fallback" : "displayed");
        }

        @Override
        public void onHidden() {
            calls.add("hidden");
        }

        @Override
        public void onLoadFailed(String adUnitId, boolean fallback, String code, String msg) {
            calls.add("failed " + msg);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        events = RecordingLogger.install(activity);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void maxAdLoadsShowsAndClosesWithoutReward() {
        RewardedController controller = new RewardedController(activity);
        controller.listener = callback;
        // This showAd comes before any load, which produces "failed No loading before show".
        controller.showAd();
        controller.rewardedAd.setListener(new RewardedListener(controller, callback));
        controller.rewardedAd.loadAd();
        idle(MaxStandIn.DELAY_MS);
        assertTrue(controller.isAdReady());
        controller.showAd();
        ShadowDialog.getLatestDialog().dismiss();
        // idle(0) runs the tasks already posted, such as the hidden callback that follows the
        // dismiss.
        idle(0);
        assertEquals(Arrays.asList("failed No loading before show", "loaded", "displayed", "hidden"), calls);
        // Once shown and closed, the ad is no longer ready.
        assertFalse(controller.isAdReady());
    }

    @Test
    public void fallbackAdReportsThroughItsHandlers() {
        RewardedController controller = new RewardedController(activity);
        controller.loader = new FallbackRewardedAd(activity, new RewardedAd());
        // attachCallbacks routes the fallback ad's events to the callback; without it, calls would
        // stay empty.
        controller.attachCallbacks(callback);
        assertTrue(controller.isAdReady());
        controller.showAd();
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals(Arrays.asList("displayed fallback", "hidden"), calls);
        // Closing the fallback ad clears the controller's loader.
        assertNull(controller.loader);

        controller.loader = new FallbackRewardedAd(activity, new RewardedAd());
        controller.attachCallbacks(callback);
        // With the activity finishing, the show fails instead of opening a dialog, and the failure
        // is logged with code "1".
        activity.finish();
        controller.showAd();
        assertNull(controller.loader);
        assertEquals("1", events.last("msdk_ad_show_failed").getString("error_code"));
    }
}
