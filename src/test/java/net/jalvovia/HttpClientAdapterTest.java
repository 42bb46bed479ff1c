/*
 * Runs HttpClientAdapter against a local HttpServer, so each request travels all the way through
 * OkHttp over loopback. The server echoes the method, path, X-Test values, content type, cache
 * control and body as one line. It adds a tnc-cmd header and answers 404 under /missing, otherwise
 * 200. The tests compare that echo with what they sent. A fresh server starts before each test and
 * stops after it, and base holds its URL.
 */
package net.jalvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import e4.b_2;
import e4.c_2;
import e4.d_2;
import e4.f_2;
import e4.g_2;
import e4.h_2;
import e4.i_2;
import e4.j_2;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpClientAdapterTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        // Answers with what it received: method, path, X-Test headers, content type and body.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context takes every path: /events, /async and /missing alike.
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // This server's header lookups ignore case, so X-test finds the X-Test values the
            // requests send. A missing header prints as null.
            String echo = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().get("X-test")
                    + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " " + exchange.getRequestHeaders().getFirst("Cache-Control") + " " + body;
            byte[] bytes = echo.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("tnc-cmd", "cfg");
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().startsWith("/missing") ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Port 0 let the system pick a free port, which is read back here after start.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** An e4 request for url, built the way the SDK builds one: from a request, then changed. */
    private h_2 request(String url, String method, v2.b_2<f_2, String> body) {
        i_2.a_2 builder = new i_2.a_2(new RequestAdapter(new Request.Builder().url(base).build()));
        builder.c = d_2.f(url);
        builder.d = method;
        builder.f = body;
        // Gives two values under one name; the echo's [a, b] shows that both reached the server.
        builder.b = Collections.singletonMap("X-Test", Arrays.asList("a", "b"));
        return new h_2(builder);
    }

    @Test
    public void postsThroughOkHttpAndReadsTheResponse() throws IOException {
        HttpClientAdapter client = new HttpClientAdapter(new g_2.a_2());
        j_2 response = client.b(request(base + "/events", "POST", new v2.b_2<>(new f_2("text/plain"), "héllo"))).a();
        assertEquals(200, response.w());
        assertTrue(response.x());
        // cfg is the value the server set under tnc-cmd, so it comes from the response headers.
        assertEquals("cfg", response.u());
        // Both header values are sent, the body goes as UTF-8, the type gains the charset, and the cache flag the
        // request copied from the wrapped one asks for no cache.
        assertEquals("POST /events [a, b] text/plain; charset=utf-8 no-cache héllo", response.z().u());
        assertEquals(1, (int) response.B());
    }

    @Test
    public void anInterceptorRedirectsTheCallAndAFailureStatusIsNoSuccess() throws IOException {
        g_2.a_2 builder = new g_2.a_2();
        // The interceptor sends the chain's request on to another URL of the same server.
        builder.a.add(chain -> chain.a(new RequestAdapter(new Request.Builder().url(base + "/missing").build())));
        HttpClientAdapter client = new HttpClientAdapter(builder);
        j_2 response = client.b(request(base + "/events", "GET", null)).a();
        assertEquals(404, response.w());
        assertFalse(response.x());
        // The interceptor built its request fresh for /missing with no X-Test header, yet the echo
        // still shows [a, b].
        assertTrue(response.z().u().startsWith("GET /missing [a, b]"));
    }

    @Test
    public void enqueuedCallAnswersTheCallback() throws Exception {
        HttpClientAdapter client = new HttpClientAdapter(new g_2.a_2());
        h_2 request = request(base + "/async", "GET", null);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> body = new AtomicReference<>();
        // The callback runs on another thread. The latch lets the test wait for it, up to 10
        // seconds, and the AtomicReference carries the body across.
        client.b(request).c(new c_2() {
            @Override
            public void onFailure(b_2 call, IOException e) {
                done.countDown();
            }

            @Override
            public void onResponse(b_2 call, j_2 response) {
                body.set(response.z().u());
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // With no body there is no Content-Type, which prints as null, and the empty body leaves a
        // trailing space. no-cache is sent all the same.
        assertEquals("GET /async [a, b] null no-cache ", body.get());
        assertEquals(0, client.d().d().size());
    }
}
