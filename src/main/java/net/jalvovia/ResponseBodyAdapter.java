package net.jalvovia;

import e4.k_2;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;

final public class ResponseBodyAdapter extends k_2 {

	public ResponseBody source;
	public ResponseBodyAdapter(ResponseBody source) {
		this.source = source;
	}
	
	@Override
	final public void close() {
		source.close();
	}
	
	@Override
	final public long t() {
		return source.contentLength();
	}
	
	@Override
	final public String u() {
		try {
			BufferedSource bufferedSource = source.source();
			// Out of memory yields null and any other exception yields an empty string; the buffered
			// source is closed in every case.
			try {
				MediaType contentType = source.contentType();
				// As for requests, a missing, illegal or unsupported charset name falls back to
				// UTF-8.
				Charset charset = StandardCharsets.UTF_8;
				if (contentType != null) {
					try {
						String charsetName = contentType.parameter("charset");
						if (charsetName != null) {
							charset = Charset.forName(charsetName);
						}
					} catch (IllegalArgumentException e) {}
				}
				return bufferedSource.readString(Util.readBomAsCharset(bufferedSource, charset));
			} catch (OutOfMemoryError e) {
				return null;
			} finally {
				Util.closeQuietly(bufferedSource);
			}
		} catch (Exception e) {
			return "";
		}
	}
	
	@Override
	public final InputStream v() {
		return this.source.source().inputStream();
	}
	@Override
	final public byte[] w() {
		try {
			// Any failure while reading returns an empty array, never null.
			return source.bytes();
		} catch (Exception e) {
			return new byte[0];
		}
	}
}
