package io.flutter.embedding.android;

import io.flutter.embedding.engine.FlutterEngine;

/** Stand-in for the Flutter embedding's FlutterEngineConfigurator (not served by any registry). */
public interface FlutterEngineConfigurator {

    void configureFlutterEngine(FlutterEngine flutterEngine);
}
