/*
 * Extends the simple socket delegate so that, when an incoming socket model reports state 1, it
 * sends a JSON message carrying room and user ids read from the connection params. Each id is
 * looked up on first use and then cached.
 */
package app.socket.impl;

import com.quarinex.component.socket.model.KwSocketModel;

import socketparam.SocketParamKeys;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import okhttp3.WebSocket;

import org.json.JSONException;
import org.json.JSONObject;

public final class KwLiveWebSocketImpl extends KwSimpleWebSocketImpl {

    /**
     * Resolved on first use from params, and null when params is null or lacks the key.
     */
    private final Lazy ridLazy;
    private final Lazy uidLazy;

    public KwLiveWebSocketImpl(WebSocket webSocket, final Map<String, String> params) {
        super(webSocket);
        this.ridLazy = LazyKt.lazy(new Function0<String>() {
            @Override
            public String invoke() {
                return params == null ? null : params.get(SocketParamKeys.INSTANCE.getROOM_UUID());
            }
        });
        this.uidLazy = LazyKt.lazy(new Function0<String>() {
            @Override
            public String invoke() {
                return params == null ? null : params.get(SocketParamKeys.INSTANCE.getUID());
            }
        });
    }

    private final String getRid() {
        return (String) ridLazy.getValue();
    }

    private final String getUid() {
        return (String) uidLazy.getValue();
    }

    @Override
    public void kwHandleMessage(KwSocketModel kwSocketModel) throws JSONException {
        super.kwHandleMessage(kwSocketModel);
        if (kwSocketModel.getState() == 1) {
            JSONObject body = new JSONObject();
            body.put("rid", getRid());
            String uid = getUid();
            // A missing uid becomes 0, while a non-numeric uid makes Integer.valueOf throw
            // NumberFormatException out of kwHandleMessage.
            body.put("uid", Integer.valueOf(uid == null ? "0" : uid).intValue());
            body.put("q", "");
            // The envelope holds fixed header fields with op 7 and nests the body, so uid "42"
            // sends body {rid, uid: 42, q: ""}.
            JSONObject json = new JSONObject();
            json.put("ver", 0);
            json.put("op", 7);
            json.put("seq",0);
            json.put("ext",0);
            json.put("body", body);
            super.kwSendMessage(json.toString());
        }
    }

}
