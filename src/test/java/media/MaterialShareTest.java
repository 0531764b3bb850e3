/*
 * Drives the material product list end to end in Robolectric, against the in-process StandInServer
 * with the privacy policy agreed and a share key stored. Route material_list opens with one
 * related SKU, and the test polls until the list's adapter fills. It then lays the list out so
 * rows exist and taps the first row's share button. Next it polls the screen for the activity it
 * starts and checks that the clipboard holds a short link. Finally it launches that share screen
 * and counts its picture grid.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.mvp.PD_RelatedSkuList;
import com.quarinex.materiallibrary.R;
import com.quarinex.materiallibrary.activity.MMZShareMaterialPostActivity;
import com.quarinex.materiallibrary.activity.MaterialProductListActivity;
import com.quarinex.router.Router;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.util.ShareKeyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import start.StartRoutes;
import stubserver.StandInServer;

/**
 * Route material_list lists a product's posts from the server; sharing one copies its text with the short link and
 * opens route share_material, whose grid shows the post's pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialShareTest {

    @Test
    public void skuPostsListAndAShareOpensItsPictures() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // The key's lifetime and the key are both set before the list opens, so they are already
        // stored when the share tap runs.
        ShareKeyUtils.setShareKeySaveMinutes(30);
        ShareKeyUtils.setShareKeyFromUrl("https://w.shop.example/item?cmd=kwproduct&hserecomkey=K6");
        PD_RelatedSkuList sku = new PD_RelatedSkuList();
        sku.setSkuid("1001");
        ArrayList<PD_RelatedSkuList> skus = new ArrayList<>();
        skus.add(sku);
        Bundle extras = new Bundle();
        // The route reads the SKU list as a Serializable under related_sku_list, which is why a
        // concrete ArrayList is built and not a List view.
        extras.putSerializable("related_sku_list", skus);
        Router.getInstance().build("material_list").withBundle(extras).open(app);
        // open(app) starts from the application, so the started intent is read from the
        // application's shadow, not from an activity.
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MaterialProductListActivity.class.getName(), started.getComponent().getClassName());

        Activity screen = StartRoutes.launch(started);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Polls at most 50 rounds of 100 ms real sleep plus 100 ms of main-looper time, about 5 s.
        // The sleep lets the server reply arrive off the main thread, and the idle runs the posted
        // callbacks that fill the adapter.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView creates no child views until measured and laid out; without these two
        // calls getChildAt(0) returns null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.tv_share).performClick();
        Intent share = null;
        // The share may finish asynchronously, so the next started intent is polled the same way;
        // if nothing starts within 50 rounds, share stays null and the assertion below throws.
        for (int i = 0; i < 50 && share == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            share = Shadows.shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(MMZShareMaterialPostActivity.class.getName(), share.getComponent().getClassName());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("https://s.example/"));

        // A single idle lets the share screen bind its grid before the count is read.
        Activity pictures = StartRoutes.launch(share);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((RecyclerView) pictures.findViewById(R.id.nine_pics)).getAdapter().getItemCount());
    }
}
