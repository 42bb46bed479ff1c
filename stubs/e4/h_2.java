// Stand-in for Pangle's (ByteDance TTNet) network API, not served, that net/jalvovia adapts to OkHttp: the
// request a client is asked to call, as a request builder.
package e4;

public class h_2 {
    public final i_2.a_2 b;

    public h_2(i_2.a_2 request) {
        this.b = request;
    }
}
