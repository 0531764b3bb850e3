package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Stand-in for the Flutter embedding's DartExecutor (not served by any registry): the engine's messenger. No Dart
 * runs: what the app sends to Dart goes nowhere; what the Dart side sends (handleMessageFromDart) reaches the
 * handler set on its channel, and an unhandled channel's reply is null, as in the engine.
 */
public class DartExecutor implements BinaryMessenger {

    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        if (callback != null) {
            callback.reply(null);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** A message from the Dart side on a channel. */
    public void handleMessageFromDart(String channel, Object message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler != null) {
            handler.onMessage(message, reply);
        } else if (reply != null) {
            reply.reply(null);
        }
    }

    /** The Dart entry point an engine runs: the bundle's path and the function's name. */
    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }
}
