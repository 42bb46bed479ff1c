/*
 * Runs an e4 interceptor inside OkHttp by wrapping the chain, then unwrapping the OkHttp response
 * from the returned ResponseAdapter.
 */
package net.jalvovia;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final public class InterceptorAdapter implements Interceptor {
	
	public final e4.e interceptor;
	public InterceptorAdapter(e4.e interceptor) {
		this.interceptor = interceptor;
	}
	
	@Override
	final public Response intercept(Interceptor.Chain chain) throws IOException {
		InterceptorChainAdapter chainAdapter = new InterceptorChainAdapter(chain);
		// Any other returned type throws ClassCastException.
		return ((ResponseAdapter) interceptor.a(chainAdapter)).response;
	}
}
