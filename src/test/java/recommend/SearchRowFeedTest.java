/*
 * Hosts the recommendation feed inside a search results list. A KwSearchBaseAdapter given one
 * RecommendItem for the search scene lays out a KwRecommendViewV3 as its first row, which then
 * loads from the in-process StandInServer. The test waits for the feed's first page and clicks a
 * product card, expecting the result listener's onRecommendClick to receive that very model. It
 * then taps an advert card and expects OpenProductDetailActivity to start with the advert's sku
 * id.
 */
package recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.R;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.recommend.model.InnerAdvertProductWrapModel;
import com.quarinex.component.recommend.model.RecommendItem;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.recommend.model.RecommendType;
import com.quarinex.component.recommend.view.KwRecommendViewV3;
import com.quarinex.ss.app.AppContext;
import com.quarinex.kwmoduleopenness.activity.OpenProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.example.kwmodulesearch.viewmodel.MixSearchViewModel;
import stubserver.StandInServer;
import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

/**
 * The feed as a search result row: it loads the search scene; a product card's tap goes to the result page's
 * listener, an advert card's tap opens the product through the app's router.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRowFeedTest {

    /**
     * Exact 1080 by 1920 measure and layout. It is used both for the results list and for the
     * feed's inner list, so each binds holders for its visible rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void rowFeedHandsProductTapsToTheResultPageAndOpensAdverts() throws Exception {
        // The server is started inside the test, since the class has no per-class setup.
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        KidBaseActivity page = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        List<Object> clicked = new ArrayList<>();
        // The proxy records only the first argument of onRecommendClick, and every callback
        // returns null.
        KwSearchBaseAdapter.OnSearchResultClickListener listener = (KwSearchBaseAdapter.OnSearchResultClickListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{KwSearchBaseAdapter.OnSearchResultClickListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onRecommendClick")) clicked.add(args[0]);
                    return null;
                });
        KwSearchBaseAdapter adapter = new KwSearchBaseAdapter(new MixSearchViewModel(), listener);
        // The only row in the adapter, so the feed it produces is the results list's child 0.
        adapter.addItem(new RecommendItem(RecommendType.REC_SEARCH));
        RecyclerView results = new RecyclerView(page);
        results.setLayoutManager(new LinearLayoutManager(page));
        results.setAdapter(adapter);
        page.setContentView(results);
        layout(results);

        // The laid-out results list's first child is cast straight to the feed, with no wrapper
        // view around it.
        KwRecommendViewV3 feed = (KwRecommendViewV3) results.getChildAt(0);
        // Up to 100 rounds of 50 ms sleep and 100 ms of main-looper time. The loop ends once the
        // list holds more than the head and load rows.
        for (int i = 0; i < 100 && feed.getAdapter().getItems().size() <= 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        RecyclerView list = feed.findViewById(R.id.rv_recommend);
        // The inner list is laid out again after the data arrived, so the product and advert cards
        // are bound.
        layout(list);
        List<Object> items = feed.getAdapter().getItems();
        RecommendModel product = (RecommendModel) items.stream().filter(it -> it instanceof RecommendModel).findFirst().get();
        list.findViewHolderForAdapterPosition(items.indexOf(product)).itemView.performClick();
        assertEquals(1, clicked.size());
        // assertSame: the listener must receive the adapter's own model instance, not an equal
        // copy.
        assertSame(product, clicked.get(0));

        InnerAdvertProductWrapModel advert = (InnerAdvertProductWrapModel) items.stream().filter(it -> it instanceof InnerAdvertProductWrapModel).findFirst().get();
        // The advert is tapped on its root_view, not on its item view, and its start is read from
        // the hosting activity's shadow.
        list.findViewHolderForAdapterPosition(items.indexOf(advert)).itemView.findViewById(R.id.root_view).performClick();
        // One second of main-looper time lets a start done through posted work be recorded first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent opened = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull(opened);
        // kwproduct: the product page
        assertEquals(OpenProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The id extra must equal the sku id inside the advert's good info.
        assertEquals(advert.getModel().getGoodInfo().getSkuid(), opened.getStringExtra("id"));
    }
}
