package io.flutter.embedding.android;

/** Stand-in for the Flutter embedding's TransparencyMode (not served by any registry). */
public enum TransparencyMode {
    opaque, transparent
}
