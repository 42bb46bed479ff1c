// Stand-in for the private parts of ExoPlayer's CeaDecoder (obfuscated n7.d_2) that media.drm.TaskCallback
// reaches: the pool of free output buffers, and the output buffer with its flags and subtitle.
package n7;

import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;

import java.util.ArrayDeque;

public class d_2 {
    public final ArrayDeque<b_2> b = new ArrayDeque<>();

    public static class b_2 extends DecoderOutputBuffer {
        public int a;
        public Object c;

        @Override
        public void release() {
        }
    }
}
