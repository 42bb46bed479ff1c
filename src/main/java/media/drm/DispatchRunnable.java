/*
 * Runnable that runs one of three DRM tasks chosen by type. Type 0 acquires a session for a stored
 * reference, type 1 tells a listener that keys were loaded, and any other type hands the target to
 * a.f_2.j and then throws. The fields are fixed at construction, so each instance does the same
 * work on every run.
 */
package media.drm;

import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DispatchRunnable implements Runnable {
    
    public final int type;
    public final Object target;
    public final Object argument;
    public DispatchRunnable(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }
    
    private void acquireSession() {
        com.google.android.exoplayer2.drm.b_2.d_2 reference = (com.google.android.exoplayer2.drm.b_2.d_2) target;
        com.google.android.exoplayer2.drm.b_2 manager = reference.this$0;
        // Acquires only when the manager's p_2 is non-zero and the reference's c flag is not set;
        // otherwise nothing happens.
        if (manager.p_2 != 0 && !reference.c) {
            Looper looper = manager.t;
            // argument must be a Format here; the new session is stored on the reference, and the
            // reference is then added to the manager's n collection.
            reference.b = manager.e(looper, reference.a, (Format) argument, false);
            reference.this$0.n.add(reference);
        }
    }
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                acquireSession();
                break;
            case 1:
                // For type 1 the target is the event dispatcher that supplies the window index and
                // media period, and argument is the listener.
                DrmSessionEventListener.EventDispatcher event = (DrmSessionEventListener.EventDispatcher) target;
                ((DrmSessionEventListener) argument).onDrmKeysLoaded(event.windowIndex, event.mediaPeriodId);
                break;
            default:
                a.f_2.j(target);
                throw null;
        }
    }
}
