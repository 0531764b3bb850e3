package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

/** Stand-in for the Flutter embedding's FlutterPlugin (not served by any registry): a plug-in an engine attaches. */
public interface FlutterPlugin {

    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /** What an attached plug-in gets: the app's context, the engine, its messenger and view registry. */
    class FlutterPluginBinding {
        private final Context applicationContext;
        private final FlutterEngine flutterEngine;
        private final PlatformViewRegistry platformViewRegistry;

        public FlutterPluginBinding(Context applicationContext, FlutterEngine flutterEngine,
                                    PlatformViewRegistry platformViewRegistry) {
            this.applicationContext = applicationContext;
            this.flutterEngine = flutterEngine;
            this.platformViewRegistry = platformViewRegistry;
        }

        public Context getApplicationContext() {
            return applicationContext;
        }

        public FlutterEngine getFlutterEngine() {
            return flutterEngine;
        }

        public BinaryMessenger getBinaryMessenger() {
            return flutterEngine.getDartExecutor();
        }

        public PlatformViewRegistry getPlatformViewRegistry() {
            return platformViewRegistry;
        }
    }
}
