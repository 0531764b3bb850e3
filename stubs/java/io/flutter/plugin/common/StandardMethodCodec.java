package io.flutter.plugin.common;

/** Stand-in for the Flutter embedding's StandardMethodCodec (not served by any registry): arguments as sent. */
public final class StandardMethodCodec implements MethodCodec {

    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    @Override
    public MethodCall decodeMethodCall(Object message) {
        return (MethodCall) message;
    }
}
