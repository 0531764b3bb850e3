/*
 * Starts FlutterBoost for the application and prepares each engine it creates. init hands
 * FlutterBoost a delegate and an engine-created callback. The delegate forwards both native and
 * Flutter route pushes to the given IFlutterRouter, using the current activity and the page name.
 * The callback registers the generated plugins by reflection, then adds the plugins from the
 * FlutterComponentConfig setting when one is present.
 */
package com.quarinex.flutter_component;

import android.app.Application;

import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostSetupOptions;

import java.lang.reflect.Method;

import plugin.IFlutterRouter;

import io.flutter.Log;
import io.flutter.embedding.engine.FlutterEngine;

import kotlin.jvm.internal.Intrinsics;

public final class FlutterBoostManager {

    public static final FlutterBoostManager INSTANCE = new FlutterBoostManager();
    
    /**
     * Name of the Dart entry function passed to the setup options in place of the default one.
     */
    private static final String FLUTTER_BOOST_DART_ENTRY_POINT = "boostMain";


    private FlutterBoostManager() {
    }

    public final void init(Application application, IFlutterRouter appRouter) {
        Intrinsics.checkNotNullParameter(application, "application");
        FlutterBoostSetupOptions options = new FlutterBoostSetupOptions.Builder()
                .dartEntrypoint(FLUTTER_BOOST_DART_ENTRY_POINT)
                .build();
        FlutterBoost.instance()
                .setup(application, new FlutterBoostDelegate() {
                    @Override
                    public void pushNativeRoute(FlutterBoostRouteOptions options) {
                        // Both push kinds go through the same app router by page name; when the
                        // router is null, a push does nothing.
                        if (options != null && appRouter != null) {
                            appRouter.openRouter(FlutterBoost.instance().currentActivity(), options.pageName());
                        }
                    }
                    @Override
                    public void pushFlutterRoute(FlutterBoostRouteOptions options) {
                        if (options != null && appRouter != null) {
                            appRouter.openRouter(FlutterBoost.instance().currentActivity(), options.pageName());
                        }
                    }
                }, FlutterBoostManager::onEngineCreated, options);
    }

    
    /**
     * Generated plugins are attached first and the configured setting's plugins second; with no
     * setting configured, only the generated ones are attached.
     */
    private static final void onEngineCreated(FlutterEngine it) {
        FlutterBoostManager manager = INSTANCE;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        manager.registerPlugins(it);
        FlutterComponentSetting settings = FlutterComponentConfig.INSTANCE.getSetting();
        if (settings != null) {
            settings.register(it);
        }
    }


    private final void registerPlugins(FlutterEngine flutterEngine) {
        try {
            // Reflection avoids a compile-time reference to the generated registrant; any lookup
            // or invocation failure is caught and only logged, which leaves the engine without
            // those plugins.
            Class generatedPluginRegistrant = Class.forName("io.flutter.plugins.GeneratedPluginRegistrant");
            Method registrationMethod = generatedPluginRegistrant.getDeclaredMethod("registerWith", new Class[]{FlutterEngine.class});
            // registerWith is static, hence the null receiver.
            registrationMethod.invoke(null, new Object[]{flutterEngine});
        } catch (Exception e) {
            Log.w("FlutterFragment", "Tried to automatically register plugins with FlutterEngine (" + flutterEngine + ") but could not find and invoke the GeneratedPluginRegistrant.");
        }

    }
}
