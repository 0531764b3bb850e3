/*
 * Tests the V2 home fragment that route openness/zb_home returns. The fragment is hosted in a bare
 * KidBaseActivity through commitNow, against the in-process server started once per class. The
 * main test waits for the pager's adapter and checks the second tab's title. It then uses list to
 * wait for the first tab's two products, opens and dismisses the share panel, taps a product for
 * its detail intent and moves to the second tab. Two further tests check that a reattached product
 * tab builds a new list and that a restored pool tab loads its pool again.
 */
package openness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.router.Router;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.activity.OpenProductDetailActivity;
import com.quarinex.kwmoduleopenness.open2.fragment.OpenCommodityPoolV2FragmentV2;
import com.quarinex.kwmoduleshare.fragment.RKCommonShareFragment;
import com.quarinex.ss.app.AppContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.StandInServer;

/** The V2 home (route openness/zb_home) shows zbHome's tabs; the product tab lists the stand-in server's products (a tap opens its detail, its share button the share-to-earn panel), the fans tab its recommendations. */
@RunWith(RobolectricTestRunner.class)
public class OpenHomeV2Test {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @Test
    public void tabsListTheirProducts() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        // Here the route's open returns a Fragment instead of starting an activity; the cast
        // depends on that.
        Fragment home = (Fragment) Router.getInstance().build("openness/zb_home").open(RuntimeEnvironment.getApplication());
        FragmentActivity page = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        // commitNow runs the transaction at once, so requireView works on the next line.
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        ViewPager pager = home.requireView().findViewById(R.id.open_view_pager);
        // The pager gets its adapter only after the tabs load, so the wait is on the adapter
        // rather than the view.
        OpenHomeViewModelTest.await(() -> pager.getAdapter() != null);
        SmartTabLayout tabs = home.requireView().findViewById(R.id.open_tab_layout);
        assertEquals("热销榜", ((TextView) tabs.getTabAt(1).findViewById(R.id.tv_title)).getText().toString());

        RecyclerView products = list(page, pager, 0, 2);
        assertEquals("婴儿纯棉连体衣 三件装", ((TextView) products.getChildAt(0).findViewById(R.id.open_tv_title)).getText().toString().trim());
        assertEquals("分享赚¥12.90", ((TextView) products.getChildAt(0).findViewById(R.id.open_tv_share)).getText().toString());
        products.getChildAt(0).findViewById(R.id.open_tv_share).performClick(); // the share-to-earn panel of the product
        // A one-element array lets the lambda store the panel it finds, since a local captured by
        // a lambda must be effectively final.
        Fragment[] panel = {null};
        // True only once an RKCommonShareFragment sits in home's child fragment manager and its
        // view has been created.
        OpenHomeViewModelTest.await(() -> (panel[0] = home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RKCommonShareFragment).findFirst().orElse(null)) != null && panel[0].getView() != null);
        StringBuilder channels = new StringBuilder();
        // The three channel slots are read in order and each label is followed by a semicolon, so
        // the expected string names exactly three channels.
        for (int slot : new int[]{com.quarinex.kwmoduleshare.R.id.share_rk_fragment_channel_a, com.quarinex.kwmoduleshare.R.id.share_rk_fragment_channel_b,
                com.quarinex.kwmoduleshare.R.id.share_rk_fragment_channel_c}) {
            channels.append(((TextView) panel[0].requireView().findViewById(slot).findViewById(com.quarinex.kwmoduleshare.R.id.share_rk_item_tv)).getText()).append(';');
        }
        assertEquals("WeChat;Moments;Copy link;", channels.toString());
        ((androidx.fragment.app.DialogFragment) panel[0]).dismiss();
        products.getChildAt(0).performClick();
        // peek waits without taking the intent; the next line then takes it.
        OpenHomeViewModelTest.await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent detail = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OpenProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3001", detail.getStringExtra("skuid"));
        pager.setCurrentItem(1);
        // After switching to tab 1, the second tab's list is awaited until it holds one product.
        RecyclerView fans = list(page, pager, 1, 1);
        assertEquals("进口婴儿奶粉 1段 800g", ((TextView) fans.getChildAt(0).findViewById(R.id.open_tv_title)).getText().toString().trim());
    }

    /** The product tab whose view is made again (its fragment detached and attached) lists its products again. */
    @Test
    public void productTabListsAgainWhenItsViewIsMadeAgain() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        Fragment home = (Fragment) Router.getInstance().build("openness/zb_home").open(RuntimeEnvironment.getApplication());
        FragmentActivity page = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewPager pager = home.requireView().findViewById(R.id.open_view_pager);
        OpenHomeViewModelTest.await(() -> pager.getAdapter() != null);
        RecyclerView products = list(page, pager, 0, 2);
        // The product tab's fragment is the one whose view holds tab 0's list tag; get throws if
        // none does.
        Fragment tab = home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewWithTag("nested_recycler_view_tag_0") != null).findFirst().get();
        // Detaching destroys the tab's view and attaching creates a new one; each commitNow
        // settles before the next step.
        home.getChildFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getChildFragmentManager().beginTransaction().attach(tab).commitNow();
        RecyclerView again = list(page, pager, 0, 2);
        // A different instance shows the view was really rebuilt, and a count of 2 shows the new
        // list loaded again.
        assertTrue(again != null && again != products);
        assertEquals(2, again.getAdapter().getItemCount());
    }

    /** A pool tab restored after the process was ended (made through its empty constructor) lists its pool again. */
    @Test
    public void recreatedPoolTabListsItsPoolAgain() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        // The fragment from newInstance goes through restored, and the view it returns is searched
        // for tab 0's list, which should reach three products.
        View content = OpenHomeViewModelTest.restored(OpenCommodityPoolV2FragmentV2.Companion.newInstance(0, "t1", "为你推荐", "t1"));
        OpenHomeViewModelTest.await(() -> ((RecyclerView) content.findViewWithTag("nested_recycler_view_tag_0")).getAdapter().getItemCount() == 3);
        assertEquals(3, ((RecyclerView) content.findViewWithTag("nested_recycler_view_tag_0")).getAdapter().getItemCount());
    }

    /** The tab's product list once it holds the given number of products. */
    private static RecyclerView list(FragmentActivity page, ViewPager pager, int tab, int count) throws Exception {
        // Each poll measures the decor view at exactly 1080 by 4000 and lays it out. The pager
        // only creates pages, and the lists only create rows, when measured and laid out.
        OpenHomeViewModelTest.await(() -> {
            View root = page.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            RecyclerView list = pager.findViewWithTag("nested_recycler_view_tag_" + tab);
            // The list must exist, hold the given count and have at least one row view, so callers
            // can read getChildAt(0).
            return list != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0;
        });
        // The lambda cannot return the list, so the same tag lookup is repeated once the condition
        // has held.
        return pager.findViewWithTag("nested_recycler_view_tag_" + tab);
    }
}
