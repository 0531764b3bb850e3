package com.quarinex.flutter_component;

import android.app.Application;

import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.h_2;

import java.lang.reflect.Method;

import plugin.IFlutterRouter;

import io.flutter.Log;
import io.flutter.embedding.engine.FlutterEngine;

import nf.ak_2;

public final class FlutterBoostManager {

    public static final FlutterBoostManager INSTANCE = new FlutterBoostManager();
    
    /**
     * Dart entry point name passed into the options builder in init.
     */
    private static final String FLUTTER_BOOST_DART_ENTRY_POINT = "boostMain";


    private FlutterBoostManager() {
    }

    public final void init(Application application, IFlutterRouter appRouter) {
        ak_2.f(application, "application");
        h_2 options = new h_2.a_2()
                .b(FLUTTER_BOOST_DART_ENTRY_POINT)
                .a();
        com.idlefish.flutterboost.d_2.a()
                .a(application, new FlutterBoostDelegate() {
                    @Override
                    public void a(FlutterBoostRouteOptions options) {
                        // Both callbacks forward the route only when options and router are
                        // present. With a null router, navigation requests are dropped without
                        // error.
                        if (options != null && appRouter != null) {
                            appRouter.route(com.idlefish.flutterboost.d_2.a().c(), options.a());
                        }
                    }
                    @Override
                    public void b(FlutterBoostRouteOptions options) {
                        if (options != null && appRouter != null) {
                            appRouter.route(com.idlefish.flutterboost.d_2.a().c(), options.a());
                        }
                    }
                }, FlutterBoostManager::onEngineCreated, options);
    }

    
    /**
     * Called with each created engine. Generated plugins are registered first, then the
     * component's own plugin list from the configured setting.
     */
    private static final void onEngineCreated(FlutterEngine it) {
        FlutterBoostManager manager = INSTANCE;
        ak_2.b(it, "it");
        manager.registerPlugins(it);
        FlutterComponentSetting settings = FlutterComponentConfig.INSTANCE.getSetting();
        // With no setting configured, only the generated plugins are attached.
        if (settings != null) {
            settings.register(it);
        }
    }


    private final void registerPlugins(FlutterEngine flutterEngine) {
        try {
            // Looked up by reflection so this module builds without the app's generated
            // registrant. A missing class or method is logged as a warning and is not thrown.
            Class generatedPluginRegistrant = Class.forName("io.flutter.plugins.GeneratedPluginRegistrant");
            Method registrationMethod = generatedPluginRegistrant.getDeclaredMethod("registerWith", new Class[]{FlutterEngine.class});
            registrationMethod.invoke((Object) null, new Object[]{flutterEngine});
        } catch (Exception e) {
            Log.w("FlutterFragment", "Tried to automatically register plugins with FlutterEngine (" + flutterEngine + ") but could not find and invoke the GeneratedPluginRegistrant.");
        }

    }
}
