// Stand-in for Pangle's (ByteDance TTNet) network API, not served, that net/jalvovia adapts to OkHttp: an
// interceptor, and the chain it sees (the request so far, and the step that runs a request on).
package e4;

import java.io.IOException;

public interface e {
    j_2 a(a_2 chain) throws IOException;

    interface a_2 {
        i_2 a();

        j_2 a(i_2 request) throws IOException;
    }
}
