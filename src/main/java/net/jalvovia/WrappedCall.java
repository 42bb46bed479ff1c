package net.jalvovia;

import e4.j_2;

import java.io.IOException;

import okhttp3.Call;

/**
 * Exposes an OkHttp call through the e4 interface by wrapping its responses and callbacks in adapters.
 */
final public class WrappedCall implements e4.b_2 {
	public Call delegate;
	public WrappedCall(Call call) {
		this.delegate = call;
	}
	@Override
	final public j_2 a() throws IOException {
		return new ResponseAdapter(delegate.execute());
	}
	@Override
	final public void c(e4.c_2 callback) {
		delegate.enqueue(new CallbackWrapper(callback));
	}
	@Override
	final public Object clone() throws CloneNotSupportedException {
		// A clone wraps whatever delegate.clone() returns in a new WrappedCall instead of sharing this
		// one.
		return new WrappedCall(delegate.clone());
	}
}
