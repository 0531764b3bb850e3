package io.flutter.embedding.android;

/** Stand-in for the Flutter embedding's RenderMode (not served by any registry). */
public enum RenderMode {
    surface, texture, image
}
