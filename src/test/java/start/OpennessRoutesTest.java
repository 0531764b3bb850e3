package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.kwmoduleopenness.activity.OpenHomeActivity;
import com.quarinex.kwmoduleopenness.activity.OpenProductDetailActivity;
import com.quarinex.kwmoduleopenness.open2.fragment.OpenHomeFragmentV2;
import com.quarinex.router.Router;
import com.quarinex.ss.app.AppContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.track.AddressService;
import corenet.FakeAddressService;
import stubserver.StandInServer;

/** The openness route table: the share-to-earn home by its key, a product link from it, the home page. */
@RunWith(RobolectricTestRunner.class)
public class OpennessRoutesTest {

    /**
     * Runs once for the class, before any test method.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @Test
    public void tableOpensTheShareToEarnScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // Registered before the screen is launched, under a fixed device id.
        ServiceLocator.register(AddressService.class, FakeAddressService.create(app, "device-41"));

        Activity home = StartRoutes.launch(StartRoutes.intentFor(app, "openness", ""));
        assertEquals(OpenHomeActivity.class, home.getClass());

        // cmd=zbproductdetail picks the route, and skuid=3001 is expected back as a string extra
        // of the started intent.
        RouterLauncher.openUrl(home, "https://w.shop.example?cmd=zbproductdetail&skuid=3001");
        Intent detail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(OpenProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3001", detail.getStringExtra("skuid"));

        // Here open returns the target object itself, a fragment, and starts no activity.
        assertTrue(Router.getInstance().build("openness/zb_home").open(app) instanceof OpenHomeFragmentV2);
    }
}
