package com.ixlelia.ghzj.net.websocket;

/**
 * A WebSocket connection, as WebSocketListener names it; nothing in the app opens one.
 */
public interface WebSocket {
}
