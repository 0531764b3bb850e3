/*
 * Follows a routed scan command from a KidBaseActivity through the camera permission. First the
 * explanation dialog appears under "permission_dialog_tag", then the system camera request
 * follows. Once the fragment tagged "RxPermissions" is told the camera was granted, the scan
 * activity starts and the explanation is removed. Each wait is a bounded loop that sleeps and then
 * runs the main looper.
 */
package componentcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.scan.activity.KwQrAndBarcodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StandInServer;

/** A first ask for a permission explains it while the system asks; once granted, the explanation goes and the job goes on. */
@RunWith(RobolectricTestRunner.class)
public class PermissionAskTest {

    @Test
    public void scanCommandExplainsTheCameraThenOpensTheScanScreenOnceGranted() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        KidBaseActivity home = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        // The command reaches the router in the URL's cmd parameter, with the value kwqrhome.
        RouterLauncher.openUrl(home, "https://www.shop.example?cmd=kwqrhome");
        ShadowLooper.idleMainLooper();
        // The explanation is already showing right after routing, before the loop below waits for
        // a permission request.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("permission_dialog_tag"));

        // Up to 50 rounds of 50 ms, ending once the shadow records a permission request.
        for (int i = 0; i < 50 && Shadows.shadowOf(home).getLastRequestedPermission() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull(Shadows.shadowOf(home).getLastRequestedPermission());
        Fragment asking = home.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        // Granting in the shadow application first means later permission checks pass as well as
        // the callback below.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Delivers the answer straight to the RxPermissions fragment, as the system would after
        // the user grants the camera.
        asking.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent opened = null;
        // Polls up to 50 times; getNextStartedActivity takes the intent off the queue, so the loop
        // stops on the first non-null one it gets.
        for (int i = 0; i < 50 && opened == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            opened = Shadows.shadowOf(home).getNextStartedActivity();
        }
        assertEquals(KwQrAndBarcodeActivity.class.getName(), opened.getComponent().getClassName());
        // The explanation dialog is gone once the permission has been granted.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("permission_dialog_tag"));
    }
}
