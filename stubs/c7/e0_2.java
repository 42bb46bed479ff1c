// Stand-in for ExoPlayer's ProgressiveMediaPeriod (obfuscated c7.e0_2; package-private in exoplayer-core 2.19.1):
// only the two fields media.drm.ActionRunnable reads, whether it is released and the loader's callback.
package c7;

import com.google.android.exoplayer2.source.SequenceableLoader;

public abstract class e0_2 implements SequenceableLoader {
    public boolean L;
    public SequenceableLoader.Callback<e0_2> q;
}
