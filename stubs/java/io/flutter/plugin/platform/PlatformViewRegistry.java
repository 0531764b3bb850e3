package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Flutter embedding's PlatformViewRegistry (not served by any registry): factories by view type. */
public final class PlatformViewRegistry {

    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }
}
