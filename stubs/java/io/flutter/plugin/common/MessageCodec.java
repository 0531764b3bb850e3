package io.flutter.plugin.common;

/** Stand-in for the Flutter embedding's MessageCodec (not served by any registry): reads a message Dart sent. */
public interface MessageCodec<T> {

    T decodeMessage(Object message);
}
