/*
 * Starts the app against the in-process server and signs a user in. It then opens the "kwh5" route
 * on a page that the float configuration names. It waits for the float icon to be added and checks
 * that tapping it starts an activity with the icon's link. close() closes launched activities and
 * logs out afterwards, so the sign-in does not reach other tests.
 */
package componentviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.R;
import com.quarinex.component.h5.KidH5Activity;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.track.AddressService;
import start.StartRoutes;
import stubserver.StandInServer;

/** A web page the float config names shows the signed-in user's baby icon, whose tap opens the icon's link. */
@RunWith(RobolectricTestRunner.class)
public class FloatIconTest {

    @After
    public void close() {
        StartRoutes.closeAll();
        AccountManager.getInstance().logout();
    }

    @Test
    public void configuredPageShowsTheBabyIconThatOpensItsLink() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // The icon belongs to a signed-in user, so user info is stored before the page opens.
        ServiceLocator.get(AddressService.class).saveUserInfo(2, "{\"uid\":\"u-float-2\",\"skey\":\"sk-float\"}");
        // The web link is passed as the route's key_web_url parameter; its query is part of the
        // address the config is matched against.
        KidH5Activity web = (KidH5Activity) StartRoutes.launch(StartRoutes.intentFor(app, "kwh5",
                "key_web_url=https://w.shop.example/activity/summer.html?from=home"));

        View icon = null;
        // Up to 100 passes, each advancing the main clock 100 ms and sleeping 50 ms, about 5 s of
        // real time.
        for (int i = 0; i < 100 && icon == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            icon = web.findViewById(R.id.iv_float_icon);
        }
        assertNotNull(icon);
        icon.performClick();
        // The tap only records a started intent on the activity's shadow; the link is read from
        // that intent's key_web_url extra.
        Intent opened = Shadows.shadowOf(web).getNextStartedActivity();
        assertEquals("https://w.shop.example/baby/growth.html", opened.getStringExtra("key_web_url"));
    }
}
