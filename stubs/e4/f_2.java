// Stand-in for Pangle's (ByteDance TTNet) network API, not served, that net/jalvovia adapts to OkHttp: a
// body's content type.
package e4;

public class f_2 {
    public final String a;

    public f_2(String contentType) {
        this.a = contentType;
    }
}
