/*
 * Opens each web screen through the Router by its route key, launches the started intent with
 * StartRoutes and inspects the KidH5Fragment's WebView and its localjs interface. Setup starts the
 * in-process server, agrees to the policy on AppContext and points screens at the server's
 * /h5/page.html. Teardown closes every screen launched through StartRoutes. Several tests call
 * localjs methods by reflection, as page script would, then idle or poll the main looper. After
 * that they check the finishing state, a returned value, a toast or the events posted on the bus.
 */
package h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.component.R;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.eventbus.AuthCompleteEvent;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.LogoutEvent;
import com.quarinex.component.h5.KidH5EnterMmzActivity;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.component.h5.KwH5KeyboardActivity;
import com.quarinex.router.Router;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.ui.h5.CutScreenH5Activity;
import com.quarinex.ss.ui.h5.H5Activity;
import com.quarinex.ss.ui.h5.WebShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import start.StartRoutes;
import stubserver.StandInServer;

/**
 * The web screens by their route keys: kwh5, kwh5_share and kwh5keyboard load their page; a page's kwtarget=blank link
 * opens a new one (and a kremove=1 page closes); kwcutscreen hands the page the screenshot it was opened with; a page's
 * pictures are saved to the album. The shop-owner onboarding page: abandoning it tells the sign-in it failed and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    private Application app;
    private String page;

    /**
     * Runs before each test; the cast needs the test application to be an AppContext.
     */
    @Before
    public void start() throws Exception {
        StandInServer.startInProcess();
        app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        page = System.getProperty("app.server") + "/h5/page.html";
    }

    @After
    public void close() {
        StartRoutes.closeAll();
    }

    /**
     * Overwrites key_web_url in the given bundle with the server page, opens the route on the
     * application context and launches the intent the router started. Callers therefore pass only
     * route-specific extras.
     */
    private Activity open(String route, Bundle extras) throws Exception {
        extras.putString("key_web_url", page);
        Router.getInstance().build(route).withBundle(extras).open(app);
        return StartRoutes.launch(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Assumes the screen is a FragmentActivity whose first fragment is the KidH5Fragment hosting
     * the page.
     */
    private static WebView webView(Activity screen) {
        return ((KidH5Fragment) ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0)).getWebview();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void webRoutesLoadTheirPage() throws Exception {
        // Each row pairs a route key with the activity class it must resolve to.
        Object[][] routes = {{"kwh5", H5Activity.class}, {"kwh5_share", WebShareActivity.class}, {"kwh5keyboard", KwH5KeyboardActivity.class}};
        for (Object[] route : routes) {
            Bundle extras = new Bundle();
            extras.putString("key_web_url", page);
            Router.getInstance().build((String) route[0]).withBundle(extras).open(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) route[1]).getName(), intent.getComponent().getClassName());
            // Built by hand from the router's intent rather than through open, so the lifecycle
            // can stop at start; the unchecked cast here is why the method suppresses warnings.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity((Class<? extends Activity>) route[1], intent).create().start();
            assertEquals(page, shadowOf(webView(screen.get())).getLastLoadedUrl()); // before the page is told it appears
            // Each screen is taken through the rest of its lifecycle and destroyed before the next
            // route is opened.
            screen.resume().pause().stop().destroy();
        }
    }

    @Test
    public void pageGoBackTakesTheDefaultBackStep() throws Exception {
        Activity screen = open("kwh5", new Bundle());
        Object localjs = shadowOf(webView(screen)).getJavascriptInterface("localjs");
        // goBack is looked up on the runtime class of the registered object and made accessible,
        // because that class may not be accessible from this package.
        Method goBack = localjs.getClass().getMethod("goBack");
        goBack.setAccessible(true);
        goBack.invoke(localjs); // the page's own back hands over: no history, so it closes
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blankTargetLinkOpensANewPageAndClosesAKremovePage() throws Exception {
        Bundle extras = new Bundle();
        // kremove=1 in this screen's own URL is what makes it close once it opens a blank-target
        // link.
        extras.putString("key_web_url", page + "?kremove=1");
        Router.getInstance().build("kwh5").withBundle(extras).open(app);
        ActivityController<H5Activity> screen = Robolectric.buildActivity(H5Activity.class, shadowOf(app).getNextStartedActivity()).create().start();
        WebView view = webView(screen.get());
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();

        assertFalse(client.shouldOverrideUrlLoading(view, page + "?next=1")); // a plain link stays in the page
        assertFalse(screen.get().isFinishing());
        // A kwtarget=blank URL is taken over (true) and opened in a new H5Activity, with the same
        // URL passed as key_web_url.
        assertTrue(client.shouldOverrideUrlLoading(view, page + "?kwtarget=blank"));
        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page + "?kwtarget=blank", opened.getStringExtra("key_web_url"));
        // The close of the kremove page shows only after the main looper is idled.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.get().isFinishing());
        screen.resume().pause().stop().destroy();
    }

    @Test
    public void cutScreenHandsThePageItsScreenshot() throws Exception {
        // A 12 by 7 JPEG is written to the cache dir and passed as photo_path_url; the width read
        // back later identifies it.
        File shot = new File(app.getCacheDir(), "cut.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(12, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Bundle extras = new Bundle();
        extras.putString("photo_path_url", shot.getPath());
        Activity screen = open("kwcutscreen", extras);
        assertEquals(CutScreenH5Activity.class, screen.getClass());

        // as the page's script asks: window.localjs.invokeNativeSyncMethod(...)
        Object localjs = shadowOf(webView(screen)).getJavascriptInterface("localjs");
        Method sync = localjs.getClass().getMethod("invokeNativeSyncMethod", String.class);
        sync.setAccessible(true);
        // getItem with key cut_screen_feedback returns the picture as Base64. Decoding it and
        // reading width 12 shows the file from photo_path_url came back.
        String base64 = (String) sync.invoke(localjs, "{\"targetClass\":\"com.quarinex.component.h5.HZWJsHandler\","
                + "\"methodName\":\"getItem\",\"methodArgsTypes\":\"t,b\","
                + "\"parm\":[{\"parmKey\":\"key\",\"parmValue\":\"cut_screen_feedback\",\"parmClass\":\"s\"}]}");
        byte[] jpeg = Base64.decode(base64, Base64.DEFAULT);
        assertEquals(12, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
    }

    @Test
    public void pageSavesItsPicturesToTheAlbum() throws Exception {
        // Both storage permissions are granted and a media provider that accepts any image is
        // registered under the media authority, so the save has somewhere to write.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(albumupload.WebPreviewDownloadTest.MediaStoreTakingAnyImage.class, "media");
        Activity screen = open("kwh5", new Bundle());
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The picture is passed inline as a PNG data URL, so nothing has to be downloaded.
        String picture = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);

        // as the page's script asks: window.localjs.saveImagesWithQr(...)
        Object localjs = shadowOf(webView(screen)).getJavascriptInterface("localjs");
        Method save = localjs.getClass().getMethod("saveImagesWithQr", String.class);
        save.setAccessible(true);
        save.invoke(localjs, "[{\"imageUrl\":\"" + picture + "\"}]");
        // The save finishes asynchronously. The loop polls up to 50 times, 100 ms apart, idling
        // the looper until a toast appears, and that toast must carry the success text.
        for (int i = 0; i < 50 && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("保存到系统相册成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Records AuthCompleteEvent and LogoutEvent in the order received, so the test can check both
     * their count and their order.
     */
    public static class Listener {
        final List<Object> events = new ArrayList<>();

        public void onEventMainThread(AuthCompleteEvent event) {
            events.add(event);
        }

        public void onEventMainThread(LogoutEvent event) {
            events.add(event);
        }
    }

    @Test
    public void abandoningTheOnboardingTellsTheSignInAndLogsOut() throws Exception {
        // startActivity is given a set-up KidBaseActivity; the intent it starts is then launched
        // as the onboarding screen.
        Activity from = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        KidH5EnterMmzActivity.startActivity(from, true);
        Activity onboarding = StartRoutes.launch(shadowOf(from).getNextStartedActivity());
        Listener listener = new Listener();
        EventBusHelper.register(listener);
        try {
            // Back first shows a ConfirmDialog instead of closing, and the screen must keep
            // running until the dialog's sure button is clicked.
            onboarding.onBackPressed();
            ShadowLooper.idleMainLooper();
            ConfirmDialog confirm = (ConfirmDialog) ((FragmentActivity) onboarding).getSupportFragmentManager().getFragments()
                    .stream().filter(f -> f instanceof ConfirmDialog).findFirst().get();
            assertFalse(onboarding.isFinishing());
            confirm.getDialog().findViewById(R.id.tv_sure).performClick();
            ShadowLooper.idleMainLooper();
        } finally {
            // Unregistering in finally keeps the listener off the bus even if the dialog lookup
            // throws.
            EventBusHelper.unregister(listener);
        }
        assertTrue(onboarding.isFinishing());
        // Exactly two events are expected: first an AuthCompleteEvent with isComplete false, then
        // a LogoutEvent.
        assertEquals(2, listener.events.size());
        assertFalse(((AuthCompleteEvent) listener.events.get(0)).isComplete());
        assertTrue(listener.events.get(1) instanceof LogoutEvent);
    }
}
