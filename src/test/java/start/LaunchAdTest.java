package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2;
import com.quarinex.ss.ui.home2.model.LaunchRespModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cache2.ConfigManager;
import home.viewmodel.HomeViewModel;
import stubserver.StandInServer;

/** The home fetches the launch config and keeps it where the launch ad reads it on the next return to the app. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdTest {

    @Test
    public void homeKeepsTheRunningLaunchAds() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(KwHomeActivity2.class, launch).setup();
        LaunchRespModel config = null;
        for (int i = 0; i < 100 && config == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            config = ConfigManager.getMmkvInstance().decodeParcelable(HomeViewModel.KEY_LAUNCH_CONFIG_DATA, LaunchRespModel.class);
        }
        assertNotNull(config);
        assertEquals(1, config.getData().getLaunch_ad().size());
        assertEquals("ad-1", config.getData().getLaunch_ad().get(0).get_id());
    }
}
