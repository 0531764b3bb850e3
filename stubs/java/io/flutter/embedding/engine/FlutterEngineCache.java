package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Flutter embedding's FlutterEngineCache (not served by any registry): engines by id. */
public class FlutterEngineCache {

    private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();
    private final Map<String, FlutterEngine> cachedEngines = new HashMap<>();

    public static FlutterEngineCache getInstance() {
        return INSTANCE;
    }

    public FlutterEngine get(String engineId) {
        return cachedEngines.get(engineId);
    }

    /**
     * Putting a null engine removes its id, as the embedding's cache does.
     */
    public void put(String engineId, FlutterEngine engine) {
        if (engine != null) {
            cachedEngines.put(engineId, engine);
        } else {
            cachedEngines.remove(engineId);
        }
    }

    public void remove(String engineId) {
        cachedEngines.remove(engineId);
    }
}
