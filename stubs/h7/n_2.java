// Stand-in for ExoPlayer's HlsSampleStreamWrapper (obfuscated h7.n_2; its members are private in exoplayer-hls
// 2.19.1): the static set and the prepare step media.drm.ActionRunnable calls, the step left to a subclass.
package h7;

import java.util.HashSet;
import java.util.Set;

public abstract class n_2 {
    public static final Set<Integer> X = new HashSet<>();

    public abstract void D();
}
