/*
 * Opens the supermarket page by route with category c2 and reaches its products through nested
 * views: a ViewPager of inner fragments, each holding a products fragment in fl_container with a
 * RecyclerView. productList walks that chain for the current pager page, and firstTitle lays that
 * list out and reads the first row's title. Both return null or "" while any link is missing, so
 * they can be polled. The first test switches sub-category tab, then category, and checks the
 * first title each time. The second adds a product row with no promotion straight to the adapter
 * and binds it.
 */
package search;

import static org.junit.Assert.assertEquals;
import static search.SearchPages.await;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.SearchResponseBean;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.ss.app.AppContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.StartRoutes;
import stubserver.StandInServer;

/** The supermarket page (route kwsupermarket in the started app): the category asked for, its sub-categories as tabs, the chosen one's products; another category's. */
@RunWith(RobolectricTestRunner.class)
public class SupermarketPageTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    /** The product list on the pager's current page (null while it has none). */
    private static RecyclerView productList(Activity page) {
        ViewPager pager = page.findViewById(R.id.vp_viewpager);
        // Every missing step returns null instead of throwing, since the pager and its adapter
        // fill in only after the server answers.
        if (pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() == 0) return null;
        // The cast reaches getItem for the current position. The fragment is used only once it is
        // added, because its child fragments exist only then.
        Fragment inner = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        Fragment products = inner.isAdded() ? inner.getChildFragmentManager().findFragmentById(R.id.fl_container) : null;
        View root = products == null ? null : products.getView();
        return root == null ? null : root.findViewById(R.id.recycler_view);
    }

    /** The first product title on the pager's current page ("" while it has none). */
    private static String firstTitle(Activity page) {
        RecyclerView list = productList(page);
        if (list == null) return "";
        list.measure(0, 0);
        // Without this layout getChildCount stays 0 and the title reads "".
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount() == 0 ? "" : ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void categorySubCategoriesAndProducts() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        FragmentActivity page = (FragmentActivity) StartRoutes.launch(StartRoutes.intentFor(RuntimeEnvironment.getApplication(), "kwsupermarket", "categoryid=c2"));
        await(() -> firstTitle(page).startsWith("进口奶粉"));
        assertEquals("进口奶粉 1段 800g", firstTitle(page));
        RecyclerView tabs = page.findViewById(R.id.rc_sub_title);
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1080, 120);
        // Tab 1 is the second sub-category, which the next step clicks.
        assertEquals("辅食", ((TextView) tabs.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        tabs.getChildAt(1).performClick();
        await(() -> firstTitle(page).startsWith("宝宝辅食"));
        assertEquals("宝宝辅食 米粉 原味", firstTitle(page));

        RecyclerView categories = page.findViewById(R.id.rc_category);
        categories.measure(0, 0);
        categories.layout(0, 0, 300, 1920);
        // Child 2 is the third category in the side list, laid out 300 wide as a narrow column.
        categories.getChildAt(2).performClick();
        await(() -> firstTitle(page).startsWith("婴儿推车"));
        assertEquals("婴儿推车 轻便折叠", firstTitle(page));
    }

    @Test
    public void aProductWithNoPromotionIsListed() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        FragmentActivity page = (FragmentActivity) StartRoutes.launch(StartRoutes.intentFor(RuntimeEnvironment.getApplication(), "kwsupermarket", "categoryid=c2"));
        await(() -> firstTitle(page).startsWith("进口奶粉"));
        // The row has a title, stock and price but no promotion, to show that binding works
        // without one.
        SearchResponseBean.ProductRow row = new SearchResponseBean.ProductRow();
        row.setSkuTitle("散装米粉");
        row.setHasStock(true);
        row.setAreaPrice(1999);
        RecyclerView list = productList(page);
        // The unchecked cast assumes the list's adapter is an ItemAdapter, which addItem needs.
        ItemAdapter<ItemPlaceHolder> adapter = (ItemAdapter<ItemPlaceHolder>) list.getAdapter();
        adapter.addItem(row);
        int position = adapter.getItemCount() - 1;
        // Creates and binds a holder by hand instead of through layout, so the new last row is
        // bound even if it would sit off screen.
        ItemAdapter.ItemViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);

        assertEquals("散装米粉", ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString());
    }
}
