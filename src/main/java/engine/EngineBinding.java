package engine;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0006J\u0006\u0010\u000b\u001a\u00020\fJ\u0006\u0010\r\u001a\u00020\fJ\u0006\u0010\u000e\u001a\u00020\u0003R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f", d2 = {"Lcom/quarinex/flutter_component/engine/EngineBinding;", "", "engineId", "", "entrypoint", "initRoute", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", "channel", "Lio/flutter/plugin/common/MethodChannel;", "engine", "Lio/flutter/embedding/engine/FlutterEngine;", "attach", "", "detach", "getEngineId", "flutter_component_release"}, xi = 48)
public final class EngineBinding {
    private final MethodChannel channel;
    private final FlutterEngine engine;
    private final String engineId;
    private final String initRoute;

    public EngineBinding(String engineId, String entrypoint, String initRoute) {
        Intrinsics.checkNotNullParameter(engineId, "engineId");
        Intrinsics.checkNotNullParameter(entrypoint, "entrypoint");
        Intrinsics.checkNotNullParameter(initRoute, "initRoute");
        this.engineId = engineId;
        this.initRoute = initRoute;
        DartExecutor.DartEntrypoint dartEntrypoint = new DartExecutor.DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), entrypoint);
        FlutterEngine createAndRunEngine = FlutterEngineManager.INSTANCE.getEngines().createAndRunEngine(FlutterEngineManager.INSTANCE.getApplication(), dartEntrypoint);
        Intrinsics.checkNotNullExpressionValue(createAndRunEngine, "FlutterEngineManager.eng\u2026lication, dartEntrypoint)");
        this.engine = createAndRunEngine;
        this.channel = new MethodChannel(this.engine.getDartExecutor().getBinaryMessenger(), entrypoint);
        FlutterEngineCache.getInstance().put(engineId, this.engine);
    }

    public final String getEngineId() {
        return this.engineId;
    }

    public final void attach() {
        if (this.initRoute.length() > 0) {
            this.channel.invokeMethod("initPage", this.initRoute);
        }
    }

    public final void detach() {
        this.channel.setMethodCallHandler(null);
        FlutterEngineCache.getInstance().remove(this.engineId);
    }
}
