// Stand-in for the internals of ExoPlayer's DefaultDrmSessionManager (obfuscated drm.b_2; private or
// package-private in exoplayer-core 2.19.1) that media.drm's runnables reach: the prepare count, the playback
// looper, the pre-acquired references, the media-drm handler and the session acquisition, left to a subclass.
package com.google.android.exoplayer2.drm;

import android.media.MediaDrm;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Format;

import java.util.HashSet;
import java.util.Set;

public abstract class b_2 {
    public int p_2;
    public Looper t;
    public final Set<d_2> n = new HashSet<>();
    public Handler x;

    public abstract DrmSession e(Looper looper, DrmSessionEventListener.EventDispatcher dispatcher, Format format, boolean shouldReleasePreacquiredSessionsBeforeRetrying);

    /** A session acquired ahead of use (PreacquiredSessionReference). */
    public static class d_2 {
        public b_2 this$0;
        public DrmSessionEventListener.EventDispatcher a;
        public DrmSession b;
        public boolean c;
    }

    /** The media-drm event listener, which posts each event to the manager's handler (MediaDrmEventListener). */
    public static class a_2 implements ExoMediaDrm.OnEventListener {
        public b_2 this$0;

        @Override
        public void onEvent(ExoMediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
            this$0.x.obtainMessage(event, sessionId).sendToTarget();
        }
    }
}
