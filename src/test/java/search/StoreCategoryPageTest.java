/*
 * Opens the store category page by route for entry s-hot of store st1 and checks it against the
 * in-process server. It covers the sub-category list, the products of the first and then the
 * second sub-category, and the toast after adding a product to the cart. list forces a measure and
 * layout so a RecyclerView has child views under Robolectric, and firstTitle reads through it.
 * await from SearchPages drives the looper between the checks.
 */
package search;

import static search.SearchPages.await;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.R;
import com.quarinex.ss.app.AppContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import start.StartRoutes;
import stubserver.StandInServer;

/**
 * The store category page: the sub-categories of the entry asked for; choosing one lists its products; adding one puts
 * it in the stand-in's cart.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreCategoryPageTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    /**
     * Robolectric does no layout on its own, so without measure and layout the list has no
     * children and getChildAt returns null. 1080 by 1920 leaves room for the first rows.
     */
    private static RecyclerView list(Activity page, int id) {
        RecyclerView list = page.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Returns "" while the list is still empty instead of failing, so await can poll it.
     */
    private static String firstTitle(Activity page) {
        RecyclerView products = list(page, R.id.recycler_view);
        return products.getChildCount() == 0 ? "" : ((TextView) products.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void subCategoriesAndTheirProducts() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        Activity page = StartRoutes.launch(StartRoutes.intentFor(RuntimeEnvironment.getApplication(), "kwstoreappcategory", "catid=s-hot,entityid=st1"));
        // The view is checked for null first because firstTitle would throw on a missing list.
        await(() -> page.findViewById(R.id.recycler_view) != null && !firstTitle(page).isEmpty());
        assertEquals(2, list(page, R.id.rc_category).getAdapter().getItemCount());
        assertEquals("婴儿纸尿裤 新生儿 S码", firstTitle(page));

        // Child 1 is the second sub-category; clicking it reloads the product list below.
        list(page, R.id.rc_category).getChildAt(1).performClick();
        await(() -> firstTitle(page).startsWith("进口奶粉"));
        assertEquals("进口奶粉 1段 800g", firstTitle(page));
        // the two milk products, then the end mark
        assertEquals(3, list(page, R.id.recycler_view).getAdapter().getItemCount());

        // The list call lays the rows out again just before child 0 is read.
        list(page, R.id.recycler_view).getChildAt(0).findViewById(R.id.iv_add2cart).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
    }
}
