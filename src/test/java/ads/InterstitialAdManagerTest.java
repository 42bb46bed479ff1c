/*
 * Uses a plain Application and a bare Activity and installs RecordingLogger as the tracker's
 * logger. The test checks that an InterstitialAdManager whose load gets no fill shows no dialog,
 * logs msdk_ad_load_failed with error code "204" and is no longer loading afterwards.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.applovin.mediation.MaxStandIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The interstitial through InterstitialAdManager, InterstitialController and InterstitialListener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterstitialAdManagerTest {
    private Activity activity;
    private RecordingLogger events;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        events = RecordingLogger.install(activity);
    }

    @After
    public void tearDown() {
        // fill is a static switch shared by every test, so it is restored after each one to keep a
        // no-fill test from leaking into the next.
        MaxStandIn.fill = true;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void failedLoadIsLoggedAndShowsNothing() {
        MaxStandIn.fill = false;
        InterstitialAdManager manager = new InterstitialAdManager();
        manager.show(activity);
        // One DELAY_MS is enough for the failed load to come back.
        idle(MaxStandIn.DELAY_MS);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("204", events.last("msdk_ad_load_failed").getString("error_code"));
        // The failure clears the manager's loading flag.
        assertFalse(manager.loading);
    }
}
