/*
 * Opens the share-earn home through StartRoutes, with a FakeAddressService registered, and walks
 * its recommend floor. It checks the tab titles, the first product on the pool tab, the hot tab,
 * the hot tab after its view is rebuilt, and a later tab. Each tab's list is found by the tag
 * nested_recycler_view_tag_ followed by the tab index. firstTitle waits until that list holds the
 * expected number of products, laying the window out on each round. Another test rebuilds the two
 * page fragments from saved state through restored, and the last checks the empty view's error
 * state on its own.
 */
package openness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.haiziwang.base.ServiceLocator;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.activity.OpenHomeActivity;
import com.quarinex.kwmoduleopenness.open2.fragment.OpenCommodityPoolFragmentV3;
import com.quarinex.kwmoduleopenness.open2.fragment.OpenHotsFragmentV3;
import com.quarinex.kwmoduleopenness.open2.fragment.OpenHomeFragmentV3;
import com.quarinex.kwmoduleopenness.view.OpenEmptyViewV3;
import com.quarinex.ss.app.AppContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.track.AddressService;
import corenet.FakeAddressService;
import start.StartRoutes;
import stubserver.StandInServer;

/** The home's recommend-tab floor shows its tabs and the stand-in server's pool products, then the hot list and a category search. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTabTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @Test
    public void poolThenHotProducts() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        // Registers an address service with a fixed device id before the home is launched, so the
        // page is built with it in place.
        ServiceLocator.register(AddressService.class, FakeAddressService.create(RuntimeEnvironment.getApplication(), "device-47"));
        FragmentActivity page = (FragmentActivity) StartRoutes.launch(new Intent(RuntimeEnvironment.getApplication(), OpenHomeActivity.class));
        OpenHomeFragmentV3 home = (OpenHomeFragmentV3) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView floors = home.requireView().findViewById(R.id.open_recycler_view);
        OpenHomeViewModelTest.await(() -> floors.getAdapter().getItemCount() > 0);
        // The pager and the tab strip live inside a floor of the recycler view, which creates its
        // rows only once it is laid out.
        layout(page);
        ViewPager pager = home.requireView().findViewById(R.id.open_recommend_view_pager);
        SmartTabLayout tabs = home.requireView().findViewById(R.id.open_recommend_tab_layout);
        assertEquals("热销榜", ((TextView) tabs.getTabAt(1).findViewById(R.id.tv_title)).getText().toString());

        // The pool tab is expected to list three products.
        assertEquals("婴儿纯棉连体衣 三件装", firstTitle(page, pager, 0, 3));
        pager.setCurrentItem(1);
        assertEquals("进口婴儿奶粉 1段 800g", firstTitle(page, pager, 1, 2));
        // The hot list's view is destroyed and made again (the fragment kept): the new list shows the products.
        Fragment hot = FragmentManager.findFragment(pager.findViewWithTag("nested_recycler_view_tag_1"));
        // Detaching destroys the fragment's view but keeps the fragment. Attaching then creates a
        // new view, so the check below reads the new list.
        hot.getParentFragmentManager().beginTransaction().detach(hot).commitNow();
        hot.getParentFragmentManager().beginTransaction().attach(hot).commitNow();
        assertEquals("进口婴儿奶粉 1段 800g", firstTitle(page, pager, 1, 2));
        // Tab 3 is expected to list two products. Tab 2 is not checked.
        pager.setCurrentItem(3);
        assertEquals("婴儿纯棉连体衣 三件装", firstTitle(page, pager, 3, 2));
    }

    /** Restored after the process was ended (made through their empty constructors), the pool page lists its pool again and the hot page keeps its tab's list tag. */
    @Test
    public void recreatedPagesKeepTheirTabs() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        View content = OpenHomeViewModelTest.restored(OpenCommodityPoolFragmentV3.Companion.newInstance(0, "t1", "为你推荐", "t1"),
                OpenHotsFragmentV3.Companion.getInstance(1, "热销榜"));
        // Waits for the restored pool fragment to load its three products again. The next line
        // asserts the count, because await alone never fails.
        OpenHomeViewModelTest.await(() -> ((RecyclerView) content.findViewWithTag("nested_recycler_view_tag_0")).getAdapter().getItemCount() == 3);
        assertEquals(3, ((RecyclerView) content.findViewWithTag("nested_recycler_view_tag_0")).getAdapter().getItemCount());
        assertNotNull(content.findViewWithTag("nested_recycler_view_tag_1"));
    }

    /** The first product's title (after its label) once the tab's page lists the given number of products. */
    private static String firstTitle(FragmentActivity page, ViewPager pager, int tab, int count) throws Exception {
        OpenHomeViewModelTest.await(() -> {
            layout(page);
            // The list is looked up again on every round, because the pager may create the page's
            // view only after some rounds.
            RecyclerView list = pager.findViewWithTag("nested_recycler_view_tag_" + tab);
            // Laid-out children are required as well, because the title is read from the first
            // child.
            return list != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0;
        });
        RecyclerView list = pager.findViewWithTag("nested_recycler_view_tag_" + tab);
        // trim drops any whitespace around the text so that only the title itself is compared.
        return ((TextView) list.getChildAt(0).findViewById(R.id.open_tv_title)).getText().toString().trim();
    }

    private static void layout(FragmentActivity page) {
        View root = page.getWindow().getDecorView();
        // EXACTLY specs force a 1080 by 8000 window, which is tall enough for the floors and the
        // nested lists to create their rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
    }

    /** After a failed load the pool's empty view offers its retry. */
    @Test
    public void failedLoadOffersRetry() {
        OpenEmptyViewV3 empty = new OpenEmptyViewV3(RuntimeEnvironment.getApplication(), null);
        // STATE_ERROR is the state the view takes after a failed load.
        empty.setViewState(OpenEmptyViewV3.STATE_ERROR);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.open_tv_retry).getVisibility());
    }
}
