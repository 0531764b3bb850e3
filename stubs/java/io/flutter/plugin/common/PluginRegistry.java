package io.flutter.plugin.common;

/** Stand-in for the Flutter embedding's v1 plug-in registry (not served by any registry): the Registrar type only. */
public interface PluginRegistry {

    interface Registrar {
    }
}
