// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import com.google.gson.Gson;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The grab confirmation socket, on Java-WebSocket's server at 127.0.0.1 on the port after the
 * HTTP server's (the app maps its socket URL onto the setting's host with that port: NetManager.settingOr). A
 * client connects to /app-api/imserver/{userId} after its grab was accepted; the grab's result
 * {"type":"success","orderId":...} is sent to that user's open sockets, or, the latest one, kept until the user's
 * next socket opens (the app connects only after the grab answered). Heartbeats from the client are ignored.
 */
public class GrabSocket extends WebSocketServer {
    private static final String PATH = Routes.API_PREFIX + "imserver/";

    /** While true, grab results are dropped (a run or test plays a server whose message never comes). */
    public volatile boolean dropResults;

    private final Map<String, List<WebSocket>> open = new HashMap<>();
    /** user id -> the latest grab result not yet sent */
    private final Map<String, String> pending = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile boolean failed;

    private GrabSocket(int port) {
        super(new InetSocketAddress("127.0.0.1", port), 1);
    }

    /** A started socket server on the port, or null when the port cannot be had. */
    static GrabSocket start(int port) {
        GrabSocket socket = new GrabSocket(port);
        socket.start();
        try {
            if (!socket.started.await(5, TimeUnit.SECONDS) || socket.failed) {
                socket.stop(0);
                return null;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return socket;
    }

    /** Sends the user the success of the grab of orderId, now or when their socket opens. */
    public synchronized void sendGrabResult(String userId, String orderId) {
        Map<String, String> message = new LinkedHashMap<>();
        message.put("type", "success");
        message.put("orderId", orderId);
        String text = new Gson().toJson(message);
        List<WebSocket> sockets = open.get(userId);
        if (dropResults) {
            return;
        }
        if (sockets == null || sockets.isEmpty()) {
            pending.put(userId, text);
            return;
        }
        for (WebSocket socket : sockets) {
            socket.send(text);
        }
    }

    @Override
    public synchronized void onOpen(WebSocket conn, ClientHandshake handshake) {
        String descriptor = conn.getResourceDescriptor();
        if (descriptor == null || !descriptor.startsWith(PATH) || descriptor.length() == PATH.length()) {
            conn.close(CloseFrame.POLICY_VALIDATION, "unknown path");
            return;
        }
        String userId = descriptor.substring(PATH.length());
        conn.setAttachment(userId);
        open.computeIfAbsent(userId, k -> new ArrayList<>()).add(conn);
        String kept = pending.remove(userId);
        if (kept != null) {
            conn.send(kept);
        }
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String userId = conn.getAttachment();
        if (userId != null && open.containsKey(userId)) {
            open.get(userId).remove(conn);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failed = true;
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
