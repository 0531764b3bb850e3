package io.flutter.embedding.engine;

import android.content.Context;

/**
 * Stand-in for the Flutter engine's FlutterEngineGroup (io.flutter, not served by any registry): the Flutter engine
 * itself isn't here, so a group starts no engine.
 */
public class FlutterEngineGroup {

    public FlutterEngineGroup(Context context) {
    }
}
