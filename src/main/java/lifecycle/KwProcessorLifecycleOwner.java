package lifecycle;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0006\u001a\u00020\u00072\b\b\u0001\u0010\b\u001a\u00020\u0005J\u0006\u0010\t\u001a\u00020\u0007J\u0006\u0010\n\u001a\u00020\u0007J\u0010\u0010\u000b\u001a\u00020\u00072\b\b\u0001\u0010\b\u001a\u00020\u0005R\u0014\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\f", d2 = {"Lcom/quarinex/flutter_component/lifecycle/KwProcessorLifecycleOwner;", "", "()V", "lifecycleObserverList", "Ljava/util/concurrent/CopyOnWriteArrayList;", "Lcom/quarinex/flutter_component/lifecycle/KwLifecycleObserver;", "addObserver", "", "observer", "onBackground", "onForeground", "removeObserver", "flutter_component_release"}, xi = 48)
public final class KwProcessorLifecycleOwner {
    public static final KwProcessorLifecycleOwner INSTANCE = new KwProcessorLifecycleOwner();
    private static final CopyOnWriteArrayList<KwLifecycleObserver> lifecycleObserverList = new CopyOnWriteArrayList<>();

    private KwProcessorLifecycleOwner() {
    }

    public final void addObserver(KwLifecycleObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        lifecycleObserverList.add(observer);
    }

    public final void removeObserver(KwLifecycleObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        lifecycleObserverList.remove(observer);
    }

    public final void dispatchForeground() {
        Iterator<KwLifecycleObserver> it = lifecycleObserverList.iterator();
        while (it.hasNext()) {
            it.next().onForeground();
        }
    }

    public final void dispatchBackground() {
        Iterator<KwLifecycleObserver> it = lifecycleObserverList.iterator();
        while (it.hasNext()) {
            it.next().onBackground();
        }
    }
}
