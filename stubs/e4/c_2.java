// Stand-in for Pangle's (ByteDance TTNet) network API, not served, that net/jalvovia adapts to OkHttp: the
// callback of a call run in the background.
package e4;

import java.io.IOException;

public interface c_2 {
    void onFailure(b_2 call, IOException e);

    void onResponse(b_2 call, j_2 response) throws IOException;
}
