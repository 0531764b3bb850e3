package io.flutter.plugin.common;

import org.json.JSONObject;

/** Stand-in for the Flutter embedding's JSONMethodCodec (not served by any registry): arguments as JSON values. */
public final class JSONMethodCodec implements MethodCodec {

    public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();

    @Override
    public MethodCall decodeMethodCall(Object message) {
        MethodCall call = (MethodCall) message;
        return new MethodCall(call.method, JSONObject.wrap(call.arguments));
    }
}
