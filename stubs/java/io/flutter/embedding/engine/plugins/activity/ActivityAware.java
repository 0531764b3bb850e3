package io.flutter.embedding.engine.plugins.activity;

/** Stand-in for the Flutter embedding's ActivityAware (not served by any registry): a plug-in told its activity. */
public interface ActivityAware {

    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
