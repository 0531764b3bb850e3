/*
 * Checks the product list's parts without launching a page. MixSearchViewModel is created directly
 * and its suspend searchProducts is run to completion with runBlocking against the in-process
 * StandInServer. KwSearchBaseAdapter is then fed single items, and the test creates and binds
 * holders itself, as a RecyclerView would. Click listeners are built as dynamic proxies, one
 * recording onProductClick and one ignoring every call. Several tests bind one holder to item 0
 * and then rebind it to item 1, to check that a reused row clears what its earlier item set.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.SearchCourseResponseBean;
import com.example.kwmodulesearch.model.SearchRecommendModel;
import com.example.kwmodulesearch.model.SearchResponseBean;
import com.quarinex.component.base.ItemAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import com.example.kwmodulesearch.viewmodel.MixSearchViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubserver.StandInServer;
import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

/**
 * The product result list: the page's view model searches the keyword page by page, and the list
 * shows each product as a card whose tap goes to the page with the row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductResultListTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @Test
    public void keywordPagesAndTheirProductCards() throws Exception {
        // The keyword is set on the model's request bean before each search, because
        // searchProducts reads it from there.
        MixSearchViewModel viewModel = new MixSearchViewModel();
        viewModel.getMSearchRequestBean().setKeyStr("婴儿");
        // The lambda hands runBlocking's continuation to the suspend method, which lets Java call
        // it. The first argument is the page number, counted from 0, and the second is the page
        // size.
        SearchResponseBean.ResultContent first = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> viewModel.searchProducts(0, 3, c));
        SearchResponseBean.ResultContent second = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> viewModel.searchProducts(1, 3, c));
        // Count is the total for the keyword and rows are one page. With 4 found and pages of 3,
        // page 0 holds 3 and page 1 the last 1.
        assertEquals(4, first.getProducts().getCount());
        assertEquals(3, first.getProducts().getRows().size());
        assertEquals(1, second.getProducts().getRows().size());

        List<Object[]> clicks = new ArrayList<>();
        // Only onProductClick is recorded, with all its arguments. Every other listener method
        // returns null, so the listener may be called freely.
        KwSearchBaseAdapter.OnSearchResultClickListener listener = (KwSearchBaseAdapter.OnSearchResultClickListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{KwSearchBaseAdapter.OnSearchResultClickListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onProductClick")) {
                        clicks.add(args);
                    }
                    return null;
                });
        KwSearchBaseAdapter adapter = new KwSearchBaseAdapter(viewModel, listener);
        SearchResponseBean.ProductRow row = first.getProducts().getRows().get(0);
        // The grid flag is set before the row is added and before its view type is read for the
        // holder.
        row.setGrid(true);
        adapter.addItem(row);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Adding the list to a FrameLayout gives it a parent and layout params, as it has inside a
        // page.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(list);
        ItemAdapter.ItemViewHolder card = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(card, 0);

        assertEquals(row.getSkuTitle(), ((TextView) card.itemView.findViewById(R.id.tv_product_name)).getText().toString());
        card.itemView.performClick();
        assertEquals(1, clicks.size());
        // The second argument of onProductClick must be the very row that was bound, not a copy.
        assertSame(row, clicks.get(0)[1]);
    }

    /** A search answer with its products writes as the Serializable it is. */
    @Test
    public void aSearchAnswerWithProductsSerializes() throws Exception {
        MixSearchViewModel viewModel = new MixSearchViewModel();
        viewModel.getMSearchRequestBean().setKeyStr("婴儿");
        SearchResponseBean answer = new SearchResponseBean();
        answer.setContent(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> viewModel.searchProducts(0, 3, c)));
        // ObjectOutputStream throws NotSerializableException if any object reachable from the
        // answer cannot be serialized. Reaching the end is the test, with no assertion needed.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(answer);
    }

    /** A holder of the list for the item at position, made and bound as the list does. */
    private static ItemAdapter.ItemViewHolder bound(KwSearchBaseAdapter adapter, int position) {
        // A new list with a two-column vertical staggered grid is made on each call, so holders
        // never come from a list an earlier call set up.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(list);
        ItemAdapter.ItemViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Every listener call returns null, for tests that never click.
     */
    private static KwSearchBaseAdapter.OnSearchResultClickListener noClicks() {
        return (KwSearchBaseAdapter.OnSearchResultClickListener) Proxy.newProxyInstance(ProductResultListTest.class.getClassLoader(),
                new Class<?>[]{KwSearchBaseAdapter.OnSearchResultClickListener.class}, (proxy, method, args) -> null);
    }

    @Test
    public void theCorrectedWordIsColouredWhereItIsSuggested() {
        KwSearchBaseAdapter adapter = new KwSearchBaseAdapter(new MixSearchViewModel(), noClicks());
        adapter.addItem(new SearchRecommendModel.CorrectWordItem("商品"));
        ItemAdapter.ItemViewHolder header = bound(adapter, 0);

        Spanned text = (Spanned) ((TextView) header.itemView.findViewById(R.id.tv_description)).getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // The text may hold the word more than once, and the single coloured span must start at
        // its last place.
        assertEquals(text.toString().lastIndexOf("商品"), text.getSpanStart(spans[0]));
    }

    private static SearchRecommendModel.LabelAttrListItem labels(String... names) {
        List<SearchResponseBean.LabelAttr> attrs = new ArrayList<>();
        for (String name : names) {
            SearchResponseBean.LabelAttr attr = new SearchResponseBean.LabelAttr();
            attr.setName(name);
            attrs.add(attr);
        }
        SearchRecommendModel.LabelAttrListItem item = new SearchRecommendModel.LabelAttrListItem();
        item.setLabelAttrs(attrs);
        return item;
    }

    @Test
    public void aReusedLabelRowShowsOnlyItsOwnLabels() {
        KwSearchBaseAdapter adapter = new KwSearchBaseAdapter(new MixSearchViewModel(), noClicks());
        // Six labels fill slots tv_0 to tv_5 on the first bind, so the later rebind has more to
        // clear.
        adapter.addItem(labels("一段", "二段", "三段", "四段", "五段", "六段"));
        adapter.addItem(labels("进口", "国产", "有机"));
        ItemAdapter.ItemViewHolder row = bound(adapter, 0);
        // Rebinds the same holder to the three-label row. tv_2 then takes its third label, 有机, and
        // tv_3 to tv_5, shown before, must be hidden.
        adapter.onBindViewHolder(row, 1);

        assertEquals("有机", ((TextView) row.itemView.findViewById(R.id.tv_2)).getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_2).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_3).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_5).getVisibility());
    }

    private static SearchRecommendModel.TopAttrListItem topAttrs(int count) {
        List<SearchResponseBean.TopAttr> attrs = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SearchResponseBean.TopAttr attr = new SearchResponseBean.TopAttr();
            attr.setValueName("属性" + i);
            attrs.add(attr);
        }
        SearchRecommendModel.TopAttrListItem item = new SearchRecommendModel.TopAttrListItem();
        item.setTopAttrs(attrs);
        return item;
    }

    @Test
    public void aTopAttributeRowFillsItsEightSlotsAndAReusedOneShowsOnlyItsOwn() {
        KwSearchBaseAdapter adapter = new KwSearchBaseAdapter(new MixSearchViewModel(), noClicks());
        // Nine attributes are one more than the eight slots tv_0 to tv_7, so 属性7 is the last one
        // shown and 属性8 has no slot.
        adapter.addItem(topAttrs(9));
        adapter.addItem(topAttrs(2));
        ItemAdapter.ItemViewHolder row = bound(adapter, 0);
        assertEquals("属性7", ((TextView) row.itemView.findViewById(R.id.tv_7)).getText().toString());

        // With only two attributes, tv_1 holds the second and tv_2 onwards must be hidden again
        // after the first bind filled them.
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_1).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_2).getVisibility());
    }

    @Test
    public void aReusedCourseRowShowsOnlyItsOwnPriceBadge() {
        SearchCourseResponseBean.Content freeWithBenefits = new SearchCourseResponseBean.Content();
        // Prices are plain ints set on public fields. Here the shop price equals the benefits
        // price, which shows the free-with-benefits badge.
        freeWithBenefits.shop_price = 9900;
        freeWithBenefits.benefits_price = 9900;
        // Same shop price but a member price and no benefits price, so this row shows no badge.
        SearchCourseResponseBean.Content paid = new SearchCourseResponseBean.Content();
        paid.shop_price = 9900;
        paid.member_price = 9900;
        KwSearchBaseAdapter adapter = new KwSearchBaseAdapter(new MixSearchViewModel(), noClicks());
        adapter.addItem(freeWithBenefits);
        adapter.addItem(paid);
        ItemAdapter.ItemViewHolder row = bound(adapter, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.iv_benfits_free).getVisibility());

        adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.iv_benfits_free).getVisibility());
    }
}
