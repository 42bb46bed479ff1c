/*
 * Calls three runnables of this package directly with a dispatcher and a recording listener, then
 * checks which callbacks they reached and in what order. It also feeds MediaDrm state exceptions
 * to MediaDrmErrorUtil. The listener turns each callback into one string in heard, so a single
 * list comparison checks which callback ran and the window index, period and state it got.
 */
package media.drm;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.media.MediaDrm;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The DRM callbacks reach ExoPlayer's session event listener; MediaDrm errors map to playback error codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrmCallbacksTest {
    /**
     * JUnit makes a new test instance for each test, so heard starts empty in each one.
     */
    private final List<String> heard = new ArrayList<>();
    private final DrmSessionEventListener listener = new DrmSessionEventListener() {
        @Override
        public void onDrmSessionAcquired(int windowIndex, MediaSource.MediaPeriodId id, int state) {
            heard.add("acquired " + windowIndex + " " + id.periodUid + " " + state);
        }

        @Override
        public void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId id) {
            heard.add("keys " + windowIndex);
        }

        @Override
        public void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId id, Exception error) {
            heard.add("error " + error.getMessage());
        }
    };

    @Test
    public void runnablesHandTheEventToTheListener() {
        // The runnables read window index 2 and the period id "period" from this dispatcher. No
        // listener is added to it; the listener goes to each runnable instead.
        DrmSessionEventListener.EventDispatcher dispatcher =
                new DrmSessionEventListener.EventDispatcher().withParameters(2, new MediaSource.MediaPeriodId("period"));
        new ListenerRunnable(dispatcher, listener, 4).run();
        new DispatchRunnable(dispatcher, listener, 1).run();
        new ErrorRunnable(dispatcher, listener, new IllegalStateException("denied"), 0).run();
        // The list's order shows that each run() calls its callback before it returns: acquired
        // with state 4, then keys loaded, then the error's message.
        assertEquals(List.of("acquired 2 period 4", "keys 2", "error denied"), heard);
    }

    @Test
    public void mediaDrmErrorCodesComeFromTheDiagnosticInfo() {
        // Diagnostic info "..._neg_2998" carries the code -2998, which no known DRM error uses.
        assertEquals(PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR,
                MediaDrmErrorUtil.getErrorCode(new MediaDrm.MediaDrmStateException(-2998, "state")));
        assertEquals(true, MediaDrmErrorUtil.isMediaDrmStateException(new MediaDrm.MediaDrmStateException(1, "x")));
    }
}
