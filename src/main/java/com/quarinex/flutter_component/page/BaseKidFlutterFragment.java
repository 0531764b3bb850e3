package com.quarinex.flutter_component.page;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.idlefish.flutterboost.containers.KidFlutterBoostFragment;
import com.quarinex.flutter_component.FlutterComponentConfig;
import com.quarinex.flutter_component.FlutterComponentSetting;

import engine.EngineBinding;

import io.flutter.Log;
import io.flutter.embedding.android.FlutterEngineConfigurator;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import kotlin.Metadata;
import kotlin.TuplesKt;

import lifecycle.KwLifecycleObserver;
import lifecycle.KwProcessorLifecycleOwner;

import kotlin.collections.MapsKt;

@Metadata(mv = {1, 5, 1}, k = 1, d1 = "\0j\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010%\n\u0002\b\u0003\n\u0002\u0010$\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\f\b\u0016\u0018\u00002\u00020\u00012\u00020\u00022\u00020\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u0014H\u0016J\n\u0010\u0015\u001a\u0004\u0018\u00010\u0006H\u0016J\b\u0010\u0016\u001a\u00020\u0006H\u0016J\b\u0010\u0017\u001a\u00020\u0006H\u0016J\u0014\u0010\u0018\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u000f0\u0019H\u0016J&\u0010\u001a\u001a\u00020\u00122\u0006\u0010\u001b\u001a\u00020\u00062\u0016\b\u0002\u0010\u001c\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u000f\u0018\u00010\u001dJ\u0010\u0010\u001e\u001a\u00020\u00122\u0006\u0010\u001f\u001a\u00020\u0006H\u0002J(\u0010 \u001a\u00020\u00122\u0006\u0010\u001b\u001a\u00020\u00062\u0016\b\u0002\u0010\u001c\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u000f\u0018\u00010\u001dH\u0002J\b\u0010!\u001a\u00020\u0012H\u0016J\u0012\u0010\"\u001a\u00020\u00122\b\u0010#\u001a\u0004\u0018\u00010$H\u0016J\b\u0010%\u001a\u00020\u0012H\u0016J\b\u0010&\u001a\u00020\u0012H\u0016J\u0018\u0010'\u001a\u00020\u00122\u0006\u0010(\u001a\u00020)2\u0006\u0010*\u001a\u00020+H\u0016J\b\u0010,\u001a\u00020\u0012H\u0016J\b\u0010-\u001a\u00020\u0012H\u0016J\u0010\u0010.\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u0014H\u0002J\u000e\u0010/\u001a\u00020\u00122\u0006\u00100\u001a\u00020\bJ\u000e\u00101\u001a\u00020\u00122\u0006\u00102\u001a\u00020\u0006J*\u00103\u001a\u00020\u00122\"\u00104\u001a\u001e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u000f0\u000ej\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u000f`\u0010J\u000e\u00105\u001a\u00020\u00122\u0006\u00106\u001a\u00020\u0006R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\f\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R*\u0010\r\u001a\u001e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u000f0\u000ej\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u000f`\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u00067", d2 = {"Lcom/quarinex/flutter_component/page/BaseKidFlutterFragment;",
        "Lcom/idlefish/flutterboost/containers/KidFlutterBoostFragment;",
        "Lio/flutter/plugin/common/MethodChannel$MethodCallHandler;",
        "Lcom/quarinex/flutter_component/lifecycle/KwLifecycleObserver;", "()V", "customUniqueId", "", "mainBindings",
        "Lcom/quarinex/flutter_component/engine/EngineBinding;", "pageChannel",
        "Lio/flutter/plugin/common/MethodChannel;", "pageCmd", "pageLifecycleChannel", "pageParams",
        "Ljava/util/HashMap;", "", "Lkotlin/collections/HashMap;", "configureFlutterEngine", "", "flutterEngine",
        "Lio/flutter/embedding/engine/FlutterEngine;", "getCachedEngineId", "getUniqueId", "getUrl", "getUrlParams", "",
        "invokeFlutterMethod", "event", "params", "", "invokeLifeState", "state", "invokeLifecycleFlutterMethod",
        "onBackground", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDestroyView", "onForeground",
        "onMethodCall", "call", "Lio/flutter/plugin/common/MethodCall;", "result",
        "Lio/flutter/plugin/common/MethodChannel$Result;", "onPause", "onResume", "registerPlugins", "setEngineBinding",
        "engineBinding", "setPageCmd", "cmd", "setPageParam", "param", "setUniqueId", "uniqueId",
        "flutter_component_release"}, xi = 48)
public class BaseKidFlutterFragment extends KidFlutterBoostFragment implements KwLifecycleObserver, MethodChannel.MethodCallHandler {
    private EngineBinding mainBindings;
    private String pageCmd;
    private HashMap<String, Object> pageParams = new HashMap<>();
    private MethodChannel pageChannel;
    private MethodChannel pageLifecycleChannel;
    private String uniqueId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        attachPage();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.pageChannel == null) {
            attachPage();
        }
    }

    private void attachPage() {
        EngineBinding engineBinding = this.mainBindings;
        if (engineBinding != null) {
            engineBinding.attach();
        }
        KwProcessorLifecycleOwner.INSTANCE.addObserver(this);
        FlutterEngine flutterEngine = getFlutterEngine();
        this.pageChannel = new MethodChannel(flutterEngine == null ? null : flutterEngine.getDartExecutor(), "pageChannel_" + getUniqueId());
        MethodChannel methodChannel = this.pageChannel;
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(this);
        }
        FlutterEngine lifecycleEngine = getFlutterEngine();
        this.pageLifecycleChannel = new MethodChannel(lifecycleEngine != null ? lifecycleEngine.getDartExecutor() : null, "pageLifecycleChannel_" + getUniqueId());
    }

    public final void setPageCmd(String cmd) {
        this.pageCmd = cmd;
    }

    public final void setPageParam(HashMap<String, Object> param) {
        this.pageParams.putAll(param);
    }

    public final void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public final void setEngineBinding(EngineBinding engineBinding) {
        this.mainBindings = engineBinding;
    }

    @Override
    public void onResume() {
        super.onResume();
        sendLifecycleState("Appear");
    }

    @Override
    public void onPause() {
        super.onPause();
        sendLifecycleState("Disappear");
    }

    @Override
    public void onForeground() {
        sendLifecycleState("Foreground");
    }

    @Override
    public void onBackground() {
        sendLifecycleState("Background");
    }

    @Override
    public void onDestroyView() {
        KwProcessorLifecycleOwner.INSTANCE.removeObserver(this);
        super.onDestroyView();
        MethodChannel methodChannel = this.pageChannel;
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler((MethodChannel.MethodCallHandler) null);
        }
        this.pageChannel = null;
        this.pageLifecycleChannel = null;
        EngineBinding engineBinding = this.mainBindings;
        if (engineBinding != null) {
            engineBinding.detach();
        }
    }

    private final void sendLifecycleState(String state) {
        invokeLifecycleFlutterMethod("lifecycle", MapsKt.mapOf(TuplesKt.to("state", state)));
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        result.notImplemented();
    }

    public final void invokeFlutterMethod(String event, Map<String, ? extends Object> map) {
        MethodChannel methodChannel = this.pageChannel;
        if (methodChannel != null) {
            methodChannel.invokeMethod(event, map);
        }
    }

    private final void invokeLifecycleFlutterMethod(String event, Map<String, ? extends Object> map) {
        MethodChannel methodChannel = this.pageLifecycleChannel;
        if (methodChannel != null) {
            methodChannel.invokeMethod(event, map);
        }
    }

    @Override
    public String getCachedEngineId() {
        EngineBinding engineBinding = this.mainBindings;
        String engineId = engineBinding == null ? null : engineBinding.getEngineId();
        if (engineId == null) {
            return super.getCachedEngineId();
        }
        return engineId;
    }

    private final void registerPlugins(FlutterEngine flutterEngine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getDeclaredMethod("registerWith", FlutterEngine.class).invoke(null, flutterEngine);
        } catch (Exception e) {
            Log.w("FlutterFragment",
                    "Tried to automatically register plugins with FlutterEngine (" + flutterEngine
                    + ") but could not find and invoke the GeneratedPluginRegistrant.");
        }
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        if (!flutterBoostEnabled) {
            FragmentActivity activity = getActivity();
            if (activity instanceof FlutterEngineConfigurator) {
                ((FlutterEngineConfigurator) activity).configureFlutterEngine(flutterEngine);
            } else {
                registerPlugins(flutterEngine);
            }
            FlutterComponentSetting setting = FlutterComponentConfig.INSTANCE.getSetting();
            if (setting != null) {
                setting.register(flutterEngine);
                return;
            }
            return;
        }
        super.configureFlutterEngine(flutterEngine);
    }

    @Override
    public String getUniqueId() {
        String str = this.uniqueId;
        if (str != null) {
            return str;
        }
        return super.getUniqueId();
    }

    @Override
    public String getUrl() {
        String str = this.pageCmd;
        return str == null ? "/" : str;
    }

    @Override
    public Map<String, Object> getUrlParams() {
        return this.pageParams;
    }
}
