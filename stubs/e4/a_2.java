// Stand-in for Pangle's (ByteDance TTNet) network API, not served, that net/jalvovia adapts to OkHttp: the
// request's cache setting (whether the response must not come from a cache).
package e4;

public class a_2 {
    public final boolean a;

    public a_2(a_3 builder) {
        this.a = builder.a;
    }

    public static class a_3 {
        public boolean a;
    }
}
