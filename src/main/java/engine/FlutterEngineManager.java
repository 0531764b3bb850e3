package engine;

import android.app.Application;

import io.flutter.embedding.engine.FlutterEngineGroup;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0003\u001a\u00020\u0004R\u001a\u0010\u0003\u001a\u00020\u0004X\u0080.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\nX\u0080.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000e\u00a8\u0006\u0011", d2 = {"Lcom/quarinex/flutter_component/engine/FlutterEngineManager;", "", "()V", "application", "Landroid/app/Application;", "getApplication$flutter_component_release", "()Landroid/app/Application;", "setApplication$flutter_component_release", "(Landroid/app/Application;)V", "engines", "Lio/flutter/embedding/engine/FlutterEngineGroup;", "getEngines$flutter_component_release", "()Lio/flutter/embedding/engine/FlutterEngineGroup;", "setEngines$flutter_component_release", "(Lio/flutter/embedding/engine/FlutterEngineGroup;)V", "init", "", "flutter_component_release"}, xi = 48)
public final class FlutterEngineManager {
    public static FlutterEngineGroup engines;
    public static Application application;
    public static final FlutterEngineManager INSTANCE = new FlutterEngineManager();

    private FlutterEngineManager() {
    }

    public final FlutterEngineGroup getEngines() {
        if (engines != null) {
            return engines;
        }
        // Throws because the group was not initialized yet
        Intrinsics.throwUninitializedPropertyAccessException("engines");
        return null;
    }

    public final void setEngines(FlutterEngineGroup engines) {
        Intrinsics.checkNotNullParameter(engines, "<set-?>");
        FlutterEngineManager.engines = engines;
    }

    public final Application getApplication() {
        if (application != null) {
            return application;
        }
        // Throws because the application was not initialized yet
        Intrinsics.throwUninitializedPropertyAccessException("application");
        return null;
    }

    public final void setApplication(Application application) {
        Intrinsics.checkNotNullParameter(application, "<set-?>");
        FlutterEngineManager.application = application;
    }

    public final void init(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        setApplication(application);
        setEngines(new FlutterEngineGroup(application));
    }
}
