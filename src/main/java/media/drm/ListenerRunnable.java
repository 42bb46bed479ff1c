package media.drm;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class ListenerRunnable implements Runnable {
    
    public final DrmSessionEventListener.EventDispatcher event;
    public final DrmSessionEventListener owner;
    public final int index;
    
    public ListenerRunnable(DrmSessionEventListener.EventDispatcher event, DrmSessionEventListener owner, int index) {
        this.event = event;
        this.owner = owner;
        this.index = index;
    }
    
    @Override
    public final void run() {
        // The old two-argument callback is always called before the one with the state.
        owner.onDrmSessionAcquired(event.windowIndex, event.mediaPeriodId);
        owner.onDrmSessionAcquired(event.windowIndex, event.mediaPeriodId, index);
    }
}
