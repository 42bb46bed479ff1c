package media.drm;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import retrofit2.Callback;
import sc.k_2$a_2$a;

public final class ErrorRunnable implements Runnable {
    
    public final int type;
    public final Object target;
    public final Object argument;
    public final Throwable error;
    
    public ErrorRunnable(Object target, Object argument, Throwable error, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.error = error;
    }
    
    @Override
    public final void run() {
        // Type 0 sends the error to the drm listener, and error must then be an Exception; every
        // other type goes to the Retrofit callback's onFailure with the source's enclosing object.
        if (type == 0) {
            DrmSessionEventListener.EventDispatcher event = (DrmSessionEventListener.EventDispatcher) target;
            ((DrmSessionEventListener) argument).onDrmSessionManagerError(event.windowIndex, event.mediaPeriodId, (Exception) error);
            return;
        }
        k_2$a_2$a source = (k_2$a_2$a) target;
        ((Callback) argument).onFailure(source.this$0, error);
    }
}
