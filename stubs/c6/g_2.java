// Stand-in for Pangle's (ByteDance TTNet) network API, not served, that net/jalvovia adapts to OkHttp: the
// number of a protocol name ("http/1.0", "http/1.1", "h2", ...), handed on to OkHttp's Protocol; an unknown
// name throws.
package c6;

import java.io.IOException;

import okhttp3.Protocol;

public final class g_2 {
    private g_2() {
    }

    public static int a(String protocol) throws IOException {
        return Protocol.get(protocol).ordinal();
    }
}
