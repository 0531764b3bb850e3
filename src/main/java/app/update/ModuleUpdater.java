package app.update;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import scene.UpdateScene;

/** The app's update checker, reached through AppContainer.getModuleUpdater(). */
public interface ModuleUpdater {

    /** Checks for a new version in the given scene; the callback is told whether this is the latest version. */
    void checkUpdate(Fragment fragment, UpdateScene scene, Function1<? super Boolean, Unit> callback);

    /** Only checks: the callback is told whether this is the latest version, and no prompt opens. */
    void checkUpdateWithCallback(Fragment fragment, UpdateScene scene, Function1<? super Boolean, Unit> callback);

    int getNotificationIcon();

    int getNotificationTitle();
}
