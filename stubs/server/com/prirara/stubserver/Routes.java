// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The route registry. A pattern without a leading '/' is under /app-api/ (as Api.java's relative paths); one
 * with a leading '/' is from the host root (e.g. "/launch/channel", "/upload/files"). A "{name}" segment matches
 * any one segment and is read with Request.path("name"). Routes need a valid token unless added as open.
 */
public class Routes {
    public static final String API_PREFIX = "/app-api/";

    /** Returns the envelope's body (any object Gson can write, or null), or a Raw to answer bytes as they are. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    static class Route {
        final String method;
        final String[] segments;
        final boolean open;
        final Handler handler;

        Route(String method, String[] segments, boolean open, Handler handler) {
            this.method = method;
            this.segments = segments;
            this.open = open;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** Needs a token. */
    public Routes get(String pattern, Handler handler) {
        return add("GET", pattern, false, handler);
    }

    /** Needs a token. */
    public Routes post(String pattern, Handler handler) {
        return add("POST", pattern, false, handler);
    }

    /** Answers without a token. */
    public Routes openGet(String pattern, Handler handler) {
        return add("GET", pattern, true, handler);
    }

    /** Answers without a token. */
    public Routes openPost(String pattern, Handler handler) {
        return add("POST", pattern, true, handler);
    }

    public Routes add(String method, String pattern, boolean open, Handler handler) {
        String full = pattern.startsWith("/") ? pattern : API_PREFIX + pattern;
        routes.add(new Route(method, split(full), open, handler));
        return this;
    }

    /** The first route matching method and path, filling pathParams; null when none does. */
    Route match(String method, String path, Map<String, String> pathParams) {
        String[] segments = split(path);
        for (Route route : routes) {
            if (!route.method.equals(method) || route.segments.length != segments.length) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            boolean matches = true;
            for (int i = 0; i < segments.length && matches; i++) {
                String want = route.segments[i];
                if (want.startsWith("{") && want.endsWith("}")) {
                    params.put(want.substring(1, want.length() - 1), segments[i]);
                } else {
                    matches = want.equals(segments[i]);
                }
            }
            if (matches) {
                pathParams.putAll(params);
                return route;
            }
        }
        return null;
    }

    private static String[] split(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments.toArray(new String[0]);
    }
}
