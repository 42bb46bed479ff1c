package net.jalvovia;

import k4.j_2;

/**
 * Only stores the e4 callback; this class declares no methods of its own.
 */
final public class CallbackWrapper implements j_2 {

	public final e4.c_2 callback;
	public CallbackWrapper(e4.c_2 callback) {
		this.callback = callback;
	}
}
