// Stand-in for ExoPlayer's HlsSampleStreamWrapper (obfuscated h7.n_2; its members are private in exoplayer-hls
// 2.19.1): the prepare step media.drm.ActionRunnable calls, left to a subclass.
package h7;

public abstract class n_2 {
    public abstract void D();
}
