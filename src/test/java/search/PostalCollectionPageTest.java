/*
 * Opens the add-on items page by the postalcollection route, passing comma-separated key=value
 * parameters, and checks its rows against the in-process StandInServer. The rows are counted
 * through the page's recycler view after it is given a fixed layout. The test checks the rows for
 * all prices, then those for one price tab, and last the intent that the cart button starts.
 */
package search;

import static org.junit.Assert.assertEquals;
import static search.SearchPages.await;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.R;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.ui.h5.H5Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import start.StartRoutes;
import stubserver.StandInServer;

/**
 * The add-on items page (route postalcollection in the started app): the seller's postal bundle, the items of every
 * price, then those of one price tab; 去购物车 opens the cart's web page.
 */
@RunWith(RobolectricTestRunner.class)
public class PostalCollectionPageTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    /**
     * Robolectric does not lay the list out by itself. Measuring it and laying it out at 1080 by
     * 1920 gives it on-screen children that getChildAt can return. A null list is passed back as
     * it is, for before the page has inflated it.
     */
    private static RecyclerView list(Activity page) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        if (list != null) {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
        }
        return list;
    }

    /**
     * Counts 0 while the list is missing, so a wait can poll from the moment the page starts. The
     * list is looked up, and laid out, twice per call.
     */
    private static int rows(Activity page) {
        return list(page) == null ? 0 : list(page).getAdapter().getItemCount();
    }

    @Test
    public void bundleAndItemsByPriceTab() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        // pricediff=1000 shows below as 10.00: the amount is divided by 100 with two decimals.
        Activity page = StartRoutes.launch(StartRoutes.intentFor(RuntimeEnvironment.getApplication(), "postalcollection", "pricediff=1000,skucooperatorid=pop1"));
        // the spacer, then all eight products
        await(() -> rows(page) == 9);
        assertEquals(9, rows(page));
        assertEquals("再买10.00元即可包邮", ((TextView) page.findViewById(R.id.tv_promotion_desc)).getText().toString());
        LinearLayout tabs = page.findViewById(R.id.ll_tabs);
        assertEquals(3, tabs.getChildCount());

        // Tab 1 is the second of the three tabs, and clicking it reloads the list with that
        // price's items only.
        tabs.getChildAt(1).performClick();
        await(() -> rows(page) == 3);
        assertEquals(3, rows(page));
        // Child 1 is the second row laid out, the row after the first.
        assertEquals("宝宝湿巾 80抽 6包", ((TextView) list(page).getChildAt(1).findViewById(R.id.tv_product_name)).getText().toString());

        page.findViewById(R.id.tv_go_cart).performClick();
        // Robolectric records the started intent without opening it, so the target class and the
        // URL extra are read from the intent itself.
        Intent cart = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), cart.getComponent().getClassName());
        assertEquals("https://cart.shop.example/app/ShowCartOnLine", cart.getStringExtra("key_web_url"));
    }
}
