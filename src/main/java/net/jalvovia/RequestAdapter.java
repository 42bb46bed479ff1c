package net.jalvovia;

import e4.i_2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import k4.c0_2;
import k4.v_2;
import k4.w_2;

final public class RequestAdapter extends i_2 {
	public c0_2 request;
	public RequestAdapter(c0_2 request) {
		this.request = request;
	}
	@Override
	public final Object a() {
		return request.e;
	}
	@Override
	public final e4.d_2 b() {
		w_2 httpUrl = request.a_5;
		URL url;
		try {
			// A URL that java.net.URL rejects ends up as a RuntimeException wrapping the
			// MalformedURLException.
			url = new URL(httpUrl.i);
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
		return e4.d_2.f(url.toString());
	}
	@Override
	public final String c() {
		return request.b;
	}
	@Override
	public final Map d() {
		v_2 r = request.c;
		// Names are lowercased with Locale.US and the map also compares case-insensitively, so
		// "Accept" and "accept" share one list in header order.
		TreeMap treeMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
		// The array holds name/value pairs, so half its length is the header count: 6 entries give
		// 3 headers.
		int a = r.a.length / 2;
        for (int i = 0; i < a; i++) {
			
            String name = r.a(i).toLowerCase(Locale.US);
            List values = (List) treeMap.get(name);
            if (values == null) {
                values = new ArrayList(2);
                treeMap.put(name, values);
            }
            values.add(r.c(i));
        }
		return treeMap;
	}
	
	@Override
	public final e4.a_2 e() {
		// Always reports the cache flag as set, whatever the wrapped request holds.
		e4.a_2.a_3 builder = new e4.a_2.a_3();
		builder.a = true;
		return new e4.a_2(builder);
	}
	@Override
	public final i_2.a_2 g() {
		return new i_2.a_2(this);
	}
	@Override
	public final String toString() {
		return request.toString();
	}
}
