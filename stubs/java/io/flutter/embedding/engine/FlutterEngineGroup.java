package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * Stand-in for the Flutter engine's FlutterEngineGroup (io.flutter, not served by any registry): the Flutter engine
 * itself isn't here; an engine the group makes runs no Dart (see FlutterEngine).
 */
public class FlutterEngineGroup {

    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint dartEntrypoint) {
        return new FlutterEngine(context);
    }
}
