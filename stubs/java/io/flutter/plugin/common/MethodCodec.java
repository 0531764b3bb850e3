package io.flutter.plugin.common;

/** Stand-in for the Flutter embedding's MethodCodec (not served by any registry): reads a call the Dart side sent. */
public interface MethodCodec {

    MethodCall decodeMethodCall(Object message);
}
