package media.drm;

import android.media.MediaDrm;
import android.os.Handler;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

/**
 * Adapts framework MediaDrm events into Handler messages: each event is posted to the handler of
 * the listener's enclosing object, with the event code as the message's what and the session id as
 * its obj.
 */
public final class DrmEventListener implements MediaDrm.OnEventListener {
    
    public final FrameworkMediaDrm owner;
    public final ExoMediaDrm.OnEventListener listener;
    
    public DrmEventListener(FrameworkMediaDrm owner, com.google.android.exoplayer2.drm.b_2.a_2 listener) {
        this.owner = owner;
        this.listener = listener;
    }
    
    @Override
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
        // The listener must be a b_2.a_2 or this cast fails; extra and data are not forwarded.
        Handler handler = ((com.google.android.exoplayer2.drm.b_2.a_2) this.listener).this$0.x;
        handler.obtainMessage(event, sessionId).sendToTarget();
    }
}
