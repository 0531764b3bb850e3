package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

import com.quarinex.flutter_component.FlutterComponentPlugin;

/**
 * Stand-in for the registrant the Flutter tool generates from the Flutter module's plug-ins (no Flutter module is
 * here): registers the app's Flutter component plug-in with an engine.
 */
public final class GeneratedPluginRegistrant {

    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new FlutterComponentPlugin());
    }
}
