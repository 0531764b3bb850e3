package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarinex.appshell.R;
import com.quarinex.router.AbstractRouter;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.ui.h5.H5Activity;
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2;
import com.quarinex.ss.ui.home2.model.LaunchRespModel;
import com.quarinex.ss.ui.home2.util.KwHomeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.stream.IntStream;

import app.home.LaunchPeriodHelper;
import cache2.ConfigManager;
import home.viewmodel.HomeViewModel;
import stubserver.StandInServer;

/**
 * The home fetches the launch config and keeps it where the launch ad reads it on the next return to the app; after
 * more than an hour away the ad shows its countdown and a tap opens its link. app.home is instrumented so that the
 * launch period helper reads the clock the test moves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.home")
public class LaunchAdTest {

    @Test
    public void homeKeepsTheRunningLaunchAdsAndShowsThemAfterAnHourAway() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<KwHomeActivity2> controller = Robolectric.buildActivity(KwHomeActivity2.class, launch).setup();
        LaunchRespModel config = null;
        for (int i = 0; i < 100 && config == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            config = ConfigManager.getMmkvInstance().decodeParcelable(HomeViewModel.KEY_LAUNCH_CONFIG_DATA, LaunchRespModel.class);
        }
        assertNotNull(config);
        assertEquals(1, config.getData().getLaunch_ad().size());
        assertEquals("ad-1", config.getData().getLaunch_ad().get(0).get_id());

        controller.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        KwHomeActivity2 home = controller.restart().resume().get();
        TextView skip = null;
        for (int i = 0; i < 100 && (skip == null || skip.length() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            Fragment ad = home.getSupportFragmentManager().findFragmentByTag(LaunchPeriodHelper.launchAdFragmentTag);
            skip = ad == null || ad.getView() == null ? null : ad.getView().findViewById(R.id.launch_tv_skip);
        }
        String left = skip.getText().toString(); // the ad's 3 seconds counting down
        assertTrue(left, IntStream.rangeClosed(1, 3).anyMatch(n -> left.equals(app.getString(R.string.splash_last_time, n))));
        ((View) skip.getParent()).findViewById(R.id.launch_iv_click_ad).performClick();
        ShadowLooper.idleMainLooper();
        Intent page = Shadows.shadowOf(home).getNextStartedActivity();
        while (page != null && !H5Activity.class.getName().equals(page.getComponent().getClassName())) {
            page = Shadows.shadowOf(home).getNextStartedActivity(); // the update check may open its screen first
        }
        assertTrue(page.getStringExtra(AbstractRouter.encodedConstant).startsWith("https://m.shop.example/gift?cmd=kwh5"));
    }

    /** An ad whose start date is empty runs up to its end date: the empty bound is left open. */
    @Test
    public void anEmptyStartDateLeavesTheRangeOpen() {
        assertTrue(KwHomeUtils.INSTANCE.hitDateRange("", "2999/01/01 00:00:00"));
    }
}
