/*
 * Stand-in for the weather service behind com.weather.widget, which can't be had here. A small HTTP
 * server on this machine that answers from the observations it is given (a JSON file at start, or
 * POST /data), with no answers of its own:
 *   POST /data            body {"key":"berlin","name":"Berlin","country":"DE","hourly":[{"time":s,"temp":°F,"code":n,"text":".."}]}
 *   GET  /weather?city=k&unit=F|C  current record (the last one not after now), the day's high and low
 *   GET  /forecast?city=k the records after now (24 at most) and each day's high, low and most frequent condition, in °F
 * Run: java com.weather.server.WeatherServer <port> [data.json]; the app's setting
 * widget_weather_preference/server_url points at it (http://localhost:8642/ by default).
 */
package com.weather.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.LongSupplier;

/**
 * Keeps each place's hourly observations in a concurrent map, keyed by its key trimmed and
 * lower-cased, and serves them from an HTTP server bound to localhost and started by the
 * constructor. handle sends POST /data to put, and for any other request looks up the city
 * parameter the same way, giving 404 for an unknown place or path. weather and forecast read the
 * same now clock, which a caller can replace. A RuntimeException while parsing or building, such
 * as a missing field or an empty hourly list, becomes a 400 reply carrying its message.
 */
public final class WeatherServer {
    final Map<String, JsonObject> places = new ConcurrentHashMap<>();
    final HttpServer http;
    /** The server's clock, epoch seconds. */
    public LongSupplier now = () -> System.currentTimeMillis() / 1000L;

    public WeatherServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds or replaces a place's observations. */
    public void put(JsonObject place) {
        places.put(place.get("key").getAsString().trim().toLowerCase(), place);
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        int code = 200;
        String body;
        try {
            if (path.equals("/data") && ex.getRequestMethod().equals("POST")) {
                put(JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject());
                body = "{}";
            } else {
                JsonObject place = places.get(String.valueOf(q.get("city")).trim().toLowerCase());
                if (place == null) {
                    code = 404;
                    body = "{\"error\":\"unknown place\"}";
                } else if (path.equals("/weather")) {
                    body = weather(place, "C".equals(q.get("unit"))).toString();
                } else if (path.equals("/forecast")) {
                    body = forecast(place).toString();
                } else {
                    code = 404;
                    body = "{}";
                }
            }
        } catch (RuntimeException e) {
            code = 400;
            body = "{\"error\":" + new Gson().toJson(String.valueOf(e.getMessage())) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    JsonObject weather(JsonObject place, boolean celsius) {
        JsonArray hourly = place.getAsJsonArray("hourly");
        long now = this.now.getAsLong();
        JsonObject current = hourly.get(0).getAsJsonObject();
        for (JsonElement e : hourly) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("time").getAsLong() <= now && h.get("time").getAsLong() >= current.get("time").getAsLong()) current = h;
        }
        long day = current.get("time").getAsLong() / 86400L;
        double high = -Double.MAX_VALUE, low = Double.MAX_VALUE;
        for (JsonElement e : hourly) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("time").getAsLong() / 86400L != day) continue;
            high = Math.max(high, h.get("temp").getAsDouble());
            low = Math.min(low, h.get("temp").getAsDouble());
        }
        JsonObject o = new JsonObject();
        o.addProperty("city", place.get("name").getAsString());
        o.addProperty("country", place.has("country") ? place.get("country").getAsString() : "");
        o.addProperty("temp", unit(current.get("temp").getAsDouble(), celsius));
        o.addProperty("high", unit(high, celsius));
        o.addProperty("low", unit(low, celsius));
        o.addProperty("code", current.get("code").getAsInt());
        o.addProperty("text", current.has("text") ? current.get("text").getAsString() : "");
        o.addProperty("unit", celsius ? "C" : "F");
        return o;
    }

    static double unit(double fahrenheit, boolean celsius) {
        return celsius ? (fahrenheit - 32) * 5 / 9 : fahrenheit;
    }

    JsonObject forecast(JsonObject place) {
        long now = this.now.getAsLong();
        JsonArray hourly = new JsonArray();
        Map<Long, double[]> days = new LinkedHashMap<>();
        Map<Long, Map<Integer, Integer>> codes = new HashMap<>();
        for (JsonElement e : place.getAsJsonArray("hourly")) {
            JsonObject h = e.getAsJsonObject();
            long t = h.get("time").getAsLong();
            double temp = h.get("temp").getAsDouble();
            if (t > now && hourly.size() < 24) hourly.add(h);
            double[] hl = days.computeIfAbsent(t / 86400L, d -> new double[]{-Double.MAX_VALUE, Double.MAX_VALUE});
            hl[0] = Math.max(hl[0], temp);
            hl[1] = Math.min(hl[1], temp);
            codes.computeIfAbsent(t / 86400L, d -> new HashMap<>()).merge(h.get("code").getAsInt(), 1, Integer::sum);
        }
        JsonArray daily = new JsonArray();
        for (Map.Entry<Long, double[]> d : days.entrySet()) {
            if (d.getKey() < now / 86400L) continue;
            JsonObject o = new JsonObject();
            o.addProperty("time", d.getKey() * 86400L);
            o.addProperty("high", d.getValue()[0]);
            o.addProperty("low", d.getValue()[1]);
            o.addProperty("code", codes.get(d.getKey()).entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey());
            daily.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("hourly", hourly);
        o.add("daily", daily);
        return o;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    public static void main(String[] args) throws IOException {
        WeatherServer server = new WeatherServer(args.length > 0 ? Integer.parseInt(args[0]) : 8642);
        if (args.length > 1) {
            JsonElement data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
            for (JsonElement place : data.isJsonArray() ? data.getAsJsonArray() : singleton(data)) server.put(place.getAsJsonObject());
        }
        System.out.println("weather server on port " + server.port());
    }

    static JsonArray singleton(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }
}
