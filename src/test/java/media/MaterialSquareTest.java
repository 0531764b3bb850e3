/*
 * Two Robolectric tests open route materialsquare with poolId p1. Before that, each starts the
 * in-process server, agrees the policy and saves a signed-in user; each logs out in finally. The
 * first waits for two posts and checks the first row's product name. It then taps save and polls
 * the fragment tree until the save dialog leaves its preparing text, and checks the saved and
 * copied rows and the clipboard link. The second loads the list, points the API client at an
 * unreachable server and refreshes, then restores the server and checks that a refresh can start
 * again.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.materiallibrary.R;
import com.quarinex.materiallibrary.activity.MaterialSquareActivity;
import com.quarinex.router.Router;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.util.ShareKeyUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

/**
 * The material square, opened by its route key through the app's router, lists its pool's posts from the server; saving
 * a post gets it ready to share.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialSquareTest {

    @Test
    public void squareListsThePoolsPostsAndSavesOne() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        ServiceLocator.get(AddressService.class).saveUserInfo(2, "{\"uid\":\"u5\",\"skey\":\"sk5\"}"); // the pool asks for the user's session
        try {
            Bundle extras = new Bundle();
            extras.putString("poolId", "p1");
            Router.getInstance().build("materialsquare").withBundle(extras).open(app);
            Intent started = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(MaterialSquareActivity.class.getName(), started.getComponent().getClassName());

            Activity square = StartRoutes.launch(started);
            RecyclerView list = square.findViewById(R.id.recycler_view);
            // Same bounded poll as elsewhere: 50 rounds of 100 ms sleep plus 100 ms of looper
            // time, so the load has about 5 s to fill the adapter.
            for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertEquals(2, list.getAdapter().getItemCount());
            // Measuring and laying out creates the row views; without it getChildAt(0) is null.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            assertEquals("婴儿湿巾 80抽", ((TextView) list.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());

            // saving the post gets its mini program code, its picture and its link ready (Robolectric's media store
            // takes no picture of type image/*, so the mini code is the row that fails here)
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            // A fresh share key is stored just before saving; the clipboard check at the end
            // expects the copied text to carry a short link.
            ShareKeyUtils.setShareKeySaveMinutes(30);
            ShareKeyUtils.setShareKeyFromUrl("https://w.shop.example/item?cmd=kwproduct&hserecomkey=K5");
            list.getChildAt(0).findViewById(R.id.tv_save).performClick();
            View dialog = null;
            // Keeps polling while no dialog is found, or while its tv_success still shows the
            // preparing text. It stops after 50 rounds either way, so a dialog stuck in preparing
            // fails at the assertions below rather than hanging.
            for (int i = 0; i < 50 && (dialog == null || "素材准备中…".contentEquals(((TextView) dialog.findViewById(R.id.tv_success)).getText())); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                // The dialog sits in the child fragment manager of the activity's first fragment;
                // get(0) throws if the activity holds no fragment yet.
                DialogFragment shown = (DialogFragment) ((FragmentActivity) square).getSupportFragmentManager().getFragments().get(0)
                        .getChildFragmentManager().findFragmentByTag("");
                // A dialog fragment found before its view exists gives null here, which keeps the
                // loop going.
                dialog = shown == null ? null : shown.getView();
            }
            assertEquals("图片/视频已保存", ((TextView) dialog.findViewById(R.id.tv_save_pic_video)).getText().toString());
            assertEquals("链接已复制", ((TextView) dialog.findViewById(R.id.tv_copy_link)).getText().toString());
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("https://s.example/"));
        } finally {
            AccountManager.getInstance().logout(); // the account is process-wide: later tests start signed out
        }
    }

    /**
     * A refresh that fails against an unreachable server must not leave the layout busy: each
     * assertTrue on autoRefresh expects the layout to accept a new refresh.
     */
    @Test
    public void aFailedRefreshLetsTheUserRefreshAgain() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        ServiceLocator.get(AddressService.class).saveUserInfo(2, "{\"uid\":\"u5\",\"skey\":\"sk5\"}");
        try {
            Bundle extras = new Bundle();
            extras.putString("poolId", "p1");
            Router.getInstance().build("materialsquare").withBundle(extras).open(app);
            Activity square = StartRoutes.launch(Shadows.shadowOf(app).getNextStartedActivity());
            RecyclerView list = square.findViewById(R.id.recycler_view);
            for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertEquals(2, list.getAdapter().getItemCount());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the first load's indicator has closed

            System.setProperty(ApiClient.SERVER_SETTING, "http://localhost:1"); // the network is down
            SmartRefreshLayout refresh = square.findViewById(R.id.srl_layout);
            // The first refresh is accepted because the first load's indicator has already closed.
            assertTrue(refresh.autoRefresh());
            // A fixed 30 rounds, about 3 s, with no exit test: a failing request leaves nothing to
            // poll for, so the test just gives it time to end.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            StandInServer.startInProcess(); // the network is back
            // This second autoRefresh is expected to be accepted only once the failed refresh has
            // fully ended.
            assertTrue(refresh.autoRefresh());
        } finally {
            // Restarting in finally undoes the outage for later tests even when an assertion above
            // fails before the restart in the body.
            StandInServer.startInProcess();
            AccountManager.getInstance().logout();
        }
    }
}
