/*
 * Base delegate wrapping an OkHttp WebSocket that sends text frames only when a socket is present.
 */
package app.socket.impl;

import com.quarinex.component.socket.model.KwSocketModel;

import socket.IKwWebSocketDelegate;

import okhttp3.WebSocket;

import org.json.JSONException;

public class KwSimpleWebSocketImpl implements IKwWebSocketDelegate {

    private WebSocket socket;

    public KwSimpleWebSocketImpl(WebSocket webSocket) {
        this.socket = webSocket;
    }

    @Override
    public void kwSendMessage(String text) {
        if (socket != null) socket.send(text);
    }

    @Override
    public void kwHandleMessage(KwSocketModel kwSocketModel) throws JSONException {
    }

}
