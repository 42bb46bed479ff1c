/*
 * Holds one value whose meaning depends on which of three interfaces is invoked. As a Consumer it
 * reports the value as a DRM session manager error to a dispatcher, as a buffer owner it hands
 * released output buffers back to the value's b collection, and as a task continuation it passes
 * the value and the task to FirebaseRemoteConfig.i.
 */
package media.drm;

import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class TaskCallback implements Consumer, DecoderOutputBuffer.Owner, Continuation {
    
    public final Object value;
    public TaskCallback(Object value) {
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        // Valid only when value is an Exception; otherwise the cast throws ClassCastException.
        Exception error = (Exception) value;
        ((DrmSessionEventListener.EventDispatcher) obj).drmSessionManagerError(error);
    }
    
    @Override
    public final void releaseOutputBuffer(DecoderOutputBuffer released) {
        n7.d_2 owner = (n7.d_2) value;
        n7.d_2.b_2 item = (n7.d_2.b_2) released;
        // reset the item before returning it to the pool
        item.a = 0;
        item.c = null;
        owner.b.add(item);
    }
    
    @Override
    public final Object then(Task task) {
        return FirebaseRemoteConfig.i((FirebaseRemoteConfig) value, task);
    }
}
