/*
 * Package-private callback contract: each listener reports its draft, answers a received handshake
 * with a boolean, and receives open, message, close and I/O-error events.
 */
package com.ixlelia.ghzj.net.websocket;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

interface WebSocketListener {

    WebSocketDraft getDraft();

    void onMessage(WebSocket conn, String message);

    boolean onHandshakeRecieved(WebSocket conn, String handshake, byte[] origin) throws IOException, NoSuchAlgorithmException;

    void onOpen(WebSocket conn);

    void onClose(WebSocket conn);

    void onIOError(Exception ex);

}
