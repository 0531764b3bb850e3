package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.kwmodulesearch.activity.result.KwMixedSearchResultActivity;
import com.quarinex.appshell.R;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cache2.ConfigManager;
import stubserver.StandInServer;

/**
 * The first start asks for the consent: disagreeing leaves, agreeing keeps the flag and shows home. Home opens the
 * deep link it was started with once it is ready, shows the launch config's tabs with their pictures, and quits on the
 * second back press.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static Activity launch(Application app) throws Exception {
        Activity home = StartRoutes.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        await(() -> home.findViewById(R.id.splash_tv_agree) != null);
        return home;
    }

    @Test
    public void consentDisagreeLeavesAgreeShowsHome() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        Activity first = launch(app);
        first.findViewById(R.id.splash_tv_disagree).performClick();
        assertTrue(first.isFinishing());
        assertEquals("", ConfigManager.SharedPrefs.getString(AppContext.KEY_AGREE_POLICY, ""));

        Activity second = launch(app);
        second.findViewById(R.id.splash_tv_agree).performClick();
        await(() -> second.findViewById(R.id.splash_tv_agree) == null);
        assertEquals("1", ConfigManager.SharedPrefs.getString(AppContext.KEY_AGREE_POLICY, ""));
        assertEquals(View.VISIBLE, second.findViewById(R.id.fl_home_container).getVisibility());
        assertNull(second.findViewById(R.id.splash_tv_agree));
    }

    @Test
    public void homeOpensItsLinkAndQuitsOnTheSecondBack() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // a link from another app, in the app's scheme, reaches home through the manifest
        Activity home = StartRoutes.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("quarinex://w.shop.example/s?cmd=kwmixsearchresult&keyword=milk")).setPackage(app.getPackageName()));
        assertEquals(KwHomeActivity2.class, home.getClass());
        Intent[] opened = new Intent[1];
        String result = KwMixedSearchResultActivity.class.getName();
        // the update check may open its screen first
        await(() -> (opened[0] = Shadows.shadowOf(home).getNextStartedActivity()) != null
                && result.equals(opened[0].getComponent().getClassName()));
        assertEquals(KwMixedSearchResultActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("milk", opened[0].getStringExtra("keyword"));

        // the bottom tabs are the launch config's four, not the three built-in ones
        ViewGroup tabs = home.findViewById(com.quarinex.kwmoduleopenness.R.id.tab_view);
        assertEquals(4, tabs.getChildCount());
        // each shows the stand-in's pictures: the chosen (first) tab its own
        ImageView chosen = tabs.getChildAt(0).findViewById(com.quarinex.kwmoduleopenness.R.id.iv_image);
        ImageView other = tabs.getChildAt(1).findViewById(com.quarinex.kwmoduleopenness.R.id.iv_image);
        await(() -> chosen.getDrawable() != null && other.getDrawable() != null);
        assertNotEquals(((BitmapDrawable) chosen.getDrawable()).getBitmap().getPixel(0, 0),
                ((BitmapDrawable) other.getDrawable()).getBitmap().getPixel(0, 0));

        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
