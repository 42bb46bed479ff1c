// Stand-in for Pangle's (ByteDance TTNet) network API, not served, that net/jalvovia adapts to OkHttp: the
// dispatcher of a client: set its limit, list the queued and the running calls.
package l;

import java.util.List;

public abstract class c_2 {
    public abstract void b();

    public abstract List<e4.b_2> d();

    public abstract List<e4.b_2> e();
}
