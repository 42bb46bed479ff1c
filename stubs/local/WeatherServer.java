/*
 * Stand-in for the weather API server (the app's ApiClient), which can't be had. It answers search, ip, entry,
 * current, details, hourly, daily and alerts on 127.0.0.1 from the cities in weather-data.json next to this file,
 * checks the _sign of every request the way app.weather.api.RequestSigner computes it, and works each answer out from
 * the request: the city (by cityKey, coordinate, name or client address), the units and the current time.
 */
package local;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class WeatherServer {
    /** Path of every request served, in order (tests read it to see what the app asked for). */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private static JsonObject data;

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        String file = "stubs/local/weather-data.json";
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", WeatherServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        requests.add(path);
        Map<String, String> params = new TreeMap<>();
        VideoServer.parse(exchange.getRequestURI().getRawQuery(), params);
        VideoServer.parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        JsonObject result = new JsonObject();
        String sign = params.remove("_sign");
        if (sign == null || !sign.equals(sign(params))) {
            result.addProperty("code", 401);
            result.addProperty("msg", "bad signature");
        } else {
            result.addProperty("code", 200);
            result.addProperty("msg", "ok");
            result.add("data", answer(path, params, exchange.getRemoteAddress().getAddress().getHostAddress()));
        }
        byte[] body = new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String sign(Map<String, String> params) {
        return VideoServer.sign(data.get("secret").getAsString(), params);
    }

    private static JsonElement answer(String path, Map<String, String> params, String clientAddress) {
        switch (path) {
            case "search": {
                String query = params.getOrDefault("city", "").trim().toLowerCase();
                int size = Math.max(1, Integer.parseInt(params.getOrDefault("size", "10")));
                int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
                JsonArray all = new JsonArray();
                for (JsonElement e : cities()) {
                    JsonObject c = e.getAsJsonObject();
                    if (!query.isEmpty() && text(c, "name").toLowerCase().contains(query)) {
                        JsonObject r = new JsonObject();
                        r.addProperty("name", text(c, "name"));
                        r.addProperty("state", text(c, "state"));
                        r.addProperty("countryShort", text(c, "country"));
                        r.addProperty("coordinate", coordinate(c));
                        all.add(r);
                    }
                }
                JsonArray records = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) records.add(all.get(i));
                JsonObject search = new JsonObject();
                search.add("records", records);
                return search;
            }
            case "ip": {
                JsonElement key = data.getAsJsonObject("ip").get(clientAddress);
                return geo(key == null ? null : byKey(key.getAsString()));
            }
            case "entry": {
                JsonObject c = null;
                for (JsonElement e : cities()) {
                    JsonObject city = e.getAsJsonObject();
                    if (text(city, "name").equalsIgnoreCase(params.getOrDefault("city", ""))
                            && text(city, "country").equalsIgnoreCase(params.getOrDefault("countryCode", ""))) c = city;
                }
                if (c == null) c = near(params.get("lat"), params.get("lon"));
                if (c == null) return null;
                JsonObject entry = new JsonObject();
                entry.addProperty("cityKey", text(c, "cityKey"));
                entry.addProperty("coordinate", coordinate(c));
                entry.addProperty("lang", params.getOrDefault("lang", "en"));
                entry.addProperty("units", "metric");
                return entry;
            }
            default:
                break;
        }
        JsonObject c = byKey(params.get("cityKey"));
        if (c == null && params.get("coordinate") != null) {
            JsonObject at = JsonParser.parseString(params.get("coordinate")).getAsJsonObject();
            c = near(text(at, "lat"), text(at, "lon"));
        }
        String units = params.getOrDefault("units", "standard");
        long now = System.currentTimeMillis() / 1000;
        switch (path) {
            case "current":
                return c == null ? null : current(c, units, now);
            case "details":
                return c == null ? null : details(c, units, now);
            case "hourly": {
                JsonArray list = new JsonArray();
                for (int i = 0; c != null && i < 24; i++) list.add(hourly(c, units, now / 3600 * 3600 + i * 3600L, i));
                return list;
            }
            case "daily": {
                JsonArray list = new JsonArray();
                for (int d = 0; c != null && d < 7; d++) list.add(daily(c, units, now + d * 86400L, d));
                return list;
            }
            case "alerts":
                return c == null ? new JsonArray() : c.getAsJsonArray("alerts");
            default:
                return null;
        }
    }

    private static JsonArray cities() {
        return data.getAsJsonArray("cities");
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static double number(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    private static JsonObject byKey(String key) {
        for (JsonElement e : cities()) {
            if (text(e.getAsJsonObject(), "cityKey").equals(key)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The city within 50 km of the coordinate, or null. */
    private static JsonObject near(String lat, String lon) {
        if (lat == null || lon == null || lat.isEmpty() || lon.isEmpty()) return null;
        JsonObject best = null;
        double bestKm = 50;
        for (JsonElement e : cities()) {
            JsonObject c = e.getAsJsonObject();
            double la1 = Math.toRadians(Double.parseDouble(lat)), la2 = Math.toRadians(number(c, "lat"));
            double dLon = Math.toRadians(number(c, "lon") - Double.parseDouble(lon));
            double km = 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2)
                    + Math.cos(la1) * Math.cos(la2) * Math.cos(dLon)));
            if (km <= bestKm) {
                best = c;
                bestKm = km;
            }
        }
        return best;
    }

    private static String coordinate(JsonObject c) {
        JsonObject at = new JsonObject();
        at.addProperty("lat", text(c, "lat"));
        at.addProperty("lon", text(c, "lon"));
        return at.toString();
    }

    private static JsonObject geo(JsonObject c) {
        if (c == null) return null;
        JsonObject geo = new JsonObject();
        geo.addProperty("city", text(c, "name"));
        geo.addProperty("localCityName", text(c, "name"));
        geo.addProperty("country", text(c, "country"));
        geo.addProperty("state", text(c, "state"));
        geo.addProperty("lat", text(c, "lat"));
        geo.addProperty("lon", text(c, "lon"));
        return geo;
    }

    /** Celsius, shaped by the local hour (warmest at 15:00) and the day, in the requested units. */
    private static double celsius(JsonObject c, long time, int day) {
        double hour = ((time + c.get("zone").getAsLong()) % 86400) / 3600.0;
        return number(c, "temp") + (day * 7 % 5 - 2) * 0.8 + number(c, "swing") * Math.sin((hour - 9) / 12 * Math.PI);
    }

    private static String temp(double celsius, String units) {
        double t = "imperial".equals(units) ? celsius * 1.8 + 32 : "standard".equals(units) ? celsius + 273.15 : celsius;
        return String.format(java.util.Locale.ROOT, "%.1f", t);
    }

    private static JsonObject condition(JsonObject c, int index) {
        JsonArray codes = c.getAsJsonArray("codes");
        int id = codes.get(index % codes.size()).getAsInt();
        JsonObject weather = new JsonObject();
        weather.addProperty("id", id);
        JsonElement describe = data.getAsJsonObject("describe").get(String.valueOf(id));
        weather.addProperty("describe", describe == null ? "" : describe.getAsString());
        return weather;
    }

    private static JsonObject wind(JsonObject c) {
        JsonArray w = c.getAsJsonArray("wind");
        JsonObject wind = new JsonObject();
        wind.addProperty("speed", w.get(0).getAsDouble());
        wind.addProperty("degree", w.get(1).getAsDouble());
        wind.addProperty("direction", w.get(2).getAsString());
        wind.addProperty("level", (int) Math.ceil(Math.cbrt(Math.pow(w.get(0).getAsDouble() / 0.836, 2))));
        return wind;
    }

    /** Epoch seconds of the given local hour (fractional) on the local day of time. */
    private static long localHour(JsonObject c, long time, double hour) {
        long zone = c.get("zone").getAsLong();
        return (time + zone) / 86400 * 86400 + (long) (hour * 3600) - zone;
    }

    private static double feel(JsonObject c, double celsius) {
        return celsius + 0.05 * (number(c, "humidity") - 50) - 0.3 * c.getAsJsonArray("wind").get(0).getAsDouble();
    }

    private static JsonObject current(JsonObject c, String units, long now) {
        JsonObject o = new JsonObject();
        o.addProperty("cityId", c.get("cityId").getAsInt());
        o.addProperty("cityName", text(c, "name"));
        o.addProperty("cloud", c.get("cloud").getAsInt());
        JsonObject at = new JsonObject();
        at.addProperty("lat", text(c, "lat"));
        at.addProperty("lon", text(c, "lon"));
        o.add("coordinate", at);
        o.addProperty("countryCode", text(c, "country"));
        o.addProperty("dataTime", String.valueOf(now));
        o.addProperty("currentTimezoneOffset", c.get("zone").getAsLong());
        double t = celsius(c, now, 0);
        JsonObject main = new JsonObject();
        main.addProperty("temp", temp(t, units));
        main.addProperty("feelLikeTemp", temp(feel(c, t), units));
        main.addProperty("tempMax", temp(number(c, "temp") - 1.6 + number(c, "swing"), units));
        main.addProperty("tempMin", temp(number(c, "temp") - 1.6 - number(c, "swing"), units));
        main.addProperty("humidity", text(c, "humidity"));
        main.addProperty("pressure", text(c, "pressure"));
        main.addProperty("seaPressure", text(c, "pressure"));
        main.addProperty("groundPressure", String.valueOf(c.get("pressure").getAsInt() - 4));
        o.add("main", main);
        JsonArray sun = c.getAsJsonArray("sun");
        o.addProperty("sunRise", String.valueOf(localHour(c, now, sun.get(0).getAsDouble())));
        o.addProperty("sunSet", String.valueOf(localHour(c, now, sun.get(1).getAsDouble())));
        o.addProperty("visibility", c.get("visibility").getAsInt());
        o.addProperty("uvi", text(c, "uvi"));
        o.add("weather", condition(c, 0));
        o.add("wind", wind(c));
        JsonObject rain = new JsonObject();
        rain.addProperty("oneHour", text(c, "rain"));
        rain.addProperty("threeHour", temp(number(c, "rain") * 3, "metric"));
        rain.addProperty("rainPop", text(c, "rainPop"));
        o.add("rain", rain);
        return o;
    }

    private static JsonObject details(JsonObject c, String units, long now) {
        JsonObject o = new JsonObject();
        o.addProperty("aqLevel", c.get("aqLevel").getAsInt());
        o.addProperty("aqi", text(c, "aqi"));
        o.addProperty("dewPoint", temp(number(c, "dewPoint"), units));
        o.addProperty("feelTemp", temp(feel(c, celsius(c, now, 0)), units));
        o.addProperty("humidity", text(c, "humidity"));
        o.addProperty("pressure", text(c, "pressure"));
        o.addProperty("rainPop", text(c, "rainPop"));
        o.addProperty("ultraviolet", text(c, "uvi"));
        o.addProperty("visibility", text(c, "visibility"));
        o.addProperty("dataTime", String.valueOf(now));
        o.addProperty("currentTimezoneOffset", c.get("zone").getAsLong());
        return o;
    }

    private static JsonObject hourly(JsonObject c, String units, long time, int i) {
        JsonObject o = new JsonObject();
        double t = celsius(c, time, 0);
        o.addProperty("clouds", c.get("cloud").getAsInt());
        o.addProperty("dataTime", String.valueOf(time));
        o.addProperty("timezoneOffset", c.get("zone").getAsLong());
        o.addProperty("temp", temp(t, units));
        o.addProperty("feelTemp", temp(feel(c, t), units));
        o.addProperty("dewPoint", temp(number(c, "dewPoint"), units));
        o.addProperty("humidity", text(c, "humidity"));
        o.addProperty("pressure", text(c, "pressure"));
        o.add("weather", condition(c, i / 3));
        int id = o.getAsJsonObject("weather").get("id").getAsInt();
        o.addProperty("rain", id >= 300 && id < 600 ? number(c, "rain") : 0);
        o.addProperty("rainPop", text(c, "rainPop"));
        o.addProperty("uvi", text(c, "uvi"));
        o.addProperty("visibility", c.get("visibility").getAsInt());
        o.add("wind", wind(c));
        return o;
    }

    private static JsonObject daily(JsonObject c, String units, long time, int day) {
        JsonObject o = new JsonObject();
        double swing = number(c, "swing");
        o.addProperty("clouds", c.get("cloud").getAsInt());
        o.addProperty("dataTime", String.valueOf(time));
        o.addProperty("timezoneOffset", c.get("zone").getAsLong());
        o.addProperty("tempMax", temp(celsius(c, localHour(c, time, 15), day), units));
        o.addProperty("tempMin", temp(celsius(c, localHour(c, time, 3), day), units));
        o.addProperty("tempDay", temp(celsius(c, localHour(c, time, 12), day), units));
        o.addProperty("tempNight", temp(celsius(c, localHour(c, time, 0), day), units));
        o.addProperty("tempMorn", temp(celsius(c, localHour(c, time, 8), day) - swing / 4, units));
        o.addProperty("tempEven", temp(celsius(c, localHour(c, time, 19), day), units));
        o.addProperty("dewPoint", temp(number(c, "dewPoint"), units));
        o.addProperty("humidity", text(c, "humidity"));
        o.addProperty("pressure", text(c, "pressure"));
        JsonArray sun = c.getAsJsonArray("sun");
        o.addProperty("sunRise", String.valueOf(localHour(c, time, sun.get(0).getAsDouble())));
        o.addProperty("sunSet", String.valueOf(localHour(c, time, sun.get(1).getAsDouble())));
        o.add("weather", condition(c, day));
        int id = o.getAsJsonObject("weather").get("id").getAsInt();
        o.addProperty("rain", id >= 300 && id < 600 ? number(c, "rain") * 6 : 0);
        o.addProperty("rainPop", text(c, "rainPop"));
        o.addProperty("uvi", text(c, "uvi"));
        o.add("wind", wind(c));
        return o;
    }
}
