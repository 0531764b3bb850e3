/*
 * Opens FlutterMotherSharePage through the router's kwmothersharepage key and checks its Flutter
 * fragment. Method calls are then fed to that fragment's engine as if they came from Dart, and the
 * native reaction is checked: a router call starts the settings activity, invokeAppShare is
 * answered and ends with the link on the clipboard, and tracker and closePage calls each get a
 * reply. Each test builds a new page through openMotherSharePage.
 */
package shellrest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.component.core.AppContainer;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import stubserver.StandInServer;

/**
 * The Flutter pages: the mother-share page by its route key; a native page the Flutter page asks the router for; a
 * share the Flutter page asks for goes through the app's share.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterPageTest {

    /**
     * Routing and building are separate steps. kwOpenRouter only records a started intent on the
     * base activity, so the helper checks the target class and then builds that intent into an
     * activity itself.
     */
    private static FlutterMotherSharePage openMotherSharePage() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        Activity home = Robolectric.buildActivity(com.quarinex.component.base.KidBaseActivity.class).setup().get();
        assertTrue(AppContainer.getInstance().getRouter().kwOpenRouter(home, "kwmothersharepage", null));
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(FlutterMotherSharePage.class.getName(), started.getComponent().getClassName());
        FlutterMotherSharePage page = Robolectric.buildActivity(FlutterMotherSharePage.class, started).setup().get();
        // Posted setup work runs here, so the fragment is already added when the tests check
        // isAdded.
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
        // The MethodCall is delivered on the named channel the way a call from Dart arrives. The
        // empty callback drops the reply because only the started activity matters here.
        page.getMBaseKidFlutterFragment().getFlutterEngine().getDartExecutor()
                .handleMessageFromDart("com.quarinex.app/router", new MethodCall("openAdditionalPage", args), r -> { });

        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(com.quarinex.ss.ui.mine.activity.SettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void flutterShareGoesThroughTheAppsShare() throws Exception {
        FlutterMotherSharePage page = openMotherSharePage();
        Map<String, Object> args = new HashMap<>();
        args.put("title", "Spring sale");
        args.put("link", "https://w.shop.example/act/9.html");
        List<String> answered = new ArrayList<>();
        page.getMBaseKidFlutterFragment().getFlutterEngine().getDartExecutor()
                .handleMessageFromDart("com.quarinex.flutter/appMethod", new MethodCall("invokeAppShare", args), r -> answered.add("share"));
        // The reply is checked only after idling, so the share handler may answer from posted
        // main-thread work.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("share"), answered);

        // WeChat and QQ are not on this phone: copying the link is the one channel, taken at once
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Polls at most 100 rounds of 20 ms, about two seconds, and runs posted main-thread work
        // each round so the clipboard write can land.
        for (int i = 0; i < 100 && !clipboard.hasPrimaryClip(); i++) { // the link is converted by a request first
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Only the prefix up to '?' is checked: the copied link keeps the original address and
        // gains a query.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("https://w.shop.example/act/9.html?"));
    }

    @Test
    public void flutterCallsToTheAppAreAnswered() throws Exception {
        FlutterMotherSharePage page = openMotherSharePage();
        DartExecutor dart = page.getMBaseKidFlutterFragment().getFlutterEngine().getDartExecutor();
        List<String> answered = new ArrayList<>();
        dart.handleMessageFromDart("com.quarinex.app/moduleTracker", new MethodCall("postClickEvent", new HashMap<String, Object>()), r -> answered.add("click"));
        dart.handleMessageFromDart("com.quarinex.app/moduleTracker", new MethodCall("postExposureEvent", new HashMap<String, Object>()), r -> answered.add("exposure"));
        // These three handlers reply at once, because the answers are checked in call order
        // without idling the looper.
        dart.handleMessageFromDart("com.quarinex.app/router", new MethodCall("closePage", new HashMap<String, Object>()), r -> answered.add("close"));
        assertEquals(Arrays.asList("click", "exposure", "close"), answered);
    }
}
