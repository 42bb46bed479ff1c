// Stand-in for Pangle's (ByteDance TTNet) network API, not served, that net/jalvovia adapts to OkHttp: a
// response's headers, as alternating names and values.
package m1;

public class r_2 {
    public final String[] namesAndValues;

    public r_2(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }
}
