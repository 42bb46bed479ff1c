// Stand-in for Pangle's (ByteDance TTNet) network API, not served, that net/jalvovia adapts to OkHttp: a call:
// run it now, or in the background with a callback, or copy it.
package e4;

import java.io.IOException;

public interface b_2 {
    j_2 a() throws IOException;

    void c(c_2 callback);

    Object clone() throws CloneNotSupportedException;
}
