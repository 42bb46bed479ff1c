// Stand-in for Retrofit's DefaultCallAdapterFactory.ExecutorCallbackCall callback (obfuscated sc.k_2$a_2$a;
// package-private in retrofit 2.9): only the call it belongs to, which media.drm.ErrorRunnable reports a failure for.
package sc;

import retrofit2.Call;

public class k_2$a_2$a {
    public Call this$0;
}
