package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter embedding's BinaryMessenger (not served by any registry): the channels' transport. With
 * no Dart side, messages travel as the codecs' objects, not as encoded bytes.
 */
public interface BinaryMessenger {

    void send(String channel, Object message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
