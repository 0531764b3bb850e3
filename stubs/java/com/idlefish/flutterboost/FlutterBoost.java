package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Stand-in for FlutterBoost (a Flutter plug-in, not served by any registry): setup makes the shared engine (cached
 * under ENGINE_ID, running no Dart) and hands it to the callback; it keeps the activity on top. Routes pushed from
 * Dart reach the delegate only from a Dart side, which isn't here.
 */
public class FlutterBoost {

    public static final String ENGINE_ID = "flutter_boost_default_engine";
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private FlutterBoostDelegate delegate;
    private Activity topActivity;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback,
                      FlutterBoostSetupOptions options) {
        this.delegate = delegate;
        FlutterEngine engine = new FlutterEngine(application);
        FlutterEngineCache.getInstance().put(ENGINE_ID, engine);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    public Activity currentActivity() {
        return topActivity;
    }

    public interface Callback {
        void onStart(FlutterEngine engine);
    }
}
