/*
 * Checks NativeAdPool against MaxStandIn. A pool preloads three ads one after another, hands out
 * the oldest first, logs the show with its own name, and then refills to three. When there is no
 * fill, each failed load is retried after a longer delay than the last, and the first fill after
 * those failures resets the failure count and adds an ad.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import app.applovin.nativeads.NativeAdPool;

import com.applovin.mediation.MaxStandIn;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The native pool (NativeAdController) filling, serving, refilling, and backing off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeAdPoolTest {
    private Activity activity;
    private RecordingLogger events;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        events = RecordingLogger.install(activity);
    }

    @After
    public void tearDown() {
        MaxStandIn.fill = true;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void fillsServesOldestAndRefills() {
        // get("test") returns the pool for that name, while the second test builds its pool
        // directly.
        NativeAdPool pool = NativeAdPool.get("test");
        pool.preload(activity);
        // Three DELAY_MS are needed because the loads run one at a time and each completes one
        // delay after it starts.
        idle(3 * MaxStandIn.DELAY_MS);
        assertEquals(3, pool.adPool.size());
        assertFalse(pool.loading);
        assertEquals(3, Collections.frequency(events.names, "msdk_ad_load_success"));

        View oldest = pool.adPool.getFirst();
        // getNativeAd takes from the front of adPool, so the first ad loaded is the first one
        // served.
        assertSame(oldest, pool.getNativeAd(activity));
        // The show event's "from" parameter carries the pool's name.
        assertEquals("test", events.last("msdk_ad_show_success").getString("from"));
        pool.getNativeAd(activity);
        // Two ads have been served, so one of the three remains.
        assertEquals(1, pool.adPool.size());
        // 1500 ms before the refill starts, plus one DELAY_MS for each of the two missing ads.
        idle(1500 + 2 * MaxStandIn.DELAY_MS);
        assertEquals(3, pool.adPool.size());
    }

    @Test
    public void failedLoadsRetryWithGrowingDelay() {
        MaxStandIn.fill = false;
        NativeAdPool pool = new NativeAdPool("weather");
        pool.preload(activity);
        idle(MaxStandIn.DELAY_MS);
        // Worked timeline: the first failure comes at DELAY. The retry starts 2000 ms later and
        // fails at 2000 + 2·DELAY, raising the count to 2.
        assertEquals(1, pool.consecutiveFailures);
        assertEquals("204", events.last("msdk_ad_load_failed").getString("error_code"));
        idle(2000 + MaxStandIn.DELAY_MS);
        assertEquals(2, pool.consecutiveFailures);
        // The next retry is 4000 ms away, so 1 ms before it only two requests have been made.
        idle(4000 - 1);
        assertEquals(2, Collections.frequency(events.names, "msdk_ad_request"));

        MaxStandIn.fill = true;
        // The extra 1 ms starts the third request, and one DELAY later it succeeds with fill on,
        // resetting failures to 0 and adding one ad.
        idle(1 + MaxStandIn.DELAY_MS);
        assertEquals(0, pool.consecutiveFailures);
        assertEquals(1, pool.adPool.size());
    }
}
