package socket;

import com.quarinex.component.socket.model.KwSocketModel;

import org.json.JSONException;

/** What a web socket client hands its sends and received messages to. */
public interface IKwWebSocketDelegate {
    void kwSendMessage(String text);

    void kwHandleMessage(KwSocketModel kwSocketModel) throws JSONException;
}
