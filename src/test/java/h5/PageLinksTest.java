/*
 * Checks how AppInfo.INSTANCE.intercept sorts a web page's links. A URL whose cmd query parameter
 * names a route registered with the Router returns true and starts that screen, with skuid=7
 * passed along as a string extra. A URL without cmd returns false and starts nothing. The router
 * is initialised, the lookup is registered and a KwRouter is set on AppContainer before any
 * intercept call.
 */
package h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.quarinex.component.h5.AppInfo;
import com.quarinex.router.KwRouter;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.component.core.AppContainer;

/** A page's link with a native route opens that screen through the app's router; any other link stays in the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageLinksTest {

    public static class Target extends Activity {
    }

    @Test
    public void cmdLinksOpenNativeScreensOthersStayInThePage() {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app);
        // The lookup answers only for the key kwpagelink and returns null for every other route,
        // so a link naming any other cmd finds no screen.
        Router.getInstance().register(route -> "kwpagelink".equals(route) ? Target.class : null);
        AppContainer.getInstance().setRouter(new KwRouter());

        assertTrue(AppInfo.INSTANCE.intercept(app, "https://w.shop.example/p?cmd=kwpagelink&skuid=7", 0));
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Target.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("skuid"));

        assertFalse(AppInfo.INSTANCE.intercept(app, "https://w.shop.example/article.html", 0));
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
