package net.jalvovia;

import e4.h_2;
import e4.i_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the OkHttp client from an e4 builder and turns each e4 request into an OkHttp call wrapped for the
 * e4 API.
 */
final public class HttpClientAdapter extends e4.g_2 {
    public OkHttpClient client;
    public CallDispatcher dispatcher;
    
    public HttpClientAdapter(e4.g_2.a_2 builder) {
        super(builder);
        //Timeouts
        OkHttpClient.Builder rawClient = new OkHttpClient.Builder();
        rawClient.connectTimeout(builder.b, builder.c);
        rawClient.writeTimeout(builder.f, builder.g);
        rawClient.readTimeout(builder.d, builder.e);
        
        // Interceptors
        ArrayList interceptors = builder.a;
        // Interceptors are added to the client's interceptors in builder order; a null or empty list
        // adds none.
        if (interceptors != null && interceptors.size() > 0) {
            for (e4.e networkInterceptor : (ArrayList<e4.e>) builder.a) {
                rawClient.addInterceptor(new InterceptorAdapter(networkInterceptor));
            }
        }
        
        client = rawClient.build();
        dispatcher = new CallDispatcher(client);
    }
    
    @Override
    final public e4.b_2 b(h_2 request) {
        Request.Builder httpRequest = new Request.Builder();
        i_2.a_2 hCtx = request.b;
        httpRequest.tag(hCtx.e);
        e4.d_2 url = hCtx.c;
        if (url != null) {
            httpRequest.url(url.d());
        }
        v2.b_2 fe = hCtx.f;
        Charset charset = null;
        
        // Without a body holder the method is set with a null body.
        if (fe == null) {
            httpRequest.method(hCtx.d, null);
        } else {
            String method = hCtx.d;
            MediaType contentType = MediaType.parse((String) ((e4.f_2) fe.a).a);
            // The body must be a String; any other type makes this cast throw ClassCastException.
            String content = (String) hCtx.f.b;
            Charset encoding = StandardCharsets.UTF_8;
            // With no content type the body is encoded as UTF-8 and sent without a type.
            if (contentType != null) {
                try {
                    // An illegal or unsupported charset name throws IllegalArgumentException and
                    // is treated like a missing one.
                    String charsetName = contentType.parameter("charset");
                    if (charsetName != null) {
                        charset = Charset.forName(charsetName);
                    }
                } catch (IllegalArgumentException e) {}
                // without a known charset the body is sent as UTF-8
                if (charset == null) {
                    // The type gains a charset=utf-8 parameter while the bytes are still encoded
                    // as UTF-8.
                    contentType = MediaType.parse(contentType + "; charset=utf-8");
                } else {
                    encoding = charset;
                }
            }
            byte[] bytes = content.getBytes(encoding);
            int length = bytes.length;
            long size = bytes.length;
            long offset = 0;
            long count = length;
            byte[] emptyBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
            if ((offset | count) < 0L || offset > size || size - offset < count) {
                throw new ArrayIndexOutOfBoundsException();
            }
            httpRequest.method(method, RequestBody.create(contentType, bytes));
        }
        
        e4.a_2 eCache = request.b.a;
        // Runs only when the e4 cache flag is set. An empty cache-control string is not written as
        // a value; the header is removed instead.
        if (eCache != null && eCache.a) {
            CacheControl.Builder okCache = new CacheControl.Builder();
            okCache.noCache();
            
            String cacheControl = okCache.build().toString();
            if (cacheControl.isEmpty()) {
                httpRequest.removeHeader("Cache-Control");
            } else {
                httpRequest.addHeader("Cache-Control", cacheControl);
            }
        }
        
        // Add the rest of the headers.
        Map<String, List<String>> headers = request.b.b;
        if (headers != null && headers.size() > 0) {
            // Each value is passed separately, so a header with several values keeps all of them
            // in list order, after any Cache-Control set above.
            for (Map.Entry<String, List<String>> headerEntry : request.b.b.entrySet()) {
                for (String value : headerEntry.getValue()) {
                    httpRequest.addHeader(headerEntry.getKey(), value);
                }
            }
        }
        
        return new WrappedCall(this.client.newCall(httpRequest.build()));
    }

    @Override
    final public l.c_2 d() {
        return dispatcher;
    }
}
