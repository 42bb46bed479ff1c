package net.jalvovia;

import e4.i_2;
import e4.j_2;

import java.io.IOException;

import k4.c0_2;
import k4.x_2;

final public class HttpRequestFactory implements e4.e.a_2 {
    public x_2.a_2 delegate;

    /**
     * The chain is stored under the x_2.a_2 type, so every method casts it back to o4.f_2.
     */
    public HttpRequestFactory(o4.f_2 chain) {
        this.delegate = chain;
    }

	@Override
	final public i_2 a() {
		return new RequestAdapter(((o4.f_2) delegate).f);
	}
	@Override
	final public j_2 a(i_2 request) throws IOException {
		o4.f_2 chain = (o4.f_2) delegate;
		c0_2 original = chain.f;
		// rebuild the current request with the URL of the given one
		c0_2.a_2 builder = new c0_2.a_2(original);
		// Only the URL comes from the given request; method, headers and body stay those of the
		// chain's current request.
		builder.e(request.b().d());
		k4.b_2 response = chain.a(builder.a());
		return new ResponseAdapter(response);
    }  
}
