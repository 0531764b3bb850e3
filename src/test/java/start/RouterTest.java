/*
 * Builds the router alone on a plain Application, without the started app or its degrade service,
 * and registers lookups that map route keys to a local Target activity. The first test adds an
 * interceptor to the shared list that interrupts one key, then checks a URL route, the blocked key
 * and an unknown key; it clears the list at the end, as that list is static and would reach later
 * tests. The second checks how request flags merge, the third that Router.init loads the module
 * tables.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.quarinex.kwmoduleopenness.notice.activity.OpenMessageCenterActivity;
import com.quarinex.router.KwRouter;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import core.ProxyCacheManager;

/** The router's rules: a URL's cmd= names the route and its query becomes extras; interceptors may stop a route. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterTest {

    /**
     * An empty activity the lookups return, so a started intent can be matched by its class name.
     */
    public static class Target extends Activity {
    }

    @Test
    public void routesByCmdWithQueryAsExtrasAndInterceptorsMayStop() {
        Application app = RuntimeEnvironment.getApplication();
        new KwRouter.Builder().setApplication(app).build(); // the router alone, without a started app's degrade service
        // The lookup returns null for every other key, which is how kwunknown ends with no target.
        Router.getInstance().register(route -> "kwtarget".equals(route) || "kwblocked".equals(route) ? Target.class : null);
        ProxyCacheManager.interceptorList.add((context, request, callback) -> {
            // onInterrupt ends the request so nothing is started; any other key goes on through
            // onContinue.
            if ("kwblocked".equals(request.getDestinationKey())) callback.onInterrupt(null);
            else callback.onContinue(request);
        });

        Router.getInstance().build("https://m.example.com/page?cmd=kwtarget&skuid=42").open(app);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Target.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("skuid"));

        Router.getInstance().build("kwblocked").open(app);
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        // With no target, open returns null and starts nothing.
        assertNull(Router.getInstance().build("kwunknown").open(app));
        ProxyCacheManager.interceptorList.clear();
    }

    /** Flags a request sets still get a new task when the application opens the screen, as it has no task of its own. */
    @Test
    public void requestFlagsFromTheApplicationKeepANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        new KwRouter.Builder().setApplication(app).build();
        Router.getInstance().register(route -> "kwtarget".equals(route) ? Target.class : null);
        Router.getInstance().build("kwtarget").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).open(app);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        // The request's CLEAR_TOP is kept and NEW_TASK is added to it, not put in its place.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }

    @Test
    public void moduleRouteTablesNameTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // Router.init is used instead of the builder, and mmz_message resolves with no register
        // call in this test.
        Router.init(app);
        Router.getInstance().build("https://m.shop.example/message?cmd=mmz_message").open(app);
        assertEquals(OpenMessageCenterActivity.class.getName(),
                Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
