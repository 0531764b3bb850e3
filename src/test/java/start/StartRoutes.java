package start;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quarinex.router.Router;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the start command and the tests: open an intent's activity as Android would, follow the started ones. */
public final class StartRoutes {
    /** The screens launch opened in the current test (its application), for closeAll. */
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();
    private static Context openedIn;

    private StartRoutes() {
    }

    /**
     * The intent the app's own router makes for a route key (or URL) with extras "k=v,k=v": the router opens it and
     * the intent it started is returned. The router exists once the app has started, i.e. after the policy consent.
     */
    public static Intent intentFor(Context context, String route, String extras) {
        Bundle bundle = new Bundle();
        for (String pair : extras.split(",")) {
            int i = pair.indexOf('=');
            if (i > 0) bundle.putString(pair.substring(0, i), pair.substring(i + 1));
        }
        Router.getInstance().build(route).withBundle(bundle).open(context);
        Intent intent = Shadows.shadowOf((Application) context.getApplicationContext()).getNextStartedActivity();
        if (intent == null) throw new IllegalStateException("the router opened no screen for " + route);
        return intent;
    }

    /** Creates, starts and resumes the activity the intent resolves to in the manifest. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        if (openedIn != app) OPENED.clear(); // an earlier test's screens, whose environment Robolectric has reset
        openedIn = app;
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        String name = info != null ? info.activityInfo.name : intent.getComponent().getClassName();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /**
     * Destroys, newest first, the screens launch opened in this test, as leaving them would: they unregister from the
     * event bus. Tests whose screens take events that later tests send call it after each test.
     */
    public static void closeAll() {
        if (openedIn == org.robolectric.RuntimeEnvironment.getApplication()) {
            for (int i = OPENED.size() - 1; i >= 0; i--) OPENED.get(i).close();
        }
        OPENED.clear();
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
