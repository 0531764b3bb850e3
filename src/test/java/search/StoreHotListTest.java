/*
 * Covers the store hot-ranking page. One test opens it by route while signed in and checks the
 * navigation, the rankings and the first ranking's products. It then watches the cart count go
 * from 3 to 4 after an add and switches tab. Another test builds the activity directly, recreates
 * it, and checks that the rebuilt page and its restored tab fragments still load the entry from
 * the intent. A third calls the view model's top-navigation loader with a known and an unknown id.
 * The @After hook closes the pages started through StartRoutes and signs out, so one test's
 * sign-in does not reach the next.
 */
package search;

import static search.SearchPages.await;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.R;
import com.haiziwang.base.ServiceLocator;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.account.AccountManager;
import app.track.AddressService;
import com.example.kwmodulesearch.activity.KwStoreSearchHotRankActivity;
import com.example.kwmodulesearch.fragment.KwSearchStoreHotRankInnerFragment;
import com.example.kwmodulesearch.model.KwStoreTopNavItemModel;
import com.example.kwmodulesearch.viewmodel.StoreCategorySearchViewModel;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import start.StartRoutes;
import stubserver.StandInServer;

/**
 * The store hot list: the store's navigation, the rankings of the entry asked for and the first ranking's products; its
 * cart entry shows the signed-in cart's count, which an added product raises.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreHotListTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @After
    public void signOut() {
        StartRoutes.closeAll(); // a late cart or ranking answer then finds no screen to lay out in the next test
        AccountManager.getInstance().logout();
    }

    /**
     * Unlike the category test's helper this does no layout, so callers that need child views
     * measure and lay out the list themselves.
     */
    private static RecyclerView list(Activity page, int id) {
        return page.findViewById(id);
    }

    /**
     * Returns 0 while the view or its adapter is missing, so the count can be polled without null
     * checks.
     */
    private static int count(Activity page, int id) {
        RecyclerView list = list(page, id);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void navigationRankingsAndProducts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // Saving this user info through the address service signs the test in, which the cart
        // badge check relies on.
        ServiceLocator.get(AddressService.class).saveUserInfo(1, "{\"uid\":\"u1\",\"skey\":\"k1\"}");
        Activity page = StartRoutes.launch(StartRoutes.intentFor(app, "kwstoreapphotlist", "catid=s-hot,entityid=st1"));
        // Waits for both the product list and the cart badge. "3" is the count the server gives
        // for this user before anything is added.
        await(() -> count(page, R.id.recycler_view) > 0 && page.findViewById(R.id.tv_count) != null
                && "3".equals(((TextView) page.findViewById(R.id.tv_count)).getText().toString()));
        assertEquals(2, count(page, R.id.rc_sub_title));
        assertEquals(2, count(page, R.id.rc_category));
        RecyclerView products = list(page, R.id.recycler_view);
        // the first ranking's two products, then the end mark
        assertEquals(3, products.getAdapter().getItemCount());
        // Lays the products out so that getChildAt(0) returns a row.
        products.measure(0, 0);
        products.layout(0, 0, 1080, 1920);
        TextView first = products.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("婴儿纸尿裤 L码 加量装", first.getText().toString());
        assertEquals("¥ 159", ((TextView) products.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());

        TextView cartCount = page.findViewById(R.id.tv_count);
        products.getChildAt(0).findViewById(R.id.iv_add2cart).performClick();
        // Polls the badge view taken before the click, so the wait watches the view the
        // add-to-cart answer updates.
        await(() -> "4".equals(cartCount.getText().toString()));
        assertEquals("4", cartCount.getText().toString());

        // the 新品榜 tab shows its own ranking's products
        RecyclerView tabs = list(page, R.id.rc_sub_title);
        tabs.measure(0, 0);
        // A height of 120 fits a one-row tab strip; child 1 must exist before it can be clicked.
        tabs.layout(0, 0, 1080, 120);
        tabs.getChildAt(1).performClick();
        // The other tab brings its own fragment and so a new RecyclerView. Comparing by reference
        // tells the new list from the old one.
        await(() -> list(page, R.id.recycler_view) != products && count(page, R.id.recycler_view) > 0);
        // 2 items: the new ranking's single product, then the end mark.
        assertEquals(2, count(page, R.id.recycler_view));
    }

    /** Made again by the system, the page still shows the entry asked for (新品榜: its one product, then the end mark). */
    @Test
    public void aRecreatedPageKeepsTheEntryAskedFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // Built with Robolectric rather than StartRoutes, so the test holds an ActivityController
        // it can recreate and close.
        ActivityController<KwStoreSearchHotRankActivity> page = Robolectric.buildActivity(KwStoreSearchHotRankActivity.class,
                StartRoutes.intentFor(app, "kwstoreapphotlist", "catid=s-new,entityid=st1")).setup();
        try {
            // recreate destroys and rebuilds the activity, so every check after it calls
            // page.get() again to reach the new instance.
            page.recreate();
            await(() -> count(page.get(), R.id.recycler_view) > 0);
            assertEquals(2, count(page.get(), R.id.recycler_view));
            // the tab page the system rebuilt (there from the rebuild on) lists its entry's rankings too, as a new one does
            List<RecyclerView> rankings = new java.util.ArrayList<>();
            // Walks two fragment levels, top-level fragments and then their children, and collects
            // the ranking list of each inner tab the manager restored.
            for (androidx.fragment.app.Fragment hotList : page.get().getSupportFragmentManager().getFragments()) {
                for (androidx.fragment.app.Fragment tab : hotList.getChildFragmentManager().getFragments()) {
                    if (tab instanceof KwSearchStoreHotRankInnerFragment) rankings.add(tab.getView().findViewById(R.id.rc_category));
                }
            }
            // Polls until every collected ranking list has items.
            await(() -> rankings.stream().allMatch(list -> list.getAdapter().getItemCount() > 0));
            // Each tab's ranking list for entry s-new holds one entry.
            for (RecyclerView list : rankings) assertEquals(1, list.getAdapter().getItemCount());
        } finally {
            // Closing in finally releases the activity even when an assertion fails.
            page.close();
        }
    }

    @Test
    public void navigationSelectsTheEntryAskedElseTheFirst() throws Exception {
        // The view model is used with no page; its callback receives the selected position and the
        // item list.
        StoreCategorySearchViewModel viewModel = new StoreCategorySearchViewModel();
        AtomicReference<Integer> position = new AtomicReference<>();
        AtomicReference<List<? extends KwStoreTopNavItemModel>> items = new AtomicReference<>();
        // The callback is a Kotlin function type, so the lambda returns Unit.INSTANCE.
        viewModel.loadTopNav(false, "s-new", (p, list) -> { position.set(p); items.set(list); return kotlin.Unit.INSTANCE; }, null);
        await(() -> position.get() != null);
        // s-new is the second navigation item, so position 1 is chosen and only item 1 reports
        // isSelect.
        assertEquals(1, (int) position.get());
        assertEquals(false, items.get().get(0).isSelect());
        assertEquals(true, items.get().get(1).isSelect());

        // Cleared to null so that the next await waits for the new answer instead of seeing the
        // old one.
        position.set(null);
        viewModel.loadTopNav(false, "unknown", (p, list) -> { position.set(p); items.set(list); return kotlin.Unit.INSTANCE; }, null);
        await(() -> position.get() != null);
        // An id absent from the navigation falls back to position 0, which is then the only item
        // selected.
        assertEquals(0, (int) position.get());
        assertEquals(true, items.get().get(0).isSelect());
        assertEquals(false, items.get().get(1).isSelect());
    }
}
