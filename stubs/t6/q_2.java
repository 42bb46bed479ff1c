// Stand-in for the private parts of ExoPlayer's MediaCodecUtil (obfuscated t6.q_2) that media.drm.FormatCallbacks
// reaches: the pattern of codec profile names and the interface that scores a codec (ScoreProvider).
package t6;

import java.util.regex.Pattern;

public final class q_2 {
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");

    private q_2() {
    }

    public interface f_2 {
        int a(Object codecInfo);
    }
}
