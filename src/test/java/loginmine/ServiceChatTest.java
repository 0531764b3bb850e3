/*
 * Checks that the router turns a link whose cmd is kwservice into a start of H5Activity, carrying
 * the service chat's address in key_web_url.
 */
package loginmine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.ui.h5.H5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import start.StartRoutes;
import stubserver.StandInServer;

/** A link with cmd `kwservice` opens the customer-service chat page (ImChatLauncher) through the app's router. */
@RunWith(RobolectricTestRunner.class)
public class ServiceChatTest {

    @Test
    public void serviceCommandOpensTheServiceChat() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // A plain KidBaseActivity gives openUrl an activity to start from; the started intent is
        // read from its shadow after idling.
        Activity from = StartRoutes.launch(new Intent(app, KidBaseActivity.class));
        RouterLauncher.openUrl(from, "https://w.shop.example/?cmd=kwservice");
        ShadowLooper.idleMainLooper();
        Intent chat = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), chat.getComponent().getClassName());
        // The chat address is compared in full, including its pageSource and appCode query values.
        assertEquals("http://im.chat.example/r.html?pageSource=020302&appCode=YOUR_APP_CODE", chat.getStringExtra("key_web_url"));
    }
}
