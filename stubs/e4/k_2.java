// Stand-in for Pangle's (ByteDance TTNet) network API, not served, that net/jalvovia adapts to OkHttp: a
// response body: close, length, text, stream and bytes.
package e4;

import java.io.InputStream;

public abstract class k_2 {
    public abstract void close();

    public abstract long t();

    public abstract String u();

    public abstract InputStream v();

    public abstract byte[] w();
}
