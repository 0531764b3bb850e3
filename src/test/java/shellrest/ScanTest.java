/*
 * Drives the scan screen under Robolectric. Each test starts StandInServer, reaches
 * KwQrAndBarcodeActivity through the app's router from a bare base activity, then acts on the
 * screen while letting the main looper and real time run until a result shows. The first test
 * types barcodes: a known one must start H5Activity with the product and the current store, and an
 * unknown one must toast and start nothing. The second test feeds scan results in directly: a
 * store code finishes the screen with RESULT_OK and rewrites the current store preference, and the
 * same code with another tskey leaves the screen open.
 */
package shellrest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.appshell.R;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.scan.model.KwScanResult;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.scan.activity.KwQrAndBarcodeActivity;
import com.quarinex.ss.ui.h5.H5Activity;
import com.quarinex.ss.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.track.AddressService;
import stubserver.StandInServer;

/** The scan screen, opened by the app's kwqrhome command: a typed barcode opens its product in the current store; a store's code binds the store. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Polls up to 50 rounds, each idling the looper 100 ms and sleeping 100 ms of real time, so
     * that a start caused by background work is caught within about ten seconds.
     */
    private static Intent waitForStart(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        throw new AssertionError("nothing opened");
    }

    /**
     * The policy is agreed first because, as AppStarter notes, the app registers its routes only
     * after that; the camera permission is granted up front.
     */
    private static KwQrAndBarcodeActivity openScanScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity home = Robolectric.buildActivity(com.quarinex.component.base.KidBaseActivity.class).setup().get();
        RouterLauncher.openUrl(home, "https://www.shop.example?cmd=kwqrhome");
        // One second of looper time lets the router's start be recorded; the scan activity is then
        // built from that very intent so it gets the router's extras.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(KwQrAndBarcodeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(KwQrAndBarcodeActivity.class, started).setup().get();
    }

    @Test
    public void typedBarcodeOpensItsProductInTheCurrentStore() throws Exception {
        StandInServer.startInProcess();
        // The stored value is code then name, joined by a bar; the product link below is expected
        // to carry this 8001 as its entityid.
        AppPreferences.setCurrentStoreNameCode("8001|Riverside");
        KwQrAndBarcodeActivity scan = openScanScreen();

        scan.findViewById(R.id.change_tv).performClick();
        ((EditText) scan.findViewById(R.id.barcode_et)).setText("6901234567892");
        scan.findViewById(R.id.ok_tv).performClick();

        Intent product = waitForStart(scan);
        assertEquals(H5Activity.class.getName(), product.getComponent().getClassName());
        // The link may hold the query encoded or plain, so either form passes; the URI is the
        // failure message.
        assertTrue(product.toUri(0), product.toUri(0).contains("skuid%3D5001%26entityid%3D8001")
                || product.toUri(0).contains("skuid=5001&entityid=8001"));

        ((EditText) scan.findViewById(R.id.barcode_et)).setText("6900000000000");
        scan.findViewById(R.id.ok_tv).performClick();
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertEquals("no product has this barcode in the store", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void aStoreCodeBindsThatStoreAndAnotherCodeDoesNot() throws Exception {
        StandInServer.startInProcess();
        ServiceLocator.get(AddressService.class).saveUserInfo(2, "{\"uid\":\"u5\",\"skey\":\"sk5\"}");
        KwQrAndBarcodeActivity scan = openScanScreen();

        KwScanResult code = new KwScanResult();
        code.setScanQrcode(true);
        // onScanResult is called directly, skipping the camera, with a code carrying tskey,
        // storeCode, deviceSn and storeName.
        code.setScanContent("https://w.shop.example/?cmd=kwstoreqr&tskey=k-8002&storeCode=8002&deviceSn=d1&storeName=Hillside");
        scan.onScanResult(code);
        for (int i = 0; i < 50 && !scan.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(scan).getResultCode());
        assertEquals("8002", Shadows.shadowOf(scan).getResultIntent().getStringExtra("store_code"));
        // After binding, the preference holds the code, the name and two more fields.
        assertEquals("8002|Hillside|1|1", AppPreferences.getCurrentStoreNameCode());

        KwQrAndBarcodeActivity again = openScanScreen();
        // Only the tskey differs, and nothing can signal that the screen stays open, so the loop
        // below runs a fixed 30 rounds before checking.
        code.setScanContent("https://w.shop.example/?cmd=kwstoreqr&tskey=wrong&storeCode=8002&deviceSn=d1&storeName=Hillside");
        again.onScanResult(code);
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(!again.isFinishing());
    }
}
