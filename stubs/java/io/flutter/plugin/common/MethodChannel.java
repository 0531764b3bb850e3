package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter embedding's MethodChannel (not served by any registry): a named channel on a messenger;
 * a call the Dart side sends on it goes to the handler, whose answer is the reply.
 */
public class MethodChannel {

    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE);
    }

    public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, new MethodCall(method, arguments), null);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) ->
                handler.onMethodCall(codec.decodeMethodCall(message), new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        // This stub replies null, so the error code, message and details are lost;
                        // the embedding replies with the codec's encoded error envelope instead.
                        reply.reply(null);
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                }));
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
