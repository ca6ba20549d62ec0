// Stand-in for the app's own backend (it cannot be had): a small HTTP server on 127.0.0.1 with an
// in-memory store. It answers only the paths the jobs call, each doing the real work on the store,
// in the envelope the app reads: {"code":200,"msg":"...","data":...}; errors carry another code.
package com.garvetro.marriage.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class MarriageServer {

    /** One path's work: reads the request, answers the data, or throws ApiError. */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public String token;

        public String get(String name) {
            return params.get(name);
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();

    public MarriageServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The path's work on a request, also for the calls that reach it another way (over IM). */
    public Object call(String path, Request request) throws ApiError {
        Handler handler = routes.get(path);
        if (handler == null) {
            throw new ApiError(404, "接口不存在");
        }
        return handler.handle(request);
    }

    /** Serves raw bytes at a path (a download), read when asked. */
    public void file(String path, java.util.function.Supplier<byte[]> bytes) {
        http.createContext("/" + path, exchange -> {
            byte[] body = bytes.get();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    public MarriageServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL to put in the app's `api.base.url`. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.token = exchange.getRequestHeaders().getFirst("token");
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        parse(read(exchange.getRequestBody()), request.params);
        JSONObject answer = new JSONObject();
        try {
            Object data = call(exchange.getRequestURI().getPath().substring(1), request);
            if (data instanceof byte[]) { // a download
                exchange.sendResponseHeaders(200, ((byte[]) data).length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write((byte[]) data);
                }
                return;
            }
            answer.put("data", data);
            answer.put("code", 200);
            answer.put("msg", "操作成功");
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }
}
