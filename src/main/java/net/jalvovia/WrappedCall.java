package net.jalvovia;

import e4.j_2;

import java.io.IOException;

import k4.i_2;

/**
 * Exposes a k4 call through the e4 interface by wrapping its responses and callbacks in adapters.
 */
final public class WrappedCall implements e4.b_2 {
	public i_2 delegate;
	public WrappedCall(i_2 call) {
		this.delegate = call;
	}
	@Override
	final public j_2 a() throws IOException {
		return new ResponseAdapter(delegate.a());
	}
	@Override
	final public void c(e4.c_2 callback) {
		delegate.n(new CallbackWrapper(callback));
	}
	@Override
	final public Object clone() throws CloneNotSupportedException {
		// A clone wraps whatever delegate.b() returns in a new WrappedCall instead of sharing this
		// one.
		return new WrappedCall(delegate.b());
	}
}
