/*
 * Robolectric tests of the search category screens against the in-process StandInServer, which
 * starts once for the class. The first test launches SearchCategoryActivity through StartRoutes
 * and waits until both the left category list and the sub-category list have rows. The second adds
 * KwSearchCategoryInnerFragment for entry a1 to a plain activity and recreates the activity. It
 * then expects the restored fragment's list to hold exactly one sub-category.
 */
package search;

import static search.SearchPages.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.activity.SearchCategoryActivity;
import com.example.kwmodulesearch.fragment.KwSearchCategoryInnerFragment;
import com.quarinex.component.base.KidBaseActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import start.StartRoutes;
import stubserver.StandInServer;

/** The category page: the left navigation of the stand-in server's categories and the first one's sub-categories. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CategoryPageTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    /**
     * Counts a RecyclerView's adapter rows by id. It gives 0 while the view or its adapter is not
     * there yet, so await can poll it from the first round without throwing.
     */
    private static int count(Activity page, int id) {
        RecyclerView list = page.findViewById(id);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void navigationAndSubCategories() throws Exception {
        Activity page = StartRoutes.launch(new Intent(RuntimeEnvironment.getApplication(), SearchCategoryActivity.class));
        // Both lists are polled together, so neither assertion runs against a list still empty.
        await(() -> count(page, R.id.rv_category) > 0 && count(page, R.id.recyclerView_sub_category) > 0);
        assertTrue(count(page, R.id.rv_category) > 0);
        assertTrue(count(page, R.id.recyclerView_sub_category) > 0);
    }

    /** Made again by the system, an age entry's page (a1) still lists that entry's one sub-category. */
    @Test
    public void aRecreatedSubCategoryPageKeepsItsEntry() throws Exception {
        // setup() drives the host to resumed, so commitNow below adds the fragment and creates its
        // view at once.
        ActivityController<KidBaseActivity> host = Robolectric.buildActivity(KidBaseActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, KwSearchCategoryInnerFragment.Companion.getInstance("a1", "13", null, 0)).commitNow();
        // recreate() destroys and rebuilds the activity. host.get() then returns the new instance,
        // which is why the lookups below read it again rather than keeping the old reference.
        host.recreate();
        await(() -> count(host.get(), R.id.recyclerView_sub_category) > 0);
        // Exactly one row in the rebuilt page.
        assertEquals(1, count(host.get(), R.id.recyclerView_sub_category));
    }
}
