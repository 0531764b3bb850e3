/*
 * Drives KwMixedSearchResultActivity under Robolectric against the in-process StandInServer, which
 * is started once for the class, and checks what the page builds for the keyword 奶粉. Each test
 * launches the page through StartRoutes with the keyword as an intent extra. It then waits, by
 * pumping the main looper, until the tab row or a tab's list is filled, and reads views, the
 * page's view model or the pager adapter's current fragment. The policy is agreed before every
 * test and every page is closed after it, so the tests share only the server.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quarinex.ss.app.AppContext;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.activity.result.KwMixedSearchResultActivity;
import com.example.kwmodulesearch.dialog.KwSearchStoreBrandCouponDialog;
import com.example.kwmodulesearch.fragment.KwContentSearchResultFragment;
import com.example.kwmodulesearch.fragment.KwH5SearchFragment;
import com.example.kwmodulesearch.fragment.KwSearchResultBaseFragment;
import com.example.kwmodulesearch.fragment.KwShopSearchResultFragment;
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean;
import com.google.android.material.tabs.TabLayout;
import com.quarinex.component.function.net.ApiClient;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import start.StartRoutes;
import stubserver.StandInServer;
import com.example.kwmodulesearch.adapter.KwBaseFragmentPagerAdapter;

/**
 * The mixed result page shows the keyword and a tab for each result type the stand-in server has results in; its
 * tabs get the page's settings with the keyword's hot word, and the services found for it; the shop tab lists the shops
 * found for the keyword, the content tab its posts with their answers, the activity tab its search page.
 */
@RunWith(RobolectricTestRunner.class)
public class MixedResultPageTest {

    /**
     * Runs once for the class, before any page is launched, so the first requests a page makes
     * already have a server to answer them.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    /**
     * Closes every page StartRoutes opened, so a page from one test does not stay alive into the
     * next.
     */
    @After
    public void close() {
        StartRoutes.closeAll();
    }

    /**
     * Agreeing the policy on the application comes before each launch; every test here opens the
     * page after this has run.
     */
    @Before
    public void app() {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
    }

    @Test
    public void keywordAndItsResultTabs() throws Exception {
        // The keyword travels as the "keyword" extra, and the search field and the tab settings
        // read it back.
        Activity page = StartRoutes.launch(new Intent(RuntimeEnvironment.getApplication(), KwMixedSearchResultActivity.class)
                .putExtra("keyword", "奶粉"));
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        // Polls for up to 100 rounds of a 50 ms real sleep plus 100 ms of idled main looper, and
        // stops at the first round that finds any tab. The loop ends quietly when it times out, so
        // a page that never builds tabs fails at the count assertion below rather than here.
        for (int i = 0; i < 100 && tabs.getTabCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("奶粉", ((TextView) page.findViewById(R.id.edt_search)).getText().toString());
        // Four tabs for 奶粉 means index 0 is products, 1 shops, 2 content and 3 activity, which is
        // the order the other tests select by.
        assertEquals(4, tabs.getTabCount());
        // Each tab uses a custom view, so its title is read from the tab_item_textview inside it
        // rather than from the tab's own text.
        TextView first = tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_item_textview);
        assertEquals("商品", first.getText().toString());
        assertEquals("内容", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_item_textview)).getText().toString());
        assertEquals("活动", ((TextView) tabs.getTabAt(3).getCustomView().findViewById(R.id.tab_item_textview)).getText().toString());
        // No tab was selected by hand, so this checks that the product tab, at index 0, is the one
        // the page opens on.
        assertTrue(tabs.getTabAt(0).isSelected());

        com.example.kwmodulesearch.viewmodel.MixSearchViewModel state = ((KwMixedSearchResultActivity) page).getMixSearchViewModel();
        // The settings are looked up under key 1 of the CMS map and cast to DataBean. The cast
        // throws if that entry holds another type.
        CMSHotDefaultKeyBean.DataBean settings = (CMSHotDefaultKeyBean.DataBean) state.getCmsMap().get(1);
        assertTrue(settings.getRow().getHot());
        assertEquals("奶粉", settings.getRow().getWord());
        // Only the first service in the list is checked, by its SPU name.
        assertEquals("奶粉冲调指导 上门服务", state.getSearchServeResModel().getData().getList().get(0).getSpuName());
    }

    @Test
    public void theShopTabListsTheShopsFound() throws Exception {
        Activity page = StartRoutes.launch(new Intent(RuntimeEnvironment.getApplication(), KwMixedSearchResultActivity.class)
                .putExtra("keyword", "奶粉"));
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        // Waiting for exactly 4 tabs, rather than any tab, makes sure the shop tab at index 1
        // exists before it is selected.
        SearchPages.await(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(1).select();
        // The pager adapter is what reports the fragment now on screen, so the test reaches each
        // tab's list through it.
        KwBaseFragmentPagerAdapter pages = (KwBaseFragmentPagerAdapter) ((ViewPager) page.findViewById(R.id.vp_result)).getAdapter();
        // Both conditions are needed. Right after the select the current fragment may still be the
        // product tab, and a shop fragment may exist with no rows bound yet.
        SearchPages.await(() -> pages.getCurrentFragment() instanceof KwShopSearchResultFragment
                && ((KwShopSearchResultFragment) pages.getCurrentFragment()).getRecycleView().getChildCount() > 0);

        RecyclerView list = ((KwShopSearchResultFragment) pages.getCurrentFragment()).getRecycleView();
        // Child 0 is the first row laid out, and the adapter count below checks the whole list:
        // two shops, only one of which is read by name.
        assertEquals("奶粉体验中心店", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** The mixed page for 奶粉 on its tab at index. */
    private static KwBaseFragmentPagerAdapter tab(int index) throws Exception {
        // Opens a fresh page per call, waits for all four tabs, selects one, and returns the
        // adapter without waiting for that tab's fragment. Callers wait for the fragment type
        // themselves.
        Activity page = StartRoutes.launch(new Intent(RuntimeEnvironment.getApplication(), KwMixedSearchResultActivity.class)
                .putExtra("keyword", "奶粉"));
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        SearchPages.await(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(index).select();
        return (KwBaseFragmentPagerAdapter) ((ViewPager) page.findViewById(R.id.vp_result)).getAdapter();
    }

    @Test
    public void theContentTabShowsAQuestionWithItsAnswer() throws Exception {
        KwBaseFragmentPagerAdapter pages = tab(2);
        // Needs more than one child, not just one, before both the question and its answer are
        // looked for in the list.
        SearchPages.await(() -> pages.getCurrentFragment() instanceof KwContentSearchResultFragment
                && ((KwContentSearchResultFragment) pages.getCurrentFragment()).getRecycleView().getChildCount() > 1);
        RecyclerView list = ((KwContentSearchResultFragment) pages.getCurrentFragment()).getRecycleView();
        // findViewById on the list returns the first matching view in its tree, so these are the
        // title and answer of the first post that has them.
        assertEquals("奶粉怎么冲", ((TextView) list.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("先放水后放粉", ((TextView) list.findViewById(R.id.answerContentTv)).getText().toString());
    }

    /** With the server out of reach, a pull on the shop or the content tab ends instead of loading for ever. */
    @Test
    public void aPullOnAResultTabEndsWhenItsPageFails() throws Exception {
        Activity page = StartRoutes.launch(new Intent(RuntimeEnvironment.getApplication(), KwMixedSearchResultActivity.class)
                .putExtra("keyword", "奶粉"));
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        SearchPages.await(() -> tabs.getTabCount() == 4);
        KwBaseFragmentPagerAdapter pages = (KwBaseFragmentPagerAdapter) ((ViewPager) page.findViewById(R.id.vp_result)).getAdapter();
        // The index in this array plus one is the tab index: shop at tab 1, content at tab 2.
        Class<?>[] types = {KwShopSearchResultFragment.class, KwContentSearchResultFragment.class};
        for (int i = 0; i < types.length; i++) {
            // Copied into a local so the lambda below can capture it.
            Class<?> type = types[i];
            tabs.getTabAt(i + 1).select();
            // Both tabs' fragments are read through the shared base type, so one condition serves
            // either class.
            SearchPages.await(() -> type.isInstance(pages.getCurrentFragment())
                    && ((KwSearchResultBaseFragment) pages.getCurrentFragment()).getRecycleView().getChildCount() > 0);
            // The refresh layout is taken from the fragment's own view, since each tab has its
            // own.
            RefreshLayout pull = pages.getCurrentFragment().requireView().findViewById(R.id.refresh_layout);
            // From here on requests go to a local address where no server answers, so the refresh
            // that follows fails instead of loading.
            System.setProperty(ApiClient.SERVER_SETTING, "http://127.0.0.1:9");
            try {
                pull.autoRefresh();
                // a new pull is taken only once the last one has ended
                boolean[] pulledAgain = {false};
                // The lambda stores each attempt's result and returns it, so the wait ends at the
                // first pull that is accepted, that is once the failed one has ended. The array
                // lets the lambda write a value the assertion reads afterwards.
                SearchPages.await(() -> pulledAgain[0] = pull.autoRefresh());
                // The simple class name is the failure message, which tells which of the two tabs
                // kept loading.
                assertTrue(type.getSimpleName(), pulledAgain[0]);
            } finally {
                // Runs even when the assertion fails, calling StandInServer.startInProcess() again
                // before the next tab or test.
                StandInServer.startInProcess();
            }
        }
    }

    @Test
    public void theActivityTabHasItsSearchPage() throws Exception {
        KwBaseFragmentPagerAdapter pages = tab(3);
        // This tab shows a web page, so the test checks the fragment's arguments rather than any
        // list.
        SearchPages.await(() -> pages.getCurrentFragment() instanceof KwH5SearchFragment);
        // The whole URL, query included, must match exactly, with the keyword carried in the key
        // parameter.
        assertEquals("https://w.mallhub.example/so/home/result/active?refresh=no&key=%E5%A5%B6%E7%B2%89",
                pages.getCurrentFragment().getArguments().getString("key_web_url"));
    }

    @Test
    public void theBrandCouponDialogClosesOnATapOnItsAnimation() throws Exception {
        Activity page = StartRoutes.launch(new Intent(RuntimeEnvironment.getApplication(), KwMixedSearchResultActivity.class)
                .putExtra("keyword", "奶粉"));
        // Built with a null argument and shown on the page's support fragment manager, with no
        // coupon data given.
        KwSearchStoreBrandCouponDialog dialog = KwSearchStoreBrandCouponDialog.Companion.getInstance(null);
        dialog.show(((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager(), "coupon");
        // Lets the show transaction commit so the dialog has a view to click.
        ShadowLooper.idleMainLooper();
        dialog.requireView().findViewById(R.id.lottie_view_brand).performClick();
        // Lets the dismissal run, after which the dialog is no longer added to its manager.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }
}
