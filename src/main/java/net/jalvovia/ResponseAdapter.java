/*
 * Exposes an OkHttp response through the e4 response API, reading the status, headers, timing,
 * protocol and body from the wrapped response on each call.
 */
package net.jalvovia;

import e4.j_2;
import e4.k_2;

import m1.r_2;
import okhttp3.Headers;
import okhttp3.Response;

final public class ResponseAdapter extends j_2 {
	public Response response;
	public ResponseAdapter(Response resp) {
		response = resp;
	}
	
	@Override
	final public r_2 A() {
		// The headers as alternating names and values.
		Headers headers = response.headers();
		// Each name is followed by its value, so n headers fill an array of 2n; for example, the
		// header at index 1 goes to slots 2 and 3.
		String[] namesAndValues = new String[headers.size() * 2];
		for (int i = 0; i < headers.size(); i++) {
			namesAndValues[2 * i] = headers.name(i);
			namesAndValues[2 * i + 1] = headers.value(i);
		}
		return new r_2(namesAndValues);
	}
	@Override
	final public int B() {
		try {
			// Any exception while mapping the protocol name falls back to 2.
			return c6.g_2.a(response.protocol().toString());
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
		return response.receivedResponseAtMillis();
	}
	
	@Override
	final public String toString() {
		return response.toString();
	}
	@Override
	final public String u() {
		// Null when the response has no tnc-cmd header.
		return response.header("tnc-cmd");
	}
	@Override
	final public long v() {
		return response.sentRequestAtMillis();
	}
	
	@Override
	final public int w() {
		return response.code();
	}
	@Override
	final public boolean x() {
		// True only for codes 200 through 299.
		return response.code() >= 200 && response.code() < 300;
	}
	@Override
	final public String y() {
		return response.message();
	}
	@Override
	final public k_2 z() {
		return new ResponseBodyAdapter(response.body());
	}
}
