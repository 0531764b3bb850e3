package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Helpers of the start command and the tests: open an intent's activity as Android would, follow the started ones. */
public final class StartRoutes {
    private StartRoutes() {
    }

    /** The intent the app's own router makes for a route key; filled in by the start part. */
    static Intent intentFor(Context context, String route, String extras) {
        throw new IllegalStateException("route keys need the app's router");
    }

    /** Creates, starts and resumes the activity the intent resolves to in the manifest. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        String name = info != null ? info.activityInfo.name : intent.getComponent().getClassName();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** Follows the activities each screen started, as the system would bring them to the front. */
    public static Activity topActivity(Activity activity) throws ClassNotFoundException {
        for (int i = 0; i < 5; i++) {
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null && next.getPackage() == null) return activity;
            activity = launch(next);
        }
        return activity;
    }
}
