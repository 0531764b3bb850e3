package io.flutter.embedding.engine.plugins;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.platform.PlatformViewRegistry;

/**
 * Stand-in for the Flutter embedding's plug-in registry of an engine (not served by any registry): attaches a
 * plug-in once per class, and tells the activity-aware ones the activity the engine's page is shown in.
 */
public class PluginRegistry {

    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final FlutterPlugin.FlutterPluginBinding binding;
    private Activity activity;

    public PluginRegistry(FlutterEngine engine, Context applicationContext) {
        binding = new FlutterPlugin.FlutterPluginBinding(applicationContext, engine, new PlatformViewRegistry());
    }

    public void add(FlutterPlugin plugin) {
        if (has(plugin.getClass())) {
            return;
        }
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(binding);
        if (activity != null && plugin instanceof ActivityAware) {
            Activity shown = activity;
            ((ActivityAware) plugin).onAttachedToActivity(() -> shown);
        }
    }

    public boolean has(Class<? extends FlutterPlugin> pluginClass) {
        return plugins.containsKey(pluginClass);
    }

    public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
        return plugins.get(pluginClass);
    }

    /** The engine's page is shown in this activity (the embedding's activity control surface). */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
            }
        }
    }

    public void detachFromActivity() {
        activity = null;
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
    }

    public void removeAll() {
        for (FlutterPlugin plugin : new ArrayList<>(plugins.values())) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
    }
}
