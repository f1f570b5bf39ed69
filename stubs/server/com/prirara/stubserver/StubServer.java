// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend: an HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) answering
 * Api.java's paths under /app-api/ and the resource paths (upload, files) at the host root, from in-memory state
 * (Store). Tests start it in-process with StubServer.start(0); main(...) runs it on its own. Next to it, on the
 * port after the HTTP port, the grab confirmation socket (GrabSocket, Java-WebSocket's server).
 *
 * Every API answer is HTTP 200, application/json UTF-8, the envelope {code, msg, body}: code 200 with the
 * handler's result as body; an ApiError(code, msg) thrown by the handler gives {code, msg}; a route that is not
 * open answers 401 "登录已过期" unless the header Authorization carries a token of the store (raw or "Bearer x").
 *
 * Adding endpoints: write a RouteFile in this package for the domain (e.g. OrderRoutes) whose register(Routes)
 * adds its routes with routes.get/post (token needed) or openGet/openPost, patterns like "orders/grabInfo" or
 * "counselor/online/{state}"; handlers read the Request (path/query params, JSON body Map, multipart parts, userId,
 * store()) and return the body. Then list the file in ROUTE_FILES below.
 */
public class StubServer {
    /** Every route file; add new ones here. */
    static final RouteFile[] ROUTE_FILES = {
        new LaunchRoutes(),
        new UploadRoutes(),
        new QuickReplyRoutes(),
        new MyOrdersRoutes(),
        new RegisterRoutes(),
        new ProfileRoutes(),
        new MyMsgRoutes(),
        new MyTeamRoutes(),
        new CaseRoutes(),
        new WalletRoutes(),
        new WeChatRoutes(),
        new SystemRoutes(),
        new ConsultationRoutes(),
        new HomeRoutes(),
        new AdvisoryRoutes(),
        new CourseRoutes(),
    };

    public static final int SUCCESS = 200;
    public static final int NO_LOGIN = 401;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private HttpServer http;
    /** the grab confirmation socket, on the port after the HTTP server's */
    private GrabSocket socket;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final Routes routes = new Routes();

    private StubServer(int port) throws IOException {
        for (RouteFile file : ROUTE_FILES) {
            file.register(routes);
        }
        store.seed();
        // The socket takes the port after the HTTP port; with port 0 another free pair is tried when it is taken.
        for (int attempt = 1; socket == null; attempt++) {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            int socketPort = http.getAddress().getPort() + 1;
            socket = socketPort > 65535 ? null : GrabSocket.start(socketPort);
            if (socket == null) {
                http.stop(0);
                if (port != 0 || attempt == 10) {
                    throw new IOException("the grab socket's port " + socketPort + " is taken");
                }
            }
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with freshly seeded state on the given port (0: a free one). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The REST base, as NetManager's httpUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + Routes.API_PREFIX;
    }

    /** The resource base (uploads, files), as NetManager's httpResourceUrl. */
    public String resUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** An absolute URL for a path under the resource base; absolute URLs, null and "" stay as they are. */
    public String resUrl(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return resUrl() + path;
    }

    public Store store() {
        return store;
    }

    public GrabSocket socket() {
        return socket;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String userId = store.userIdOf(token(exchange.getRequestHeaders().getFirst("Authorization")));
            Map<String, String> pathParams = new HashMap<>();
            Routes.Route route = routes.match(method, path, pathParams);

            int code = SUCCESS;
            String msg = "操作成功";
            Object result = null;
            if (route == null) {
                code = 404;
                msg = "接口不存在: " + method + " " + path;
            } else if (!route.open && userId == null) {
                code = NO_LOGIN;
                msg = "登录已过期";
            } else {
                Request request = new Request(this, method, path, exchange.getRequestURI().getRawQuery(), pathParams,
                    exchange.getRequestHeaders().getFirst("Content-Type"), body, userId);
                try {
                    synchronized (store) {
                        result = route.handler.handle(request);
                    }
                } catch (ApiError e) {
                    code = e.code;
                    msg = e.getMessage() == null ? "" : e.getMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                    code = 500;
                    msg = String.valueOf(e);
                }
            }

            if (code == SUCCESS && result instanceof Raw) {
                send(exchange, ((Raw) result).contentType, ((Raw) result).bytes);
            } else {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("code", code);
                envelope.addProperty("msg", msg);
                envelope.add("body", GSON.toJsonTree(code == SUCCESS ? result : null));
                send(exchange, "application/json;charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static String token(String header) {
        if (header == null) {
            return null;
        }
        header = header.trim();
        return header.startsWith("Bearer ") ? header.substring("Bearer ".length()).trim() : header;
    }

    private static void send(HttpExchange exchange, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
