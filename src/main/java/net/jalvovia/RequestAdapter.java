/*
 * Read-only view of an OkHttp request as an e4 request, which reads the tag, URL, method and
 * headers from the wrapped request on each call.
 */
package net.jalvovia;

import e4.i_2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

final public class RequestAdapter extends i_2 {
	public Request request;
	public RequestAdapter(Request request) {
		this.request = request;
	}
	@Override
	public final Object a() {
		return request.tag();
	}
	@Override
	public final e4.d_2 b() {
		HttpUrl httpUrl = request.url();
		URL url;
		try {
			// The OkHttp URL is reparsed as a java.net.URL, and a MalformedURLException is
			// rethrown unchecked as a RuntimeException.
			url = new URL(httpUrl.toString());
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
		return e4.d_2.f(url.toString());
	}
	@Override
	public final String c() {
		return request.method();
	}
	@Override
	public final Map d() {
		Headers headers = request.headers();
		// Header names are lowercased and grouped in a case-insensitive sorted map, where a
		// repeated name collects its values in header order; for example, Accept: a and accept: b
		// give accept mapped to [a, b].
		TreeMap treeMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
		int size = headers.size();
        for (int i = 0; i < size; i++) {
			
            String name = headers.name(i).toLowerCase(Locale.US);
            List values = (List) treeMap.get(name);
            if (values == null) {
                values = new ArrayList(2);
                treeMap.put(name, values);
            }
            values.add(headers.value(i));
        }
		return treeMap;
	}
	
	@Override
	public final e4.a_2 e() {
		e4.a_2.a_3 builder = new e4.a_2.a_3();
		// Always reports the cache flag as set, whatever the request's own headers say.
		builder.a = true;
		return new e4.a_2(builder);
	}
	@Override
	public final i_2.a_2 g() {
		// The builder is seeded from this adapter.
		return new i_2.a_2(this);
	}
	@Override
	public final String toString() {
		return request.toString();
	}
}
