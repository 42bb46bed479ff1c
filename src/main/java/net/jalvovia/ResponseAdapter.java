package net.jalvovia;

import e4.j_2;
import e4.k_2;

import m1.r_2;

final public class ResponseAdapter extends j_2 {
	public k4.b_2 response;
	public ResponseAdapter(k4.b_2 resp) {
		response = resp;
	}
	
	@Override
	final public r_2 A() {
		return new r_2(response.f.a);
	}
	@Override
	final public int B() {
		try {
			// Any exception while mapping the protocol falls back to 2.
			return c6.g_2.a(response.b.a_5);
		} catch (Exception e) {
			return 2;
		}
	}
	
	@Override
	final public void close() {
		response.close();
	}
	@Override
	final public long t() {
		return response.l;
	}
	
	@Override
	final public String toString() {
		return response.toString();
	}
	@Override
	final public String u() {
		return response.a("tnc-cmd");
	}
	@Override
	final public long v() {
		return response.k;
	}
	
	@Override
	final public int w() {
		return response.c;
	}
	@Override
	final public boolean x() {
		// True only for status codes 200 through 299.
		return response.c >= 200 && response.c < 300;
	}
	@Override
	final public String y() {
		return response.d;
	}
	@Override
	final public k_2 z() {
		return new ResponseBodyAdapter(response.g);
	}
}
