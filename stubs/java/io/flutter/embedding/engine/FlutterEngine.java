package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;

/**
 * Stand-in for the Flutter engine (io.flutter, not served by any registry): no Dart runs and nothing is rendered; the
 * engine holds its plug-ins and its messenger, whose channels deliver the calls the Dart side sends
 * (DartExecutor.handleMessageFromDart) to the app's handlers.
 */
public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins;

    public FlutterEngine(Context context) {
        plugins = new PluginRegistry(this, context.getApplicationContext());
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    /** Detaches every plug-in; the engine is not used after. */
    public void destroy() {
        plugins.removeAll();
    }
}
