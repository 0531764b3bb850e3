package lifecycle;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016J\b\u0010\u0004\u001a\u00020\u0003H\u0016\u00a8\u0006\u0005", d2 = {"Lcom/quarinex/flutter_component/lifecycle/KwLifecycleObserver;", "", "onBackground", "", "onForeground", "flutter_component_release"}, xi = 48)
public interface KwLifecycleObserver {
    void onBackground();

    void onForeground();

    // Default no-op bodies of the interface methods
    @Metadata(k = 3, mv = {1, 5, 1}, xi = 48)
    final class KwLifecycleObserverDefaults {
        public static void onForeground(KwLifecycleObserver kwLifecycleObserver) {
            Intrinsics.checkNotNullExpressionValue(kwLifecycleObserver, "this");
        }

        public static void onBackground(KwLifecycleObserver kwLifecycleObserver) {
            Intrinsics.checkNotNullExpressionValue(kwLifecycleObserver, "this");
        }
    }
}
