package com.pribevan.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the app's own HTTP server, which can't be had here: the JDK's HTTP server on
 * 127.0.0.1:8765, its state in memory, seeded from stubs/server/data.json. Every answer is the
 * envelope {"code":0,"message":"...","data":{...}}; a failure has a non-zero code. Captcha "SMS"
 * are printed on the console and kept in {@link #captchas}.
 */
public class StubServer {
    public static final int PORT = 8765;

    /** The state: the data file's content, changed by the requests. */
    public final JSONObject data;
    /** Session id -> account id. */
    public final Map<String, String> sessions = new HashMap<>();
    /** Phone number -> the last captcha sent to it. */
    public final Map<String, String> captchas = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer http;

    public interface Route {
        Object answer(Call call);
    }

    /** A failure answer: its code and message go in the envelope. */
    public static class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its parameters (query or JSON body) and the session's account. */
    public class Call {
        public final JSONObject params = new JSONObject();
        public final JSONObject account;

        Call(HttpExchange exchange) throws IOException {
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String body = read(exchange.getRequestBody());
            if (!body.isEmpty()) {
                params.putAll(JSON.parseObject(body));
            }
            account = find("accounts", "id", sessions.get(exchange.getRequestHeaders().getFirst("X-Session-Id")));
        }

        public String get(String name) {
            return params.getString(name);
        }

        /** The session's account; a failure when nobody is signed in. */
        public JSONObject signedIn() {
            if (account == null) {
                throw new Failure(401, "请先登录");
            }
            return account;
        }
    }

    public StubServer() throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        FavouriteRoutes.install(this);
        OcrRoutes.install(this);
        NewsTabRoutes.install(this);
        MineRoutes.install(this);
        LoginRoutes.install(this);
        NewsRoutes.install(this);
    }

    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Stub server on http://127.0.0.1:" + PORT + "/");
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The first object of the data file's array {@code list} whose {@code key} is {@code value}. */
    public JSONObject find(String list, String key, Object value) {
        JSONArray array = data.getJSONArray(list);
        for (int i = 0; value != null && array != null && i < array.size(); i++) {
            if (value.equals(array.getJSONObject(i).get(key))) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    /** A new session for the account. */
    public String newSession(JSONObject account) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, account.getString("id"));
        return session;
    }

    /** Sends a fresh captcha "SMS" to the number: printed and kept. */
    public String sendCaptcha(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(phone, code);
        System.out.println("SMS to " + phone + ": captcha " + code);
        return code;
    }

    public void checkCaptcha(String phone, String code) {
        if (code == null || !code.equals(captchas.get(phone))) {
            throw new Failure(1003, "验证码错误");
        }
        captchas.remove(phone);
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        JSONObject envelope = new JSONObject();
        try {
            Route route = routes.get(exchange.getRequestURI().getPath().substring(1));
            if (route == null) {
                throw new Failure(404, "没有这个接口");
            }
            Object answer = route.answer(new Call(exchange));
            envelope.put("code", 0);
            envelope.put("message", "成功");
            envelope.put("data", answer == null ? new JSONObject() : answer);
        } catch (Failure failure) {
            envelope.put("code", failure.code);
            envelope.put("message", failure.getMessage());
        }
        byte[] bytes = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
