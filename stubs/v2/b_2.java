// Stand-in for Pangle's (ByteDance TTNet) network API, not served, that net/jalvovia adapts to OkHttp: a pair
// of values (a request body's content type and text).
package v2;

public class b_2<A, B> {
    public final A a;
    public final B b;

    public b_2(A a, B b) {
        this.a = a;
        this.b = b;
    }
}
