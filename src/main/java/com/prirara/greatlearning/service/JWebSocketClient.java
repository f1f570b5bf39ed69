/*
 * A WebSocketClient fixed to the RFC 6455 protocol. The constructor takes only the URI, and each
 * callback just passes a short text under the tag JWebSocketClient to L.e.
 */
package com.prirara.greatlearning.service;

import com.prirara.lib_commom.util.L;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * WebSocket client for the grab confirmation socket. The callbacks only log; callers override
 * them.
 */
public class JWebSocketClient extends WebSocketClient {

    public JWebSocketClient(URI serverUri) {
        // Draft_6455 selects the standard RFC 6455 handshake and framing.
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        L.e("JWebSocketClient", "onOpen");
    }

    @Override
    public void onMessage(String message) {
        L.e("JWebSocketClient", "onMessage " + message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        L.e("JWebSocketClient", "onClose " + code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        L.e("JWebSocketClient", "onError " + ex);
    }
}
