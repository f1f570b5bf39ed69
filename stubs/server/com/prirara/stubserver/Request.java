// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What a handler gets: path and query parameters, the JSON body, multipart parts and the caller. */
public class Request {
    public final StubServer server;
    public final String method;
    public final String path;
    /** The caller's user id (= IM account) from the Authorization token; null when there is no valid token. */
    public final String userId;
    private final Map<String, String> pathParams;
    private final Map<String, String> query;
    private final String contentType;
    private final byte[] body;
    private Map<String, Object> json;
    private List<Part> parts;

    /** One part of a multipart/form-data body. */
    public static class Part {
        public final String name;
        /** null for a plain field */
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    Request(StubServer server, String method, String path, String rawQuery, Map<String, String> pathParams,
            String contentType, byte[] body, String userId) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.pathParams = pathParams;
        this.query = parseQuery(rawQuery);
        this.contentType = contentType == null ? "" : contentType;
        this.body = body;
        this.userId = userId;
    }

    public Store store() {
        return server.store();
    }

    /** The caller; null without a valid token. */
    public Store.User user() {
        return userId == null ? null : store().user(userId);
    }

    /** A {name} segment of the route's pattern. */
    public String path(String name) {
        return pathParams.get(name);
    }

    /** A query parameter (the first one of that name), or null. */
    public String query(String name) {
        return query.get(name);
    }

    /** The JSON body as a Map (numbers are Doubles), empty when there is none. */
    public Map<String, Object> body() {
        if (json == null) {
            Map<String, Object> parsed = null;
            if (body.length > 0 && !contentType.startsWith("multipart/")) {
                parsed = new Gson().fromJson(new String(body, StandardCharsets.UTF_8),
                    new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            }
            json = parsed == null ? new LinkedHashMap<String, Object>() : parsed;
        }
        return json;
    }

    /** A body field as a string (numbers without a ".0" when whole), or null. */
    public String bodyString(String key) {
        Object value = body().get(key);
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }

    /** The parts of a multipart/form-data body, in order. */
    public List<Part> parts() {
        if (parts == null) {
            parts = contentType.startsWith("multipart/") ? parseMultipart() : Collections.<Part>emptyList();
        }
        return parts;
    }

    /** The parts of that name. */
    public List<Part> parts(String name) {
        List<Part> named = new ArrayList<>();
        for (Part part : parts()) {
            if (part.name.equals(name)) {
                named.add(part);
            }
        }
        return named;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.putIfAbsent(key, value);
        }
        return query;
    }

    private List<Part> parseMultipart() {
        String boundary = null;
        for (String param : contentType.split(";")) {
            param = param.trim();
            if (param.startsWith("boundary=")) {
                boundary = param.substring("boundary=".length()).replace("\"", "");
            }
        }
        List<Part> result = new ArrayList<>();
        if (boundary == null) {
            return result;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, contentEnd));
            String name = null;
            String filename = null;
            String partType = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = headerParam(line, "name");
                    filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring("content-type:".length()).trim();
                }
            }
            result.add(new Part(name == null ? "" : name, filename, partType, content));
            pos = next;
        }
        return result;
    }

    private static String headerParam(String header, String key) {
        for (String param : header.split(";")) {
            param = param.trim();
            if (param.startsWith(key + "=")) {
                return param.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
