package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/** Stand-in for the Flutter embedding's ActivityPluginBinding (not served by any registry): the shown activity. */
public interface ActivityPluginBinding {

    Activity getActivity();
}
