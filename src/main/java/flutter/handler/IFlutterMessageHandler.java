/*
 * Handler contract for a Flutter message-channel payload carrying a code and JSON params;
 * FlutterCrashMessageHandler implements it, answering through reply.
 */
package flutter.handler;

import android.content.Context;

import io.flutter.plugin.common.BasicMessageChannel;

import org.json.JSONException;
import org.json.JSONObject;

public interface IFlutterMessageHandler extends IFlutterHandler {

    boolean onMessage(Context context,
                   String code,
                   JSONObject params,
                   BasicMessageChannel.Reply<?> reply) throws JSONException;
}
