/*
 * Stand-in for the video SDK API server (com.ixdazo...network.API: api.sdk-host.example and the remote placement
 * config on static.sdk-host.example), which can't be had. On 127.0.0.1 it serves, from video-data.json next to this
 * file: remote-config.json (the placement config), the signed feed (pages through the video list for each client and
 * leaves out what that client reported or blocked; a video others reported comes flagged isReport), the video and
 * author reports (recorded), account new and info, and plain covers and avatars. Every API call's _sign is checked
 * the way com.ixdazo...network.Signature computes it. The app reaches it through MediaSdk.Config's apiUrl and remoteUrl.
 */
package local;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class VideoServer {
    /** Each started server by its port. */
    public static final Map<Integer, VideoServer> running = new ConcurrentHashMap<>();
    private static final char[] HEX = "ABCDEF9876543210".toCharArray();

    /** Reports received, in order: kind (video or author), client, the reported id, reason. */
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    /** Path of every request served, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final JsonObject data;
    private final Map<String, Integer> cursors = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Set<String>> hidden = new HashMap<>();
    private String base;

    private VideoServer(JsonObject data) {
        this.data = data;
    }

    /** Starts a server with fresh state on 127.0.0.1 (port 0 picks a free one) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        String file = "stubs/local/video-data.json";
        VideoServer server = new VideoServer(JsonParser.parseString(
                new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", server::handle);
        http.start();
        int bound = http.getAddress().getPort();
        server.base = "http://127.0.0.1:" + bound + "/";
        running.put(bound, server);
        return bound;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        requests.add(path);
        if (path.startsWith("media/")) {
            media(exchange, path);
            return;
        }
        if (path.equals("remote-config.json")) {
            send(exchange, 200, "application/json", new Gson().toJson(data.get("remote")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> params = new TreeMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        JsonObject result = new JsonObject();
        String sign = params.remove("_sign");
        JsonElement answer;
        if (sign == null || !sign.equals(sign(params))) {
            result.addProperty("code", 401);
            result.addProperty("msg", "bad signature");
        } else if ((answer = answer(path, params)) == null) {
            send(exchange, 404, "text/plain", "no such call".getBytes(StandardCharsets.UTF_8));
            return;
        } else if (answer.isJsonPrimitive()) {
            result.addProperty("code", 400);
            result.addProperty("msg", answer.getAsString());
        } else {
            result.addProperty("code", 0);
            result.addProperty("msg", "ok");
            result.add("data", answer);
        }
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    /** The answer's data, an error message (a JSON string), or null for an unknown path. */
    private synchronized JsonElement answer(String path, Map<String, String> p) {
        String uid = p.getOrDefault("uid", "");
        // A client with no account yet is told apart by its package and app id.
        String client = uid.isEmpty() ? p.getOrDefault("pkg", "") + "/" + p.getOrDefault("cc", "") : uid;
        Set<String> gone = hidden.computeIfAbsent(client, k -> new HashSet<>());
        switch (path) {
            case "open/api/media/videos/feed": {
                int size = Math.max(1, Integer.parseInt(p.getOrDefault("size", "4")));
                JsonArray videos = data.getAsJsonArray("videos");
                int from = cursors.getOrDefault(client, 0);
                JsonArray list = new JsonArray();
                int i = from;
                for (; i < videos.size() && list.size() < size; i++) {
                    JsonObject v = videos.get(i).getAsJsonObject();
                    if (!gone.contains("v" + v.get("id").getAsInt()) && !gone.contains("a" + v.get("author").getAsString())) {
                        list.add(video(v, client));
                    }
                }
                cursors.put(client, i);
                JsonObject feed = new JsonObject();
                feed.add("list", list);
                return feed;
            }
            case "open/api/report/media/video":
            case "open/api/report/author": {
                boolean ofVideo = path.endsWith("video");
                String id = p.getOrDefault(ofVideo ? "vid" : "aid", "");
                if (ofVideo ? find("videos", "id", id) == null : find("authors", "uid", id) == null) {
                    return new JsonPrimitive("no such " + (ofVideo ? "video" : "author"));
                }
                if (p.getOrDefault("reason", "").isEmpty()) return new JsonPrimitive("reason missing");
                Map<String, String> report = new HashMap<>();
                report.put("kind", ofVideo ? "video" : "author");
                report.put("client", client);
                report.put("id", id);
                report.put("reason", p.get("reason"));
                reports.add(report);
                if (ofVideo || "true".equals(p.get("blocked"))) gone.add((ofVideo ? "v" : "a") + id);
                return new JsonObject();
            }
            case "open/api/acc/new": {
                String newUid = "u" + (tokens.size() + 1);
                tokens.put(newUid, UUID.randomUUID().toString().replace("-", ""));
                return account(newUid);
            }
            case "open/api/acc/info":
                if (!tokens.containsKey(uid) || !tokens.get(uid).equals(p.get("utk"))) {
                    return new JsonPrimitive("unknown account");
                }
                return account(uid);
            default:
                return null;
        }
    }

    private JsonObject video(JsonObject v, String client) {
        int id = v.get("id").getAsInt();
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        for (String key : new String[]{"title", "described", "source"}) out.add(key, v.get(key));
        out.addProperty("cover", base + "media/cover/" + id + ".png");
        out.addProperty("video", base + "media/video/" + id + ".mp4");
        JsonObject author = find("authors", "uid", v.get("author").getAsString()).deepCopy();
        author.addProperty("portrait", base + author.get("portrait").getAsString());
        out.add("author", author);
        // Flagged in the data, or reported by another client.
        boolean reported = v.has("isReport") && v.get("isReport").getAsBoolean();
        synchronized (reports) {
            for (Map<String, String> r : reports) {
                reported |= r.get("kind").equals("video") && r.get("id").equals(String.valueOf(id)) && !r.get("client").equals(client);
            }
        }
        out.addProperty("isReport", reported);
        return out;
    }

    private JsonObject account(String uid) {
        JsonObject acc = new JsonObject();
        acc.addProperty("uid", uid);
        acc.addProperty("token", tokens.get(uid));
        return acc;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Covers and avatars are plain squares in a colour of their name; no video media can be had. */
    private void media(HttpExchange exchange, String path) throws IOException {
        if (!path.endsWith(".png")) {
            send(exchange, 404, "text/plain", "no media".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int hash = path.hashCode();
        send(exchange, 200, "image/png", png(64, 64, (hash >> 16) & 0xFF, (hash >> 8) & 0xFF, hash & 0xFF));
    }

    private static byte[] png(int w, int h, int r, int g, int b) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buf = new byte[65536];
        byte[] idat = java.util.Arrays.copyOf(buf, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads a query string or form body into the map (the weather stand-in uses it too). */
    static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    String sign(Map<String, String> params) {
        return sign(data.get("secret").getAsString(), params);
    }

    /** SHA-1 of "_secret=SECRET&k=v..." over the sorted non-empty pairs, in the app's hex alphabet (both stand-ins). */
    static String sign(String secret, Map<String, String> params) {
        StringBuilder text = new StringBuilder("_secret=").append(secret);
        params.forEach((k, v) -> {
            if (!v.isEmpty()) text.append('&').append(k).append('=').append(v);
        });
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                out.append(HEX[b >> 4 & 15]).append(HEX[b & 15]);
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
