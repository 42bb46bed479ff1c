// Stand-in for the private part of ExoPlayer's MediaCodecUtil (obfuscated t6.q_2) that media.drm.FormatCallbacks
// reaches: the interface that scores a codec (ScoreProvider).
package t6;

public final class q_2 {
    private q_2() {
    }

    public interface f_2 {
        int a(Object codecInfo);
    }
}
