package net.jalvovia;

import java.io.IOException;

import k4.x_2;

final public class InterceptorAdapter implements x_2 {
	
	public final e4.e interceptor;
	public InterceptorAdapter(e4.e interceptor) {
		this.interceptor = interceptor;
	}
	
	@Override
	final public k4.b_2 a(o4.f_2 f) throws IOException {
		HttpRequestFactory r = new HttpRequestFactory(f);
		// The e4 interceptor must return a ResponseAdapter; any other response type throws
		// ClassCastException here.
		return ((ResponseAdapter) interceptor.a(r)).response;
	}
}
