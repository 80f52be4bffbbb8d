/*
 * Lists the handshake drafts a listener can report: automatic, 75 or 76.
 */
package com.ixlelia.ghzj.net.websocket;

public enum WebSocketDraft {

	/**
	 * 协议自动
	 */
    AUTO,
	/**
	 * 0.75协议
	 */
    DRAFT75,
	/**
	 * 0.76协议
	 */
    DRAFT76
    ;

}
