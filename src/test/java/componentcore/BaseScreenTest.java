/*
 * Checks KidBaseActivity in two ways. A raised system font scale is reset to 1.0, and openLogin
 * shows a ConfirmDialog whose confirm button routes "login", carrying the event id, through the
 * router set on AppContainer. The second test cuts the network in the connectivity shadow and
 * delivers a connectivity broadcast by hand. It then expects the offline banner as the last child
 * of the content view.
 */
package componentcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.util.networkstate.NetworkChangedReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.component.core.AppContainer;
import function.IKWRouter;

/** Base screens: text ignores the system font size, the "logged in elsewhere" prompt opens route login, going offline shows the banner. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseScreenTest {

    @Test
    public void fontScaleIsFixedAndReLoginPromptOpensLogin() {
        // Set before the activity is built, so the 1.3 scale is in the configuration the activity
        // starts with.
        RuntimeEnvironment.setFontScale(1.3f);
        List<String> opened = new ArrayList<>();
        List<Bundle> extras = new ArrayList<>();
        // A recording router: the Bundle overload logs each command and its extras and reports
        // success, while the event-id overload declines.
        AppContainer.getInstance().setRouter(new IKWRouter() {
            @Override
            public boolean kwOpenRouter(Context context, String cmd, Bundle bundle) {
                opened.add(cmd);
                extras.add(bundle);
                return true;
            }

            @Override
            public boolean kwOpenRouter(Context context, String url, int eventId) {
                return false;
            }
        });
        KidBaseActivity page = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        // A delta of 0 demands exactly 1.0, despite the 1.3 set above.
        assertEquals(1.0f, page.getResources().getConfiguration().fontScale, 0f);

        // 7 is the event id expected back in the bundle under "eventid"; the 401 is not checked
        // here.
        page.openLogin(7, 401);
        ShadowLooper.idleMainLooper();
        // The prompt is taken as fragment 0, so it must be the first fragment the activity holds.
        ConfirmDialog prompt = (ConfirmDialog) page.getSupportFragmentManager().getFragments().get(0);
        prompt.getDialog().findViewById(com.quarinex.component.R.id.tv_sure).performClick();
        assertEquals("login", opened.get(0));
        assertEquals(7, extras.get(0).getInt("eventid"));
    }

    @Test
    public void offlineBannerShowsWhenTheNetworkGoes() {
        KidBaseActivity page = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Together with the next line, this makes the shadow report no active network, which is
        // the offline state the receiver reads.
        org.robolectric.Shadows.shadowOf(cm).setDefaultNetworkActive(false);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        // Android hands a receiver that an activity registered (NetworkMonitor) that activity
        new NetworkChangedReceiver().onReceive(page, new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        ViewGroup content = page.findViewById(android.R.id.content);
        // The banner is expected as the content view's last child, that is, added after the
        // activity's own layout.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertNotNull(banner);
        assertTrue(banner.getVisibility() == View.VISIBLE);
        assertEquals(page.getString(com.quarinex.component.R.string.base_internet_is_down), ((android.widget.TextView) banner).getText().toString());
    }
}
