package com.pribevan.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the app's own HTTP server on 127.0.0.1:8765, its state in memory, seeded from
 * stubs/server/data.json. Answers are {"code":0,"message":"...","data":{...}}; a failure has a non-zero code.
 */
public class StubServer {
    public static final int PORT = 8765;

    public final JSONObject data;
    /** Session id -> account id. */
    public final Map<String, String> sessions = new HashMap<>();
    /** Phone number -> the last captcha sent to it. */
    public final Map<String, String> captchas = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    public interface Route {
        Object answer(Call call);
    }

    public static class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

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
            JSONObject body = JSON.parseObject(exchange.getRequestBody(), JSONObject.class);
            if (body != null) {
                params.putAll(body);
            }
            account = find("accounts", "id", sessions.get(exchange.getRequestHeaders().getFirst("X-Session-Id")));
        }

        public String get(String name) {
            return params.getString(name);
        }

        public JSONObject signedIn() {
            if (account == null) {
                throw new Failure(401, "请先登录");
            }
            return account;
        }
    }

    public StubServer() throws IOException {
        data = JSON.parseObject(Files.readAllBytes(Paths.get("stubs/server/data.json")), JSONObject.class);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::answer);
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

    public JSONObject find(String list, String key, Object value) {
        for (Object item : data.getJSONArray(list)) {
            if (value != null && value.equals(((JSONObject) item).get(key))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** Whether the item is the account's (false for nobody). */
    static boolean owns(JSONObject account, JSONObject item) {
        return account != null && account.getString("id").equals(item.getString("account_id"));
    }

    /** The account's kept item with this id, or null. */
    JSONObject favourite(JSONObject account, String id) {
        for (Object item : data.getJSONArray("favourites")) {
            if (owns(account, (JSONObject) item) && ((JSONObject) item).getString("id").equals(id)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** A page of copies of the items that pass, below the call's "start" if any, highest {@code key} first. */
    public List<JSONObject> page(String list, String key, int size, Call call, Predicate<JSONObject> keep) {
        Long start = call.params.getLong("start");
        JSONArray all = data.getJSONArray(list);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject item = all.getJSONObject(i);
            if (keep.test(item) && (start == null || item.getLongValue(key) < start)) {
                rows.add((JSONObject) item.clone());
            }
        }
        rows.sort((a, b) -> Long.compare(b.getLongValue(key), a.getLongValue(key)));
        return rows.subList(0, Math.min(size, rows.size()));
    }

    public String newSession(JSONObject account) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, account.getString("id"));
        return session;
    }

    public void checkCaptcha(String phone, String code) {
        if (code == null || !code.equals(captchas.get(phone))) {
            throw new Failure(1003, "验证码错误");
        }
        captchas.remove(phone);
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        JSONObject envelope;
        try {
            Route route = routes.get(exchange.getRequestURI().getPath().substring(1));
            if (route == null) {
                throw new Failure(404, "没有这个接口");
            }
            Object answer = route.answer(new Call(exchange));
            envelope = new JSONObject().fluentPut("code", 0).fluentPut("message", "成功")
                    .fluentPut("data", answer == null ? new JSONObject() : answer);
        } catch (Failure failure) {
            envelope = new JSONObject().fluentPut("code", failure.code).fluentPut("message", failure.getMessage());
        }
        byte[] bytes = JSON.toJSONBytes(envelope);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
