/*
 * Stateless queries to the package manager.
 */
package utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/** What the package manager knows of this app: its launcher and whether a package or class is installed. */
public final class PackageUtils {

    private PackageUtils() {
    }

    public static String getLauncherActivityName(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Null when the app has no launch intent, or when that intent names no component.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    public static boolean isPackageRegistered(Context context, String packageName) {
        try {
            // The lookup throws NameNotFoundException for an unknown package, and that is turned
            // into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isClassRegistered(Context context, Class<?> activityClass) {
        try {
            // The component is built in this app's own package, so this tells whether the class is
            // declared as one of this app's activities; an undeclared class throws and gives
            // false.
            context.getPackageManager().getActivityInfo(new ComponentName(context, activityClass), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
