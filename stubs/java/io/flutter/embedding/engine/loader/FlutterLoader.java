package io.flutter.embedding.engine.loader;

/**
 * Stand-in for the Flutter embedding's FlutterLoader (not served by any registry): names the app bundle's place in
 * the assets; no Dart bundle is here to load.
 */
public final class FlutterLoader {

    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
