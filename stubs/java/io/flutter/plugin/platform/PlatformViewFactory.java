package io.flutter.plugin.platform;

/** Stand-in for the Flutter embedding's PlatformViewFactory (not served by any registry): nothing renders here. */
public abstract class PlatformViewFactory {
}
