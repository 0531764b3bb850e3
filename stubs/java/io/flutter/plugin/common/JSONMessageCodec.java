package io.flutter.plugin.common;

import org.json.JSONObject;

/** Stand-in for the Flutter embedding's JSONMessageCodec (not served by any registry): messages as JSON values. */
public final class JSONMessageCodec implements MessageCodec<Object> {

    public static final JSONMessageCodec INSTANCE = new JSONMessageCodec();

    @Override
    public Object decodeMessage(Object message) {
        return JSONObject.wrap(message);
    }
}
