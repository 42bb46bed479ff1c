// Stand-in for Pangle's (ByteDance TTNet) network API, not served, that net/jalvovia adapts to OkHttp: a URL.
package e4;

public class d_2 {
    private final String url;

    public d_2(String url) {
        this.url = url;
    }

    public String d() {
        return url;
    }

    public static d_2 f(String url) {
        return new d_2(url);
    }
}
