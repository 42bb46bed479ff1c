// Stand-in for Pangle's (ByteDance TTNet) network API, not served, that net/jalvovia adapts to OkHttp: a
// request (tag, URL, method, headers, cache setting) and its builder, which also holds the body as a
// (content type, text) pair.
package e4;

import java.util.List;
import java.util.Map;

public abstract class i_2 {
    public abstract Object a();

    public abstract d_2 b();

    public abstract String c();

    public abstract Map d();

    public abstract e4.a_2 e();

    public abstract i_2.a_2 g();

    public static class a_2 {
        public e4.a_2 a;
        public Map<String, List<String>> b;
        public d_2 c;
        public String d;
        public Object e;
        public v2.b_2 f;

        public a_2(i_2 request) {
            a = request.e();
            b = request.d();
            c = request.b();
            d = request.c();
            e = request.a();
        }
    }
}
