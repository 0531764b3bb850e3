package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter embedding's BasicMessageChannel (not served by any registry): a named channel on a
 * messenger; a message the Dart side sends on it goes to the handler, whose reply goes back.
 */
public final class BasicMessageChannel<T> {

    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setMessageHandler(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) ->
                handler.onMessage(codec.decodeMessage(message), reply::reply));
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
