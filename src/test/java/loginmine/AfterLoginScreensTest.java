/*
 * Opens the screens shown after login through the Router and checks what they display. open agrees
 * to the policy, passes invite=INV1, opens the route on the application and launches the resulting
 * intent with StartRoutes. list walks the view tree to find the screen's RecyclerView. The success
 * screen fills its adapter later, so the test polls until items appear, then logs out before
 * checking them.
 */
package loginmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.appshell.R;
import com.quarinex.applogin.activity.LoginHasRegisterActivity;
import com.quarinex.applogin.activity.LoginSuccessActivity;
import com.quarinex.applogin.model.LoginSuccessBannerModelResp;
import com.quarinex.applogin.model.PriorityOneModel;
import com.quarinex.applogin.model.RmdStaffModel;
import com.quarinex.router.Router;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import start.StartRoutes;
import stubserver.StandInServer;

/** The screens after a login: `kwsuccessregister` lists its welcome, the recommended staff and the banner; the invite landing `kwhasregister` closes on its action. */
@RunWith(RobolectricTestRunner.class)
public class AfterLoginScreensTest {

    /**
     * Depth-first search that returns the first RecyclerView found, the view itself included, or
     * null if the subtree has none.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static Activity open(String route) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        Bundle extras = new Bundle();
        extras.putString("invite", "INV1");
        Router.getInstance().build(route).withBundle(extras).open(app);
        return StartRoutes.launch(Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void successListsTheWelcomeAndHasRegisterCloses() throws Exception {
        StandInServer.startInProcess();
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        SignIn.signIn("13800000001");
        Activity success = open("kwsuccessregister");
        assertEquals(LoginSuccessActivity.class, success.getClass());
        List<?> items = ((com.quarinex.component.base.ItemAdapter<?>) list(success.getWindow().getDecorView()).getAdapter()).getItems();
        try {
            // Polls up to 100 times, 50 ms apart; logout in finally ends the session even if
            // polling throws.
            for (int i = 0; i < 100 && items.isEmpty(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            AccountManager.getInstance().logout();
        }
        // The order is checked: the welcome item first, then the recommended staff, then the
        // banner.
        assertTrue(items.get(0) instanceof PriorityOneModel);
        assertEquals("Zhou", ((RmdStaffModel) items.get(1)).getStaffUserInfo().getStaffName()); // the recommended staff
        assertTrue(items.get(2) instanceof LoginSuccessBannerModelResp.LoginSuccessBannerModel);

        Activity landing = open("kwhasregister");
        assertEquals(LoginHasRegisterActivity.class, landing.getClass());
        // Clicking the first action must finish the invite landing.
        landing.findViewById(R.id.tv_action_first).performClick();
        assertTrue(landing.isFinishing());
    }
}
