/*
 * Follows a channel search link from a plain activity through RouterLauncher to
 * KwSearchChannelActivity, searches on that page, and goes on into the product results. It checks
 * that the channel page has one tab and that the search intent keeps both the typed keyword and
 * the link's channelsource. It also checks that the launched result fragment lists only the single
 * matching product. The @After hook calls StartRoutes.closeAll once the test ends.
 */
package search;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.activity.key.KwSearchChannelActivity;
import com.example.kwmodulesearch.activity.result.KwProductSearchResultActivity;
import com.example.kwmodulesearch.fragment.KwProductSearchResultFragment;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.ss.app.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import start.StartRoutes;
import stubserver.StandInServer;

/** A channel's search link opens the channel keyword page: products only, and its search finds the channel's products. */
@RunWith(RobolectricTestRunner.class)
public class ChannelKeywordPageTest {

    @After
    public void close() {
        StartRoutes.closeAll();
    }

    @Test
    public void channelSearchKeepsItsChannel() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        Activity from = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        // The link carries cmd=kwb2csearch and channelsource=baby9. Idling the main looper next
        // runs any posted work before the started intent is read from the source activity's
        // shadow.
        RouterLauncher.openUrl(from, "https://w.shop.example/s?cmd=kwb2csearch&channelsource=baby9");
        ShadowLooper.idleMainLooper();
        Intent opened = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(KwSearchChannelActivity.class.getName(), opened.getComponent().getClassName());

        // The recorded intent is launched, so the channel page receives the link's extras.
        Activity page = StartRoutes.launch(opened);
        // A single page in the ViewPager2: the channel page shows products only.
        assertEquals(1, ((ViewPager2) page.findViewById(R.id.view_pager)).getAdapter().getItemCount());
        ((EditText) page.findViewById(R.id.edt_search)).setText("宝宝");
        page.findViewById(R.id.tv_search).performClick();
        // This start is read from the application's shadow, not from the page's.
        Intent result = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(KwProductSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("宝宝", result.getStringExtra("keyword"));
        assertEquals("baby9", result.getStringExtra("channelsource"));
        // the channel's own products for the word
        KwProductSearchResultFragment list = (KwProductSearchResultFragment) ((FragmentActivity) StartRoutes.launch(result))
                .getSupportFragmentManager().findFragmentById(R.id.fl_result_content);
        // Polls until the first product arrives, then compares the full list of titles with the
        // one expected product.
        SearchPages.await(() -> list.firstProduct() != null);
        assertEquals(Collections.singletonList("宝宝湿巾 80抽 6包"), ProductResultPageTest.titles(list));
    }
}
