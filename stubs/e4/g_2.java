// Stand-in for Pangle's (ByteDance TTNet) network API, not served, that net/jalvovia adapts to OkHttp: the
// client: made from a builder (interceptors and the connect, read and write timeouts), it turns a request
// into a call and shows its dispatcher.
package e4;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public abstract class g_2 {
    protected g_2(a_2 builder) {
    }

    public abstract b_2 b(h_2 request);

    public abstract l.c_2 d();

    public static class a_2 {
        public ArrayList<e> a = new ArrayList<>();
        public long b = 10;
        public TimeUnit c = TimeUnit.SECONDS;
        public long d = 10;
        public TimeUnit e = TimeUnit.SECONDS;
        public long f = 10;
        public TimeUnit g = TimeUnit.SECONDS;
    }
}
