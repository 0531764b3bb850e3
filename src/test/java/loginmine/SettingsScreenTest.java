package loginmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.quarinex.applogin.activity.LoginActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppContext;
import com.quarinex.appshell.R;
import com.quarinex.ss.ui.mine.activity.SettingActivity;
import com.quarinex.ss.ui.mine.model.MineMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.setting.SettingListAdapter;
import start.StartRoutes;
import stubserver.StandInServer;

/** The settings screen lists the published settings items the server answers, in their order. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @Test
    public void settingsScreenListsTheServersItems() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();

        Activity screen = StartRoutes.launch(new Intent(app, SettingActivity.class));
        RecyclerView list = ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.settings_list).getView().findViewById(R.id.recycler_view);
        List<?> items = ((SettingListAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < 100 && items.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(items.get(0) instanceof MineMenuItem);
        assertEquals("Account security", ((MineMenuItem) items.get(0)).getTitle());
    }

    /** Logging out from the settings screen, after confirming, signs the account out and opens the login screen. */
    @Test
    public void logoutSignsOutAndOpensLogin() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        SignIn.signIn("13800000001");
        try {
            Activity screen = StartRoutes.launch(new Intent(app, SettingActivity.class));
            screen.findViewById(R.id.log_out).performClick();
            ShadowLooper.idleMainLooper();
            for (Fragment shown : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (shown instanceof ConfirmDialog) shown.getView().findViewById(R.id.tv_sure).performClick();
            }
            ShadowLooper.idleMainLooper();
            assertFalse(AccountManager.getInstance().isLogin());
            assertTrue(screen.isFinishing());
            java.util.List<String> opened = new java.util.ArrayList<>(); // the update check may have opened its screen first
            for (Intent next; (next = Shadows.shadowOf(screen).getNextStartedActivity()) != null; ) opened.add(next.getComponent().getClassName());
            assertTrue(opened.toString(), opened.contains(LoginActivity.class.getName()));
        } finally {
            AccountManager.getInstance().logout();
        }
    }
}
