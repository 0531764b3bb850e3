package shellrest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.quarinex.flutter.page.FlutterMotherShareFragment;
import com.quarinex.flutter.page.FlutterMotherSharePage;
import com.quarinex.ss.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import app.component.core.AppContainer;
import io.flutter.plugin.common.MethodCall;
import stubserver.StandInServer;

/** The Flutter pages: the mother-share page by its route key; a native page the Flutter page asks the router for. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPageTest {

    private static FlutterMotherSharePage openMotherSharePage() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        Activity home = Robolectric.buildActivity(com.quarinex.component.base.KidBaseActivity.class).setup().get();
        assertTrue(AppContainer.getInstance().getRouter().kwOpenRouter(home, "kwmothersharepage", null));
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(FlutterMotherSharePage.class.getName(), started.getComponent().getClassName());
        FlutterMotherSharePage page = Robolectric.buildActivity(FlutterMotherSharePage.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void motherSharePageShowsItsFlutterPage() throws Exception {
        FlutterMotherSharePage page = openMotherSharePage();
        assertTrue(page.getMBaseKidFlutterFragment() instanceof FlutterMotherShareFragment);
        assertTrue(page.getMBaseKidFlutterFragment().isAdded());
        assertEquals("kwmothersharepage", page.getMBaseKidFlutterFragment().getUrl());
    }

    @Test
    public void flutterAsksTheRouterForANativePage() throws Exception {
        FlutterMotherSharePage page = openMotherSharePage();
        Map<String, Object> args = new HashMap<>();
        args.put("pageName", "kwsetting");
        args.put("param", new HashMap<String, Object>());
        page.getMBaseKidFlutterFragment().getFlutterEngine().getDartExecutor()
                .handleMessageFromDart("com.quarinex.app/router", new MethodCall("openAdditionalPage", args), r -> { });

        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(com.quarinex.ss.ui.mine.activity.SettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
