/*
 * Drives KidH5Activity and its KidH5Fragment against the page served by StandInServer, then feeds
 * JSON bridge calls to invokeMethod and watches what they start. Each test sets up ConfigManager
 * and registers an AddressService under its own name. Tests that open a route also initialise
 * Router, register a lookup for kwh5bridge and set a KwRouter on AppContainer. Bridge effects land
 * on the main looper, so each call is followed by idling it before a started activity or dialog is
 * checked. The tests cover routing, parameter typing, which classes and methods a call may reach,
 * and when the page's localjs interface is attached.
 */
package h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarinex.component.h5.KidH5Activity;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.component.viewmodel.instantpop.HomeLuckTurntableDialog;
import com.quarinex.router.KwRouter;
import com.quarinex.router.Router;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.component.core.AppContainer;
import app.track.AddressService;
import com.haiziwang.base.ServiceLocator;
import cache2.ConfigManager;
import corenet.FakeAddressService;
import stubserver.StandInServer;

/**
 * The web page loads the stand-in server's page; the page's bridge calls open a native screen and the lucky wheel. The bridge
 * reaches only the handler's protocol, and only the app's own pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebPageTest {

    public static class Target extends Activity {
    }

    /**
     * Starts the server once for the whole class; every test then builds page URLs from the
     * app.server system property.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @Test
    public void pageLoadsAndItsBridgeOpensARoute() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigManager.init(app);
        ServiceLocator.register(AddressService.class, FakeAddressService.create(app, "h5-web-page"));
        Router.init(app);
        Router.getInstance().register(route -> "kwh5bridge".equals(route) ? Target.class : null);
        AppContainer.getInstance().setRouter(new KwRouter());
        String url = System.getProperty("app.server") + "/h5/page.html";

        // The activity is only created and started here, so the assertion below shows the URL
        // already reached the WebView before resume.
        ActivityController<KidH5Activity> controller = Robolectric.buildActivity(KidH5Activity.class,
                new Intent(app, KidH5Activity.class).putExtra("key_web_url", url)).create().start();
        KidH5Activity activity = controller.get();
        // The page fragment is taken as the first fragment in the activity's manager.
        KidH5Fragment page = (KidH5Fragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(url, shadowOf(page.getWebview()).getLastLoadedUrl());
        controller.resume();

        // The call names HZWJsHandler.openRouter with one string parameter, key_router_cmd set to
        // kwh5bridge. The registered lookup maps that key to Target, so the started intent must
        // point at Target.
        page.invokeMethod("{\"targetClass\":\"com.quarinex.component.h5.HZWJsHandler\",\"methodName\":\"openRouter\","
                + "\"methodArgsTypes\":\"c,b\",\"parm\":[{\"parmKey\":\"key_router_cmd\",\"parmValue\":\"kwh5bridge\",\"parmClass\":\"s\"}]}");
        // The bridge call takes effect on the main looper, so the queue is drained before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Target.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void bridgeTakesADecimalParameterAndIgnoresAnIntegerTooLargeForAnInt() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigManager.init(app);
        ServiceLocator.register(AddressService.class, FakeAddressService.create(app, "h5-bridge-numbers"));
        Router.init(app);
        Router.getInstance().register(route -> "kwh5bridge".equals(route) ? Target.class : null);
        AppContainer.getInstance().setRouter(new KwRouter());
        KidH5Activity activity = Robolectric.buildActivity(KidH5Activity.class,
                new Intent(app, KidH5Activity.class).putExtra("key_web_url", System.getProperty("app.server") + "/h5/page.html")).setup().get();
        KidH5Fragment page = (KidH5Fragment) activity.getSupportFragmentManager().getFragments().get(0);
        String call = "{\"targetClass\":\"com.quarinex.component.h5.HZWJsHandler\",\"methodName\":\"openRouter\",\"methodArgsTypes\":\"c,b\","
                + "\"parm\":[{\"parmKey\":\"key_router_cmd\",\"parmValue\":\"kwh5bridge\",\"parmClass\":\"s\"},";

        // An extra parameter tagged f with value 1.5 still lets openRouter run and start Target.
        page.invokeMethod(call + "{\"parmKey\":\"ratio\",\"parmValue\":\"1.5\",\"parmClass\":\"f\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Target.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // 99999999999 is larger than Integer.MAX_VALUE (2147483647). Tagged i, it makes the whole
        // call drop, so nothing starts even though the router key is valid.
        page.invokeMethod(call + "{\"parmKey\":\"count\",\"parmValue\":\"99999999999\",\"parmClass\":\"i\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Sets a static flag when its constructor runs, so a test can tell whether a bridge call
     * instantiated a class outside the handler's protocol.
     */
    public static class Probe {
        static boolean created;

        public Probe() {
            created = true;
        }
    }

    /**
     * Shared setup without the router: initialises config, registers an AddressService under the
     * given name, fully sets up a KidH5Activity for the URL and returns its first fragment as the
     * page.
     */
    private KidH5Fragment openPage(String name, String url) {
        Application app = RuntimeEnvironment.getApplication();
        ConfigManager.init(app);
        ServiceLocator.register(AddressService.class, FakeAddressService.create(app, name));
        KidH5Activity activity = Robolectric.buildActivity(KidH5Activity.class,
                new Intent(app, KidH5Activity.class).putExtra("key_web_url", url)).setup().get();
        return (KidH5Fragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void bridgeCallsOnlyTheHandlersProtocol() {
        KidH5Fragment page = openPage("h5-bridge-protocol", System.getProperty("app.server") + "/h5/page.html");
        // Naming Probe as targetClass must not construct it, even though the method name matches a
        // handler method.
        page.invokeMethod("{\"targetClass\":\"h5.WebPageTest$Probe\",\"methodName\":\"openRouter\",\"methodArgsTypes\":\"c,b\"}");
        page.invokeMethod("{\"targetClass\":\"self\",\"methodName\":\"gofinish\"}"); // not an IJsMethod command
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Probe.created);
        // The gofinish call on self must leave the activity running.
        assertFalse(page.getActivity().isFinishing());
    }

    @Test
    public void bridgeStaysWithTheAppsOwnPages() {
        String url = System.getProperty("app.server") + "/h5/page.html";
        KidH5Fragment page = openPage("h5-bridge-hosts", url);
        // the user follows a link to another site, then comes back
        android.webkit.WebViewClient client = shadowOf(page.getWebview()).getWebViewClient();
        // Following the outside link and starting its page must detach localjs, so a foreign page
        // gets no bridge. Starting the app's own URL again must reattach it.
        client.shouldOverrideUrlLoading(page.getWebview(), "https://news.other.org/a.html");
        client.onPageStarted(page.getWebview(), "https://news.other.org/a.html", null);
        assertNull(shadowOf(page.getWebview()).getJavascriptInterface("localjs"));
        client.onPageStarted(page.getWebview(), url, null);
        assertNotNull(shadowOf(page.getWebview()).getJavascriptInterface("localjs"));
    }

    @Test
    public void pageOpensTheLuckyWheel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigManager.init(app);
        ServiceLocator.register(AddressService.class, FakeAddressService.create(app, "h5-lucky-wheel"));
        KidH5Activity activity = Robolectric.buildActivity(KidH5Activity.class,
                new Intent(app, KidH5Activity.class).putExtra("key_web_url", System.getProperty("app.server") + "/h5/page.html")).setup().get();
        KidH5Fragment page = (KidH5Fragment) activity.getSupportFragmentManager().getFragments().get(0);

        page.invokeMethod("{\"targetClass\":\"com.quarinex.component.h5.HZWJsHandler\",\"methodName\":\"openTurntable\","
                + "\"methodArgsTypes\":\"t,b\",\"parm\":[{\"parmKey\":\"cid\",\"parmValue\":\"spring\",\"parmClass\":\"s\"}]}");
        // The wheel shows up as a child fragment of the page only after some delay. The loop polls
        // up to 100 times, 50 ms apart (about 5 s), idling the looper each round.
        HomeLuckTurntableDialog wheel = null;
        for (int i = 0; i < 100 && wheel == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof HomeLuckTurntableDialog) {
                    wheel = (HomeLuckTurntableDialog) child;
                }
            }
            Thread.sleep(50);
        }
        assertNotNull(wheel);
        // The lottery count label on the wheel's view must match the expected text exactly.
        assertEquals("3次", ((TextView) wheel.getView().findViewById(com.quarinex.component.R.id.tv_lottery_count)).getText().toString());
    }
}
