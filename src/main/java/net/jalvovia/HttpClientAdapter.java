package net.jalvovia;

import e4.h_2;
import e4.i_2;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import k4.b0_2;
import k4.c0_2;
import k4.d0;
import k4.y;
import k4.z_2;

/**
 * Builds the k4 client from an e4 builder and turns each e4 request into a k4 call wrapped for the
 * e4 API.
 */
final public class HttpClientAdapter extends e4.g_2 {
    public z_2 client;
    public CallDispatcher dispatcher;
    
    public HttpClientAdapter(e4.g_2.a_2 builder) {
        super(builder);
        //Timeouts
        z_2.b_2 rawClient = new z_2.b_2();
        rawClient.s = l4.c_2.b(builder.b, builder.c);
        rawClient.u = l4.c_2.b(builder.f, builder.g);
        rawClient.t = l4.c_2.b(builder.d, builder.e);
        
        // Interceptors
        ArrayList interceptors = builder.a;
        // Interceptors are added to the client's d list in builder order; a null or empty list
        // adds none.
        if (interceptors != null && interceptors.size() > 0) {
            for (e4.e networkInterceptor : (ArrayList<e4.e>) builder.a) {
                rawClient.d.add(new InterceptorAdapter(networkInterceptor));
            }
        }
        
        client = new z_2(rawClient);
        dispatcher = new CallDispatcher(client);
    }
    
    @Override
    final public e4.b_2 b(h_2 request) {
        c0_2.a_2 httpRequest = new c0_2.a_2();
        i_2.a_2 hCtx = request.b;
        httpRequest.e = hCtx.e;
        e4.d_2 url = hCtx.c;
        if (url != null) {
            httpRequest.e(url.d());
        }
        v2.b_2 fe = hCtx.f;
        Charset charset = null;
        
        // Without a body holder the method is set with a null body.
        if (fe == null) {
            httpRequest.d(hCtx.d, null);
        } else {
            String method = hCtx.d;
            y contentType = y.a((String) ((e4.f_2) fe.a).a);
            // The body must be a String; any other type makes this cast throw ClassCastException.
            String content = (String) hCtx.f.b;
            Charset encoding = l4.c_2.i;
            // With no content type the body is encoded with l4.c_2.i and sent without a type.
            if (contentType != null) {
                try {
                    // An illegal or unsupported charset name throws IllegalArgumentException and
                    // is treated like a missing one.
                    String charsetName = contentType.b;
                    if (charsetName != null) {
                        charset = Charset.forName(charsetName);
                    }
                } catch (IllegalArgumentException e) {}
                // without a known charset the body is sent as UTF-8
                if (charset == null) {
                    // The type gains a charset=utf-8 parameter while the bytes are still encoded
                    // with l4.c_2.i.
                    contentType = y.a(contentType + "; charset=utf-8");
                } else {
                    encoding = charset;
                }
            }
            byte[] bytes = content.getBytes(encoding);
            int length = bytes.length;
            long size = bytes.length;
            long offset = 0;
            long count = length;
            byte[] emptyBytes = l4.c_2.a_5;
            if ((offset | count) < 0L || offset > size || size - offset < count) {
                throw new ArrayIndexOutOfBoundsException();
            }
            httpRequest.d(method, new d0(contentType, length, bytes));
        }
        
        e4.a_2 eCache = request.b.a;
        // Runs only when the e4 cache flag is set. An empty cache-control string is not written as
        // a value; the name goes to the header list's a() instead.
        if (eCache != null && eCache.a) {
            k4.h_2.a_2 okCache = new k4.h_2.a_2();
            okCache.a = true;
            
            String cacheControl = new k4.h_2(okCache).toString();
            if (cacheControl.isEmpty()) {
                httpRequest.c.a("Cache-Control");
            } else {
                httpRequest.c("Cache-Control", cacheControl);
            }
        }
        
        // Add the rest of the headers.
        Map<String, List<String>> headers = request.b.b;
        if (headers != null && headers.size() > 0) {
            // Each value is passed separately, so a header with several values keeps all of them
            // in list order, after any Cache-Control set above.
            for (Map.Entry<String, List<String>> headerEntry : request.b.b.entrySet()) {
                for (String value : headerEntry.getValue()) {
                    httpRequest.c(headerEntry.getKey(), value);
                }
            }
        }
        
        b0_2 call = new b0_2(this.client, httpRequest.a(), false);
        call.c = this.client.f.a;
        return new WrappedCall(call);
    }

    @Override
    final public l.c_2 d() {
        return dispatcher;
    }
}
