/*
 * Checks two routes by which events leave the code. Player analytics calls hold an event time and
 * arguments and invoke the matching AnalyticsListener method, either directly or through
 * ExoPlayer's ListenerSet. An ad fallback action reports a failed show to Firebase Analytics,
 * which the last test reads back from Robolectric's ShadowLog. The shared listener appends one
 * string per callback to heard, so each test asserts on the exact text and order of those strings.
 */
package actions;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ads.applovin.InterstitialController;
import callback.InterstitialCallback;
import callbacks.AdError;

/**
 * The player analytics lambdas dispatch their event to ExoPlayer's analytics listeners; the ad fallback actions log
 * theirs to analytics (through the app's event tracker).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsActionsTest {
    /**
     * The first argument, 5, is the event time's realtimeMs, so every volume line starts with
     * "volume 5".
     */
    private final AnalyticsListener.EventTime eventTime =
            new AnalyticsListener.EventTime(5, Timeline.EMPTY, 0, null, 0, Timeline.EMPTY, 0, null, 0, 0);
    private final List<String> heard = new ArrayList<>();
    /**
     * Both onDrmSessionAcquired overloads are overridden so the test can see that one
     * DrmSessionAcquiredCall reaches each of them, giving "acquired" and then "acquired 3".
     */
    private final AnalyticsListener listener = new AnalyticsListener() {
        @Override
        public void onVolumeChanged(EventTime time, float volume) {
            heard.add("volume " + time.realtimeMs + " " + volume);
        }

        @Override
        public void onDrmSessionAcquired(EventTime time) {
            heard.add("acquired");
        }

        @Override
        public void onDrmSessionAcquired(EventTime time, int state) {
            heard.add("acquired " + state);
        }

        @Override
        public void onAudioUnderrun(EventTime time, int size, long sizeMs, long elapsedMs) {
            heard.add("underrun " + size + " " + sizeMs + " " + elapsedMs);
        }
    };

    @Test
    public void anEventSentThroughTheListenerSetReachesTheListener() {
        m0_2 collector = new m0_2();
        // The test runs on the main looper's thread, so sendEvent delivers at once and heard can
        // be checked on the very next line.
        collector.e = new ListenerSet<>(Looper.getMainLooper(), Clock.DEFAULT, (l, flags) -> { });
        collector.e.add(listener);
        collector.e.sendEvent(AnalyticsListener.EVENT_VOLUME_CHANGED, new VolumeEventCall(eventTime, 0.5f));
        assertEquals(List.of("volume 5 0.5"), heard);
        // Once DeferredTask has run with the collector and 0, a second volume event is no longer
        // heard, so heard still holds one entry.
        new DeferredTask(collector, 0).run();
        collector.e.sendEvent(AnalyticsListener.EVENT_VOLUME_CHANGED, new VolumeEventCall(eventTime, 1f));
        assertEquals(1, heard.size());
    }

    @Test
    public void eachActionPassesTheArgumentsItHolds() {
        // This single invoke produces two entries, one from each overload.
        new DrmSessionAcquiredCall(eventTime, 3).invoke(listener);
        new UnderrunEventCall(eventTime, 4096, 20, 7).invoke(listener);
        assertEquals(List.of("acquired", "acquired 3", "underrun 4096 20 7"), heard);
    }

    @Test
    public void aFailedFallbackShowIsLoggedToAnalytics() {
        InterstitialController controller = new InterstitialController(Robolectric.buildActivity(Activity.class).get());
        new AdShowFailedAction(controller, new InterstitialCallback())
                .onError(new AdError(new com.google.android.gms.ads.AdError(3, "no fill")));
        // After the failed show, the controller no longer holds a loader.
        assertEquals(null, controller.loader);
        // The logged message is the event name followed by key=value parameters; error_code 3 and
        // "no fill" come straight from the wrapped AdError.
        assertEquals("msdk_ad_show_failed ad_type=interstitial error_code=3 error_msg=no fill from=fallback sid=YOUR_INTERSTITIAL_AD_UNIT_ID",
                ShadowLog.getLogsForTag(FirebaseAnalytics.TAG).get(0).msg);
    }
}
