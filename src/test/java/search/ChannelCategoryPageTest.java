/*
 * Opens the channel category page through StartRoutes with route kwCategorySearch and parameters
 * navid=c1,mapid=12, then reads its category list, its tab list and the products on the pager's
 * current page. firstTitle walks from the ViewPager's current fragment, through the child fragment
 * in fl_container, to that fragment's list. It returns the first title, or "" at any missing step,
 * so await can poll it while fragments and data are still arriving. Tapping the second category
 * must then switch both the products and the first tab.
 */
package search;

import static org.junit.Assert.assertEquals;
import static search.SearchPages.await;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.kwmodulesearch.R;
import com.quarinex.ss.app.AppContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.StartRoutes;
import stubserver.StandInServer;

/** The channel category page (route kwCategorySearch in the started app): the entry's categories, the first one's nodes as tabs and their products; another category. */
@RunWith(RobolectricTestRunner.class)
public class ChannelCategoryPageTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs with size 0, and the fixed 1080 by 1920 layout then
     * attaches child views for the rows. getChildAt elsewhere indexes these laid-out children.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * position is a child index among laid-out views, which matches the adapter position only
     * while the list sits at its top.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) laidOut(list).getChildAt(position).findViewById(id)).getText().toString();
    }

    /** The first product title on the pager's current page ("" while it has none). */
    private static String firstTitle(Activity page) {
        ViewPager pager = page.findViewById(R.id.vp_viewpager);
        // Each step from here on can be missing while the page loads: the adapter, an added
        // fragment, the child fragment, its view or its list. Each gives "" instead of throwing.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() == 0) return "";
        // isAdded on the next line guards against getItem handing back a fragment that is not
        // attached.
        Fragment inner = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        Fragment products = inner.isAdded() ? inner.getChildFragmentManager().findFragmentById(R.id.fl_container) : null;
        View root = products == null ? null : products.getView();
        RecyclerView list = root == null ? null : root.findViewById(R.id.recycler_view);
        return list == null || laidOut(list).getChildCount() == 0 ? "" : text(list, 0, R.id.tv_title);
    }

    @Test
    public void categoriesNodesAndProducts() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        Activity page = StartRoutes.launch(StartRoutes.intentFor(RuntimeEnvironment.getApplication(), "kwCategorySearch", "navid=c1,mapid=12"));
        // Polls by prefix, then asserts the full title, so a wrong title fails showing its text
        // instead of timing out.
        await(() -> firstTitle(page).startsWith("婴儿纸尿裤"));
        assertEquals("婴儿纸尿裤 新生儿 S码", firstTitle(page));
        RecyclerView categories = page.findViewById(R.id.rc_category);
        // The entry c1 lists 2 categories.
        assertEquals(2, laidOut(categories).getAdapter().getItemCount());
        RecyclerView tabs = page.findViewById(R.id.rc_sub_title);
        assertEquals("拉拉裤", text(tabs, 1, R.id.tv_title));

        // Taps the second category's laid-out child. The same tabs list object is read again
        // afterwards, now holding the new category's nodes.
        categories.getChildAt(1).performClick();
        await(() -> firstTitle(page).startsWith("宝宝湿巾"));
        assertEquals("宝宝湿巾 80抽 6包", firstTitle(page));
        assertEquals("湿巾", text(tabs, 0, R.id.tv_title));
    }
}
