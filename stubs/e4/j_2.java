// Stand-in for Pangle's (ByteDance TTNet) network API, not served, that net/jalvovia adapts to OkHttp: a
// response: headers, protocol, close, received and sent times, the "tnc-cmd" header, status code, success,
// message and body.
package e4;

public abstract class j_2 {
    public abstract m1.r_2 A();

    public abstract int B();

    public abstract void close();

    public abstract long t();

    public abstract String u();

    public abstract long v();

    public abstract int w();

    public abstract boolean x();

    public abstract String y();

    public abstract k_2 z();
}
