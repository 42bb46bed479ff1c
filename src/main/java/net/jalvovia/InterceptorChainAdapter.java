/*
 * Presents an OkHttp interceptor chain through the e4 chain interface: it wraps the current
 * request so it can be read, and proceeds with the OkHttp response wrapped back for e4.
 */
package net.jalvovia;

import e4.i_2;
import e4.j_2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final public class InterceptorChainAdapter implements e4.e.a_2 {
    public Interceptor.Chain delegate;

    public InterceptorChainAdapter(Interceptor.Chain chain) {
        this.delegate = chain;
    }

	@Override
	final public i_2 a() {
		return new RequestAdapter(delegate.request());
	}
	@Override
	final public j_2 a(i_2 request) throws IOException {
		Request original = delegate.request();
		// rebuild the current request with the URL of the given one
		Request.Builder builder = original.newBuilder();
		// Only the URL is taken from the passed request; its method, headers and body are ignored,
		// so changes other than the URL do not reach proceed.
		builder.url(request.b().d());
		Response response = delegate.proceed(builder.build());
		return new ResponseAdapter(response);
    }  
}
