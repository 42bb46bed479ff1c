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
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(builder.b, builder.c);
        clientBuilder.writeTimeout(builder.f, builder.g);
        clientBuilder.readTimeout(builder.d, builder.e);
        
        // Interceptors
        ArrayList<e4.e> interceptors = builder.a;
        // Interceptors are added to the client's interceptors in builder order; a null or empty list
        // adds none.
        if (interceptors != null && interceptors.size() > 0) {
            for (e4.e interceptor : interceptors) {
                clientBuilder.addInterceptor(new InterceptorAdapter(interceptor));
            }
        }
        
        client = clientBuilder.build();
        dispatcher = new CallDispatcher(client);
    }
    
    @Override
    final public e4.b_2 b(h_2 request) {
        Request.Builder requestBuilder = new Request.Builder();
        i_2.a_2 fields = request.b;
        requestBuilder.tag(fields.e);
        e4.d_2 url = fields.c;
        if (url != null) {
            requestBuilder.url(url.d());
        }
        v2.b_2 body = fields.f;
        Charset charset = null;
        
        // Without a body holder the method is set with a null body.
        if (body == null) {
            requestBuilder.method(fields.d, null);
        } else {
            String method = fields.d;
            MediaType contentType = MediaType.parse(((e4.f_2) body.a).a);
            // The body must be a String; any other type makes this cast throw ClassCastException.
            String content = (String) fields.f.b;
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
            requestBuilder.method(method, RequestBody.create(contentType, bytes));
        }
        
        e4.a_2 cacheSetting = request.b.a;
        // Runs only when the e4 cache flag is set. An empty cache-control string is not written as
        // a value; the header is removed instead.
        if (cacheSetting != null && cacheSetting.a) {
            CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
            cacheControlBuilder.noCache();
            
            String cacheControl = cacheControlBuilder.build().toString();
            if (cacheControl.isEmpty()) {
                requestBuilder.removeHeader("Cache-Control");
            } else {
                requestBuilder.addHeader("Cache-Control", cacheControl);
            }
        }
        
        // Add the rest of the headers.
        Map<String, List<String>> headers = request.b.b;
        if (headers != null && headers.size() > 0) {
            // Each value is passed separately, so a header with several values keeps all of them
            // in list order, after any Cache-Control set above.
            for (Map.Entry<String, List<String>> headerEntry : headers.entrySet()) {
                for (String value : headerEntry.getValue()) {
                    requestBuilder.addHeader(headerEntry.getKey(), value);
                }
            }
        }
        
        return new WrappedCall(this.client.newCall(requestBuilder.build()));
    }

    @Override
    final public l.c_2 d() {
        return dispatcher;
    }
}
