/*
 * Handler contract for a Flutter method-channel call named methodName, answered through Result;
 * unlike the message variant it declares no checked exception.
 */
package flutter.handler;

import android.content.Context;

import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;

public interface IFlutterMethodHandler extends IFlutterHandler {

    boolean onMethodCall( Context context,
                       String methodName,
                       JSONObject params,
                       MethodChannel.Result result);
}
