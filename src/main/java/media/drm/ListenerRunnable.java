/*
 * Runnable that reports a DRM session acquisition to one listener, using the dispatcher's window
 * index and media period id plus a state that is fixed at construction.
 */
package media.drm;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class ListenerRunnable implements Runnable {
    
    public final DrmSessionEventListener.EventDispatcher event;
    public final DrmSessionEventListener listener;
    public final int state;
    
    public ListenerRunnable(DrmSessionEventListener.EventDispatcher event, DrmSessionEventListener listener, int state) {
        this.event = event;
        this.listener = listener;
        // Passed only to the three-argument callback.
        this.state = state;
    }
    
    @Override
    public final void run() {
        // The old two-argument callback is always called before the one with the state.
        listener.onDrmSessionAcquired(event.windowIndex, event.mediaPeriodId);
        listener.onDrmSessionAcquired(event.windowIndex, event.mediaPeriodId, state);
    }
}
