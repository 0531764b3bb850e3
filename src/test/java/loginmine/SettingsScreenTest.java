package loginmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.quarinex.applogin.activity.LoginActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.kwmoduleshare.fragment.KwShareFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.setting.SettingListAdapter;
import start.StartRoutes;
import stubserver.StandInServer;

/** The settings screen lists the published settings items the server answers, in their order, with their subtitles. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /** The settings screen's list once the server's items are in. */
    private static RecyclerView loadedList(Activity screen) throws InterruptedException {
        // The list lives in the settings_list fragment. The loop polls up to 100 times at 50 ms
        // until the adapter has any items.
        RecyclerView list = ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.settings_list).getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }

    private static View row(RecyclerView list, String title) {
        // A RecyclerView binds no rows until it is measured and laid out, here at 1080×1920. Only
        // rows that fit within that height get a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Items that are not MineMenuItem are skipped. The method returns null when no title
        // matches.
        List<?> items = ((SettingListAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof MineMenuItem && title.equals(((MineMenuItem) items.get(i)).getTitle())) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    private static void tap(RecyclerView list, String title) {
        row(list, title).performClick();
    }

    @Test
    public void settingsScreenListsTheServersItems() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();

        Activity screen = StartRoutes.launch(new Intent(app, SettingActivity.class));
        RecyclerView list = loadedList(screen);
        List<?> items = ((SettingListAdapter) list.getAdapter()).getItems();
        // The server's order is kept, so its first item, "Account security", comes first.
        assertTrue(items.get(0) instanceof MineMenuItem);
        assertEquals("Account security", ((MineMenuItem) items.get(0)).getTitle());
        // An item with a subtitle, "Clear cache", shows setting_sub_title, and a plain item hides
        // it.
        assertEquals(View.VISIBLE, row(list, "Clear cache").findViewById(R.id.setting_sub_title).getVisibility()); // beside its info
        assertEquals(View.GONE, row(list, "Account security").findViewById(R.id.setting_sub_title).getVisibility()); // a plain item
    }

    /** "Check for updates" on a build at the newest release says it is the latest; "Share the app" opens the share panel. */
    @Test
    public void updateCheckOnTheNewestBuildAndShareTheApp() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        PackageInfo newest = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // The installed package's version code is set to 2 and reinstalled, so the update check
        // reads that as the app's version.
        newest.versionCode = 2;
        Shadows.shadowOf(app.getPackageManager()).installPackage(newest);

        Activity screen = StartRoutes.launch(new Intent(app, SettingActivity.class));
        RecyclerView list = loadedList(screen);
        tap(list, "Check for updates");
        String latest = app.getString(R.string.setting_text_latest_default);
        // Polls up to 100 times at 20 ms for the "latest" toast.
        for (int i = 0; i < 100 && !latest.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(latest, ShadowToast.getTextOfLatestToast());

        tap(list, "Share the app");
        FragmentManager fragments = ((FragmentActivity) screen).getSupportFragmentManager();
        // The share panel is added under the tag tag_fragment_share, so the test polls the
        // fragment manager for it.
        for (int i = 0; i < 100 && fragments.findFragmentByTag("tag_fragment_share") == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Fragment panel = fragments.findFragmentByTag("tag_fragment_share");
        assertTrue(panel instanceof KwShareFragment);
        ((KwShareFragment) panel).dismiss(); // closed, as a user would: the app's one share builder is then free again
        // Idling lets the dismissal finish before the test ends.
        ShadowLooper.idleMainLooper();
    }

    /** Logging out from the settings screen, after confirming, signs the account out and opens the login screen. */
    @Test
    public void logoutSignsOutAndOpensLogin() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // The account is signed in first, so that the isLogin check after logout tests a real
        // change.
        SignIn.signIn("13800000001");
        try {
            Activity screen = StartRoutes.launch(new Intent(app, SettingActivity.class));
            // log_out shows a ConfirmDialog; tapping its tv_sure confirms the logout.
            screen.findViewById(R.id.log_out).performClick();
            ShadowLooper.idleMainLooper();
            for (Fragment shown : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (shown instanceof ConfirmDialog) shown.getView().findViewById(R.id.tv_sure).performClick();
            }
            ShadowLooper.idleMainLooper();
            assertFalse(AccountManager.getInstance().isLogin());
            assertTrue(screen.isFinishing());
            java.util.List<String> opened = new java.util.ArrayList<>(); // the update check may have opened its screen first
            // Takes every started intent from the screen's shadow until none is left, since the
            // login screen need not be the first one started.
            for (Intent next; (next = Shadows.shadowOf(screen).getNextStartedActivity()) != null; ) opened.add(next.getComponent().getClassName());
            assertTrue(opened.toString(), opened.contains(LoginActivity.class.getName()));
        } finally {
            AccountManager.getInstance().logout();
        }
    }
}
