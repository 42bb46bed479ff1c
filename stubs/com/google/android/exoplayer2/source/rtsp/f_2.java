// Stand-in for an ExoPlayer RTSP class (obfuscated rtsp.f_2; exoplayer-rtsp is not in the build): the static
// lambda body actions.DeferredTask calls, which hands on to the instance's step, left to a subclass.
package com.google.android.exoplayer2.source.rtsp;

public abstract class f_2 {
    public static void a(f_2 target) {
        target.run();
    }

    protected abstract void run();
}
