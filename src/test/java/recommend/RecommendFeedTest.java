/*
 * Robolectric tests that build a KwRecommendViewV3 on a KidBaseActivity, let it fetch from the
 * in-process StandInServer, and then check both the adapter's item list and the views the
 * RecyclerView binds for it. Three tests share one path. openSearchFeed agrees to the policy, sets
 * the feed as the activity's content and calls initData. It then polls with await until the list
 * holds more than a head and a load row, and lays out the inner list so holders exist. The floors
 * test builds its own home feed the same way. The last four tests skip the feed and bind single
 * card holders or an adapter directly against inflated layouts.
 */
package recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.R;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.recommend.model.ExpertVideoModel;
import com.quarinex.component.recommend.model.InnerAdvertProductWrapModel;
import com.quarinex.component.recommend.model.KStaggerActivity;
import com.quarinex.component.recommend.model.KStaggerActivity5;
import com.quarinex.component.recommend.model.PolymerizationItemNew;
import com.quarinex.component.recommend.model.Product;
import com.quarinex.component.recommend.model.RecommendBottom;
import com.quarinex.component.recommend.model.RecommendHead;
import com.quarinex.component.recommend.model.RecommendLoad;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.recommend.model.RecommendStaggerViewGoodModel;
import com.quarinex.component.recommend.model.RecommendStaggerViewGoodVideoModel;
import com.quarinex.component.recommend.model.RecommendType;
import com.quarinex.component.recommend.model.StaggerActivity5WrapModel;
import com.quarinex.component.recommend.model.StaggerPolymerizationWrapModel;
import com.quarinex.component.recommend.view.CustomStoreBannerVp2;
import com.quarinex.component.recommend.view.HomePolymerizationTwoUnionView;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.recommend.view.KwRecommendViewV3;
import com.quarinex.component.recommend.view.RecommendListenerAdapter;
import com.quarinex.component.recommend.view.StaggerCycleViewPager2Adapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.quarinex.ss.app.AppContext;
import recommend.holder.RecommendActivityFiveViewHolder;
import recommend.holder.RecommendExpertVideoViewHolder;
import recommend.holder.RecommendStaggerViewGoodsViewHolder;
import stubserver.StandInServer;

/**
 * The feed on a screen: it loads its first page from the stand-in server and shows the products as cards; a page of
 * 6 or more entries means more may follow, a shorter one ends the feed; the home feed's floors come first; an advert
 * card's mask hands a not-interested card to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFeedTest {

    /**
     * Starts the server once for the whole class, before any feed is built, so each feed below has
     * a first page to load.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    /**
     * Polls the condition up to 100 times. Each round sleeps 50 ms of real time so background work
     * can finish, then runs 100 ms of main-looper time so a result posted to the main thread
     * reaches the adapter. That is at most 100 × 50 ms = 5 seconds of real sleep. It returns
     * quietly when the limit is hit, so the caller's next assertion reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Builds the search-scene feed with the given listener, which may be null. The policy is
     * agreed on the application before the activity is built.
     */
    private static KwRecommendViewV3 openSearchFeed(IRecommendListener listener) throws InterruptedException {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        KidBaseActivity page = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        KwRecommendViewV3 feed = new KwRecommendViewV3(page);
        page.setContentView(feed);
        feed.setNoRecommendTitle("更多好货");
        feed.initData(RecommendType.REC_SEARCH, listener);
        // The head and the load row alone make two items, so a third one means the first page has
        // arrived.
        await(() -> feed.getAdapter().getItems().size() > 2);
        RecyclerView list = feed.findViewById(R.id.rv_recommend);
        // Measuring and laying out at an exact 1080 by 1920 makes the RecyclerView create and bind
        // holders for the visible positions. Without it, findViewHolderForAdapterPosition returns
        // null for the cards checked in the tests.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return feed;
    }

    @Test
    public void searchFeedLoadsAndShowsItsProducts() throws Exception {
        KwRecommendViewV3 feed = openSearchFeed(null);
        List<Object> items = feed.getAdapter().getItems();
        // Takes the first plain product model, skipping the head, adverts and floor wrappers.
        // get() throws if the page held none.
        RecommendModel first = (RecommendModel) items.stream().filter(it -> it instanceof RecommendModel).findFirst().get();
        assertEquals("婴儿纸尿裤 L码 56片", first.getSkuname());
        RecyclerView list = feed.findViewById(R.id.rv_recommend);
        // The adapter position is looked up from the item list, so the card checked is the one
        // bound for that same model.
        View card = list.findViewHolderForAdapterPosition(items.indexOf(first)).itemView;
        assertEquals("婴儿纸尿裤 L码 56片", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        // personal recommendations are off until the app's settings turn them on: the head shows the host's title
        View head = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("更多好货", ((TextView) head.findViewById(R.id.tv_main_title)).getText().toString());
    }

    @Test
    public void aFullPageAsksForMoreAShortOneEndsTheFeed() throws Exception {
        KwRecommendViewV3 feed = openSearchFeed(null);
        List<Object> items = feed.getAdapter().getItems();
        // Before any scrolling, the list is framed by the head at index 0 and the load row at the
        // end.
        assertTrue(items.get(0) instanceof RecommendHead);
        assertTrue(items.get(items.size() - 1) instanceof RecommendLoad);

        // scrolling near the end fetches the next page: the search scene's last 4 entries, then the bottom row
        RecyclerView list = feed.findViewById(R.id.rv_recommend);
        // Jumping to the last position and laying out again binds the load row. The small
        // smoothScrollBy then dispatches a scroll on top of the jump.
        list.scrollToPosition(items.size() - 1);
        list.layout(0, 0, 1080, 1920);
        list.smoothScrollBy(0, 100);
        // items is the adapter's live list, so the lambda sees the bottom row once the second page
        // replaces the load row.
        await(() -> items.get(items.size() - 1) instanceof RecommendBottom);
        assertTrue(items.get(items.size() - 1) instanceof RecommendBottom);
        // 16 = 1 head + 14 entries from both pages + 1 bottom row. The load row is no longer in
        // the list.
        assertEquals(1 + 14 + 1, items.size());
    }

    @Test
    public void anAdvertCardsNotInterestedChoiceHandsItToTheListener() throws Exception {
        // Collects every position the listener receives; a list lets the final check also catch a
        // second call.
        List<Integer> invalid = new ArrayList<>();
        KwRecommendViewV3 feed = openSearchFeed(new RecommendListenerAdapter() {
            @Override
            public void onItemInvalid(int position) {
                invalid.add(position);
            }
        });
        List<Object> items = feed.getAdapter().getItems();
        // The advert's position in the adapter, which is also the value onItemInvalid is expected
        // to receive.
        int advert = items.indexOf(items.stream().filter(it -> it instanceof InnerAdvertProductWrapModel).findFirst().get());
        RecyclerView list = feed.findViewById(R.id.rv_recommend);
        View card = list.findViewHolderForAdapterPosition(advert).itemView;
        View mask = card.findViewById(R.id.fl_mask);
        // The mask starts hidden on a freshly bound advert card.
        assertEquals(View.GONE, mask.getVisibility());

        // A long click on the card's root opens the mask. A click on its first operation then
        // reports the card and hides the mask again.
        card.findViewById(R.id.root_view).performLongClick();
        assertEquals(View.VISIBLE, mask.getVisibility());
        card.findViewById(R.id.view_operation_one).performClick();
        // Exactly one call, carrying the advert's own adapter position.
        assertEquals(Collections.singletonList(advert), invalid);
        assertEquals(View.GONE, mask.getVisibility());
    }

    /**
     * Builds a floor with only its type and title set. In the test below, type "1" floors act as
     * one-entry floors and type "2" as a two-entry floor.
     */
    private static PolymerizationItemNew floor(String type, String title) {
        PolymerizationItemNew floor = new PolymerizationItemNew();
        floor.setType(type);
        floor.setTitle(title);
        return floor;
    }

    @Test
    public void homeFloorsGoFirstOneEntryFloorsOnlyInAdjacentPairs() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        KidBaseActivity page = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        KwRecommendViewV3 feed = new KwRecommendViewV3(page);
        page.setContentView(feed);
        // The floors are handed over before initData, and items 0 and 1 below show they come ahead
        // of the products. The feed gets a resizable ArrayList copy rather than the fixed-size
        // Arrays.asList view.
        feed.setPolymerization(new ArrayList<>(Arrays.asList(
                floor("1", "奶粉"), floor("1", "纸尿裤"), floor("2", "玩具"), floor("1", "童装"))));
        feed.initData(RecommendType.REC_HOME_WATERFALL);
        List<Object> items = feed.getAdapter().getItems();
        // Waits until products follow the floor cards.
        await(() -> items.size() > 3);

        // the first two one-entry floors share a card, the two-entry floor has its own, the last lone one is left out
        assertEquals(2, ((StaggerPolymerizationWrapModel) items.get(0)).getModel().size());
        assertEquals("玩具", ((StaggerPolymerizationWrapModel) items.get(1)).getModel().get(0).getTitle());
        assertTrue(items.get(2) instanceof RecommendModel);
        RecyclerView list = feed.findViewById(R.id.rv_recommend);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The pair card's container holds a HomePolymerizationTwoUnionView as its first child. The
        // single card's first child shows its floor's title.
        ViewGroup pair = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_polymerization_container);
        assertTrue(pair.getChildAt(0) instanceof HomePolymerizationTwoUnionView);
        ViewGroup single = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_polymerization_container);
        assertEquals("玩具", ((TextView) single.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void floorViewsTakeAWrappedContextAndASaleOfOneProduct() {
        KidBaseActivity page = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        // a store banner inflated through a context wrapper that is not itself a lifecycle owner
        new CustomStoreBannerVp2(new ContextWrapper(page), null);

        // a flash sale holding one product shows it on its only page
        Product product = new Product();
        product.setPrice("9.9");
        // A single product, start position 0 and no listener. Creating and binding holder 0 must
        // still show that product on the adapter's only page.
        StaggerCycleViewPager2Adapter sale = new StaggerCycleViewPager2Adapter(Collections.singletonList(product), 0, null);
        RecyclerView.ViewHolder holder = sale.onCreateViewHolder(new FrameLayout(page), 0);
        sale.onBindViewHolder(holder, 0);
        // The expected text is formatted from the same string resource, so the check holds however
        // that resource arranges the price.
        assertEquals(page.getString(R.string.price_no_space, "9.9"), ((TextView) holder.itemView.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void anActivityCardWithAnInAppLinkOpensItWhenTapped() {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        KidBaseActivity page = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        View card = LayoutInflater.from(page).inflate(R.layout.layout_item_recommend_activity_five, new FrameLayout(page), false);
        KStaggerActivity5 five = new KStaggerActivity5();
        five.setThemeText("母婴节");
        five.setSkuId("1001");
        five.setRedirecturl("quarinex://m.shop.example/s?cmd=kwproduct&id=1001");
        KStaggerActivity activity = new KStaggerActivity();
        activity.setActivitypool5(five);
        // The holder gets a null listener, so the started activity checked below has to come from
        // the card's own click handling of the redirect url.
        new RecommendActivityFiveViewHolder(card, null).bind(new StaggerActivity5WrapModel("90004", activity));

        card.findViewById(R.id.root_view).performClick();
        // Runs a second of main-looper time so a click handled through posted work has started its
        // activity before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // getNextStartedActivity takes the recorded intent from the activity's shadow; null would
        // mean the link never opened.
        Intent opened = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull(opened);
    }

    @Test
    public void aViewGoodsCardWhoseVideoHasNoSizeShowsItsVideoCover() {
        KidBaseActivity page = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        View card = LayoutInflater.from(page).inflate(R.layout.layout_item_recommend_view_good_item, new FrameLayout(page), false);
        RecommendStaggerViewGoodVideoModel video = new RecommendStaggerViewGoodVideoModel();
        video.setVideoUrl("https://video.example/v/1.mp4");
        // Width and height are empty strings rather than numbers. Binding must still succeed and
        // show the video icon.
        video.setWidth("");
        video.setHeight("");
        RecommendStaggerViewGoodModel post = new RecommendStaggerViewGoodModel();
        post.setTitle("宝宝辅食做法");
        post.setVideoList(Collections.singletonList(video));
        new RecommendStaggerViewGoodsViewHolder(card, true, null).bind(post);

        assertEquals("宝宝辅食做法", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_video).getVisibility());
    }

    @Test
    public void anExpertVideoCardPlaysItsVideoUnderItsCover() {
        KidBaseActivity page = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        View card = LayoutInflater.from(page).inflate(R.layout.layout_item_recommend_expert_video, new FrameLayout(page), false);
        ExpertVideoModel video = new ExpertVideoModel();
        video.setVideoCover("https://img.shop.example/v/v1.jpg");
        video.setVideoAddress("https://video.shop.example/v/v1.mp4");
        video.setWidth(720);
        video.setHeight(1280);
        RecommendExpertVideoViewHolder holder = new RecommendExpertVideoViewHolder(card, false, null);
        // Binds with an empty second argument. The holder's video view must then carry the model's
        // video address, not its cover url.
        holder.bindView(video, "");
        assertEquals("https://video.shop.example/v/v1.mp4", holder.getRmdVideoView().getVideoUrl());
    }
}
