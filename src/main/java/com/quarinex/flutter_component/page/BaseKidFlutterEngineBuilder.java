package com.quarinex.flutter_component.page;

import com.quarinex.flutter_component.FlutterComponentConfig;

import engine.EngineBinding;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.android.TransparencyMode;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0P\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010$\n\0\b\u0016\u0018\u00002\u00020\u0001B\u0017\u0012\u0010\b\u0002\u0010\u0002\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00040\u0003\u00a2\u0006\u0002\u0010\u0005J\u0017\u0010(\u001a\u0002H)\"\b\b\0\u0010)*\u00020*H\u0016\u00a2\u0006\u0002\u0010+J<\u0010,\u001a\u00020\u00072\u0006\u0010-\u001a\u00020\u00072\"\u0010.\u001a\u001e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u00010\rj\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u0001`\u000e2\u0006\u0010/\u001a\u00020\u0007H\u0016J\u0010\u0010\u0006\u001a\u00020\u00002\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0010\u0010\u0013\u001a\u00020\u00002\u0006\u0010\u0013\u001a\u00020\u0014H\u0016J\u001c\u00100\u001a\u00020\u00002\u0012\u00101\u001a\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u000102H\u0016J\u0010\u0010\u0019\u001a\u00020\u00002\u0006\u0010\u0019\u001a\u00020\u001aH\u0016J\u0010\u0010\u001f\u001a\u00020\u00002\u0006\u0010\u001f\u001a\u00020 H\u0016J\u0010\u0010%\u001a\u00020\u00002\u0006\u0010%\u001a\u00020 H\u0016R\u0016\u0010\u0002\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00040\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\u0006\u001a\u00020\u0007X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR6\u0010\f\u001a\u001e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u00010\rj\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u0001`\u000eX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000f\u0010\u0010\"\u0004\b\u0011\u0010\u0012R\u001a\u0010\u0013\u001a\u00020\u0014X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018R\u001a\u0010\u0019\u001a\u00020\u001aX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u001d\u0010\u001eR\u001a\u0010\u001f\u001a\u00020 X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b!\u0010\"\"\u0004\b#\u0010$R\u001a\u0010%\u001a\u00020 X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b&\u0010\"\"\u0004\b'\u0010$\u00a8\u00063", d2 = {"Lcom/quarinex/flutter_component/page/BaseKidFlutterEngineBuilder;", "", "fragmentClass", "Ljava/lang/Class;", "Lio/flutter/embedding/android/FlutterFragment;", "(Ljava/lang/Class;)V", "initialRoute", "", "getInitialRoute", "()Ljava/lang/String;", "setInitialRoute", "(Ljava/lang/String;)V", "pageParams", "Ljava/util/HashMap;", "Lkotlin/collections/HashMap;", "getPageParams", "()Ljava/util/HashMap;", "setPageParams", "(Ljava/util/HashMap;)V", "renderMode", "Lio/flutter/embedding/android/RenderMode;", "getRenderMode", "()Lio/flutter/embedding/android/RenderMode;", "setRenderMode", "(Lio/flutter/embedding/android/RenderMode;)V", "transparencyMode", "Lio/flutter/embedding/android/TransparencyMode;", "getTransparencyMode", "()Lio/flutter/embedding/android/TransparencyMode;", "setTransparencyMode", "(Lio/flutter/embedding/android/TransparencyMode;)V", "useFlutterBoost", "", "getUseFlutterBoost", "()Z", "setUseFlutterBoost", "(Z)V", "useGroupEngine", "getUseGroupEngine", "setUseGroupEngine", "build", "T", "Lcom/quarinex/flutter_component/page/BaseKidFlutterFragment;", "()Lcom/quarinex/flutter_component/page/BaseKidFlutterFragment;", "formatUrl", "route", "map", "uniqueId", "setParam", "params", "", "flutter_component_release"}, xi = 48)
public class BaseKidFlutterEngineBuilder {

    private final Class<? extends FlutterFragment> fragmentClass;
    private String initialRoute;
    private HashMap<String, Object> pageParams;
    private boolean useGroupEngine;
    private boolean useFlutterBoost;
    private RenderMode renderMode;
    private TransparencyMode transparencyMode;

    public final String getInitialRoute() {
        return this.initialRoute;
    }

    public final void setInitialRoute(String initialRoute) {
        Intrinsics.checkNotNullParameter(initialRoute, "<set-?>");
        this.initialRoute = initialRoute;
    }

    public final HashMap<String, Object> getPageParams() {
        return this.pageParams;
    }

    public final void setPageParams(HashMap<String, Object> pageParams) {
        Intrinsics.checkNotNullParameter(pageParams, "<set-?>");
        this.pageParams = pageParams;
    }

    public final boolean getUseGroupEngine() {
        return this.useGroupEngine;
    }

    public final void setUseGroupEngine(boolean useGroupEngine) {
        this.useGroupEngine = useGroupEngine;
    }

    public final boolean getUseFlutterBoost() {
        return this.useFlutterBoost;
    }

    public final void setUseFlutterBoost(boolean useFlutterBoost) {
        this.useFlutterBoost = useFlutterBoost;
    }

    public final RenderMode getRenderMode() {
        return this.renderMode;
    }

    public final void setRenderMode(RenderMode renderMode) {
        Intrinsics.checkNotNullParameter(renderMode, "<set-?>");
        this.renderMode = renderMode;
    }

    public final TransparencyMode getTransparencyMode() {
        return this.transparencyMode;
    }

    public final void setTransparencyMode(TransparencyMode transparencyMode) {
        Intrinsics.checkNotNullParameter(transparencyMode, "<set-?>");
        this.transparencyMode = transparencyMode;
    }

    public BaseKidFlutterEngineBuilder setParam(Map<String, ?> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        this.pageParams.putAll(params);
        return this;
    }

    public BaseKidFlutterEngineBuilder initialRoute(String initialRoute) {
        Intrinsics.checkNotNullParameter(initialRoute, "initialRoute");
        this.initialRoute = initialRoute;
        return this;
    }

    public BaseKidFlutterEngineBuilder useGroupEngine(boolean useGroupEngine) {
        this.useGroupEngine = useGroupEngine;
        if (useGroupEngine) {
            this.useFlutterBoost = false;
        }

        return this;
    }

    public BaseKidFlutterEngineBuilder useFlutterBoost(boolean useFlutterBoost) {
        this.useFlutterBoost = FlutterComponentConfig.INSTANCE.getHasInitFlutterBoost() && useFlutterBoost;
        if (useFlutterBoost) {
            this.useGroupEngine = false;
        }

        return this;
    }

    public BaseKidFlutterEngineBuilder renderMode(RenderMode renderMode) {
        Intrinsics.checkNotNullParameter(renderMode, "renderMode");
        this.renderMode = renderMode;
        return this;
    }

    public BaseKidFlutterEngineBuilder transparencyMode(TransparencyMode transparencyMode) {
        Intrinsics.checkNotNullParameter(transparencyMode, "transparencyMode");
        this.transparencyMode = transparencyMode;
        return this;
    }

    /**
     * @param route     路由
     * @param map       请求路由的参数
     * @param uniqueId  用于记录当前页面id,用于区别每个页面
     */
    public String formatUrl(String route, HashMap<String, Object> map, String uniqueId) {
        try {
            Intrinsics.checkNotNullParameter(route, "route");
            Intrinsics.checkNotNullParameter(map, "map");
            Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
            StringBuilder resultUrl = (new StringBuilder(route)).append("?");
            JSONObject json = new JSONObject();
            json.put("uniqueId", uniqueId);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object value = entry.getValue();
                json.put(entry.getKey(), value == null ? null : value.toString());
            }
            return resultUrl.append(json.toString()).toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public <T extends BaseKidFlutterFragment> T build() {
        String uniqueId = String.valueOf(UUID.randomUUID().hashCode());
        BaseKidFlutterFragment fragment;
        if (useGroupEngine) {
            FlutterFragment flutterFragment = (new FlutterFragment.CachedEngineFragmentBuilder(this.fragmentClass, uniqueId))
                    .renderMode(this.renderMode)
                    .transparencyMode(this.transparencyMode)
                    .destroyEngineWithFragment(true)
                    .build();
            Intrinsics.checkNotNullExpressionValue(flutterFragment, "CachedEngineFragmentBuil…\n                .build()");
            fragment = (BaseKidFlutterFragment) flutterFragment;
            String pageName = this.initialRoute;

            EngineBinding binding = new EngineBinding(uniqueId, pageName, this.formatUrl(pageName, this.pageParams, uniqueId));
            fragment.setEngineBinding(binding);
        } else {
            FlutterFragment flutterFragment = (new FlutterFragment.NewEngineFragmentBuilder(this.fragmentClass)).initialRoute(this.formatUrl(this.initialRoute, this.pageParams, uniqueId)
            ).renderMode(this.renderMode).transparencyMode(this.transparencyMode).build();
            Intrinsics.checkNotNullExpressionValue(flutterFragment, "NewEngineFragmentBuilder…\n                .build()");
            fragment = (BaseKidFlutterFragment) flutterFragment;
        }

        fragment.useFlutterBoost(this.useFlutterBoost);
        fragment.setPageCmd(this.initialRoute);
        fragment.setPageParam(this.pageParams);
        fragment.setUniqueId(uniqueId);

        return (T) fragment;
    }

    /**
     * @param fragmentClass kotlin此处参数比较特殊，需要在主构造函数中设置成：Class<out FlutterFragment> = com.quarinex.flutter_component.page.BaseKidFlutterFragment::class.java
     *
     */
    public BaseKidFlutterEngineBuilder(Class<? extends FlutterFragment> fragmentClass) {
        super();
        Intrinsics.checkNotNullParameter(fragmentClass, "fragmentClass");
        this.initialRoute = "/";
        this.pageParams = new HashMap();
        this.renderMode = RenderMode.surface;
        this.transparencyMode = TransparencyMode.transparent;
        this.fragmentClass = fragmentClass;
    }

    public BaseKidFlutterEngineBuilder(){
        this(BaseKidFlutterFragment.class);
    }

    // Rethrows checked exceptions (such as JSONException) unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
