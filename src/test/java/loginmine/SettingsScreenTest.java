package loginmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.ss.app.AppContext;
import com.quarinex.appshell.R;
import com.quarinex.ss.ui.mine.activity.SettingActivity;
import com.quarinex.ss.ui.mine.model.MineMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
}
