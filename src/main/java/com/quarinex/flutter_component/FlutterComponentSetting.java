/*
 * Holds the configuration shared by Flutter pages: plugins, message handlers, views, a debug flag,
 * a Retrofit client and a router. The no-argument constructor seeds two plugins and two handlers.
 * Builder.build creates an instance through that constructor and then appends what was collected,
 * so the defaults come first. FlutterBoostManager calls register on each new engine to attach the
 * plugin list.
 */
package com.quarinex.flutter_component;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

import java.util.ArrayList;
import java.util.List;

import flutter.handler.IFlutterHandler;
import plugin.IFlutterRouter;
import plugin.IFlutterView;
import plugin.IPlugin;

import bridge.FlutterBridgePlugin;
import bridge.FlutterRetrofitUtil;

import crash.FlutterCrashHandler;
import flutter.crash.FlutterCrashMessageHandler;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class FlutterComponentSetting {
    
    /**
     * The list is mutable and exposed through getPluginList, so callers can add entries after
     * construction; register reads it at the moment it is called.
     */
    private final ArrayList<IPlugin<?>> pluginList = new ArrayList<>();
    private final ArrayList<IFlutterHandler> handlerList = new ArrayList<>();
    private final ArrayList<IFlutterView> flutterViewList = new ArrayList<>();
    private boolean isDebug;
    /**
     * The field is public yet read through getRetrofit, which throws while it is null; build
     * always sets it.
     */
    public Retrofit retrofit;
    private IFlutterRouter router;

    public final boolean isDebug() {
        return this.isDebug;
    }

    public final void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }
    
    /**
     * Mirrors a Kotlin lateinit property: a null field raises an uninitialized-property exception
     * naming "retrofit" rather than returning null.
     */
    public final Retrofit getRetrofit() {
        Retrofit retrofit = this.retrofit;
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }

        return retrofit;
    }

    public final void setRetrofit(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "<set-?>");
        this.retrofit = retrofit;
    }

    public final IFlutterRouter getRouter() {
        return this.router;
    }

    public final void setRouter(IFlutterRouter router) {
        this.router = router;
    }

    public final ArrayList<IPlugin<?>> getPluginList() {
        return this.pluginList;
    }

    public final ArrayList<IFlutterHandler> getHandlerList() {
        return this.handlerList;
    }

    public final ArrayList<IFlutterView> getFlutterViewList() {
        return this.flutterViewList;
    }

    public final void register(FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        // The skip check asks the engine about the IPlugin's own class, while the object added is
        // whatever getPlugin returns, cast to FlutterPlugin.
        for (IPlugin<?> plugin : this.pluginList) {
            if (!flutterEngine.getPlugins().has((Class) plugin.getClass())) {
                flutterEngine.getPlugins().add((FlutterPlugin) plugin.getPlugin());
            }
        }
    }

    /**
     * These defaults go into every instance, including those made by Builder.build: the bridge and
     * router-channel plugins, plus two crash handlers.
     */
    public FlutterComponentSetting() {
        this.pluginList.add(new FlutterBridgePlugin());
        this.pluginList.add(new FlutterRouterChannel());
        this.handlerList.add(new FlutterCrashMessageHandler());
        this.handlerList.add(new FlutterCrashHandler());
    }

    public static final class Builder {
        private final ArrayList<IPlugin<?>> pluginList = new ArrayList<>();
        private final ArrayList<IFlutterHandler> handlerList = new ArrayList<>();
        private final ArrayList<IFlutterView> flutterViewList = new ArrayList<>();
        private boolean isDebug;
        private Retrofit retrofit;
        private IFlutterRouter router;

        /**
         * The single-item overloads wrap their argument in a one-element list and delegate, so
         * each list has one append path.
         */
        public final Builder addFlutterHandler(IFlutterHandler flutterHandler) {
            Intrinsics.checkNotNullParameter(flutterHandler, "flutterHandler");
            return this.addFlutterHandler(CollectionsKt.listOf(flutterHandler));
        }

        public final Builder addFlutterHandler(List<? extends IFlutterHandler> handlerList) {
            Intrinsics.checkNotNullParameter(handlerList, "handlerList");
            // Appends without de-duplication; adding the same handler twice keeps both copies, and
            // the built setting places them after the two default handlers.
            this.handlerList.addAll(handlerList);
            return this;
        }

        public final Builder addFlutterPlugin(IPlugin<?> plugin) {
            Intrinsics.checkNotNullParameter(plugin, "plugin");
            return this.addFlutterPlugin(CollectionsKt.listOf(plugin));
        }

        public final Builder addFlutterPlugin(List<? extends IPlugin<?>> pluginList) {
            Intrinsics.checkNotNullParameter(pluginList, "pluginList");
            this.pluginList.addAll(pluginList);
            return this;
        }


        public final Builder addFlutterView(IFlutterView flutterView) {
            Intrinsics.checkNotNullParameter(flutterView, "flutterView");
            return this.addFlutterView(CollectionsKt.listOf(flutterView));
        }

        public final Builder addFlutterView(List<? extends IFlutterView> viewList) {
            Intrinsics.checkNotNullParameter(viewList, "viewList");
            this.flutterViewList.addAll(viewList);
            return this;
        }

        public final Builder isDebug(boolean debug) {
            this.isDebug = debug;
            return this;
        }

        /**
         * A null argument is rejected here, yet never calling this leaves the router null in the
         * built setting.
         */
        public final Builder setFlutterRouter(IFlutterRouter iFlutterRouter) {
            Intrinsics.checkNotNullParameter(iFlutterRouter, "iFlutterRouter");
            this.router = iFlutterRouter;
            return this;
        }

        public final Builder setRetrofit(Retrofit retrofit) {
            Intrinsics.checkNotNullParameter(retrofit, "retrofit");
            this.retrofit = retrofit;
            return this;
        }

        public final FlutterComponentSetting build() {
            // Because building starts from the constructor, builder entries land after the
            // defaults; e.g. adding one plugin yields a plugin list of three.
            FlutterComponentSetting settings = new FlutterComponentSetting();
            settings.getFlutterViewList().addAll(this.flutterViewList);
            settings.getPluginList().addAll(this.pluginList);
            settings.getHandlerList().addAll(this.handlerList);
            settings.setDebug(this.isDebug);
            Retrofit retrofit = this.retrofit;
            // Fall back to the shared Retrofit instance when none was set
            if (retrofit == null) {
                retrofit = FlutterRetrofitUtil.INSTANCE.getRetrofitInstance();
                Intrinsics.checkNotNullExpressionValue(retrofit, "FlutterRetrofitUtil.retrofitInstance");
            }

            settings.setRetrofit(retrofit);
            // The router is copied even when null, so getRouter can return null.
            settings.setRouter(this.router);
            return settings;
        }
    }
}
