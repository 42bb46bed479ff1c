package net.jalvovia;

import e4.k_2;

import java.io.InputStream;
import java.nio.charset.Charset;

import k4.y;

final public class ResponseBodyAdapter extends k_2 {

	public k4.d_2 source;
	public ResponseBodyAdapter(k4.d_2 source) {
		this.source = source;
	}
	
	@Override
	final public void close() {
		source.close();
	}
	
	@Override
	final public long t() {
		return source.u();
	}
	
	@Override
	final public String u() {
		try {
			k4.d_2 source = this.source;
			j4.f_2 bufferedSource = source.v();
			// Out of memory yields null and any other exception yields an empty string; l4.c_2.l
			// receives the buffered source in every case.
			try {
				y contentType = source.t();
				// As for requests, a missing, illegal or unsupported charset name falls back to
				// l4.c_2.i.
				Charset charset = l4.c_2.i;
				if (contentType != null) {
					try {
						String charsetName = contentType.b;
						if (charsetName != null) {
							charset = Charset.forName(charsetName);
						}
					} catch (IllegalArgumentException e) {}
				}
				return bufferedSource.m(l4.c_2.j(bufferedSource, charset));
			} catch (OutOfMemoryError e) {
				return null;
			} finally {
				l4.c_2.l(bufferedSource);
			}
		} catch (Exception e) {
			return "";
		}
	}
	
	@Override
	public final InputStream v() {
		return this.source.v().f();
	}
	@Override
	final public byte[] w() {
		try {
			// Any failure while reading returns an empty array, never null.
			return source.w();
		} catch (Exception e) {
			return new byte[0];
		}
	}
}
