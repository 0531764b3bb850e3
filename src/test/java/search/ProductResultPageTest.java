/*
 * Runs the product result page end to end under Robolectric with the in-process StandInServer. A
 * test reaches the page either from the keyword page by search or hot word, or straight through
 * StartRoutes.intentFor with a route name and comma-separated parameters. Started intents are read
 * from the shadow application and launched by hand, because Robolectric only records them. Each
 * test waits on the result fragment in fl_result_content until its first product, an empty list or
 * the end of loading shows. The helpers turn a product's place among products into its card, and
 * the adapter's items into product titles. All pages are closed after each test.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.activity.result.KwMixedSearchResultActivity;
import com.example.kwmodulesearch.activity.result.KwProductSearchResultActivity;
import com.example.kwmodulesearch.fragment.KwProductSearchResultFragment;
import com.example.kwmodulesearch.model.SearchRecommendModel;
import com.example.kwmodulesearch.model.SearchResponseBean;
import com.quarinex.component.recommend.model.RecommendItem;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.dialog.LoadingDialog;
import com.quarinex.kwmoduleopenness.activity.OpenProductDetailActivity;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.ui.h5.H5Activity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import start.StartRoutes;
import stubserver.StandInServer;

/**
 * A keyword searched on the keyword page opens the product result page through the app's route table, and the page
 * lists the products the stand-in server found for it, with the filter button (a hot word tapped opens its results
 * too); a product tapped opens its page, which shows it; its price sort asks for them lowest first, then highest first; the cart button
 * adds a product of one spec and opens the store product page of one with specs; a keyword without products gets the
 * keyword row and recommendations.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductResultPageTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @After
    public void close() {
        StartRoutes.closeAll();
    }

    @Test
    public void aKeywordSearchedShowsItsProducts() throws Exception {
        // Agreeing the policy on the application comes before any page of these tests is opened.
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        Activity keywordPage = StartRoutes.launch(StartRoutes.intentFor(app, "kwmixkeysearch", ""));
        ((EditText) keywordPage.findViewById(R.id.edt_search)).setText("婴儿");
        keywordPage.findViewById(R.id.tv_search).performClick();
        // The search button only starts the intent. Its class is checked, and the intent is then
        // launched here to get the result page.
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(KwProductSearchResultActivity.class.getName(), opened.getComponent().getClassName());

        Activity page = StartRoutes.launch(opened);
        KwProductSearchResultFragment list = resultList(page);
        // The search has answered once the first product row exists.
        SearchPages.await(() -> list.firstProduct() != null);

        assertEquals("婴儿", ((TextView) page.findViewById(R.id.edt_search)).getText().toString());
        // Four titles, in the server's order, and only product rows; other list items are skipped
        // by titles().
        assertEquals(Arrays.asList("婴儿纸尿裤 新生儿 S码", "婴儿纸尿裤 L码 加量装", "婴儿奶粉 2段 900g", "婴儿推车 轻便折叠"), titles(list));
        // the products' properties (category, brand, tags) make the filter drawer's button show
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_filter).getVisibility());

        card(list, 0).performClick();
        Intent product = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(OpenProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The product's id goes as a string extra, 1001 for the first card.
        assertEquals("1001", product.getStringExtra("id"));
        // the page shows the tapped product
        RecyclerView detail = StartRoutes.launch(product).findViewById(com.quarinex.kwmoduleopenness.R.id.rv_product_detail);
        SearchPages.await(() -> detail.getAdapter().getItemCount() > 0);
        detail.measure(0, 0);
        // The detail list is laid out 6000 tall so that the row holding the title is laid out too.
        // A missing title gives null, which fails with a clear expected value.
        detail.layout(0, 0, 1080, 6000);
        TextView title = detail.findViewById(com.quarinex.kwmoduleopenness.R.id.tv_title);
        assertEquals("婴儿纸尿裤 新生儿 S码", title == null ? null : title.getText().toString());
    }

    @Test
    public void theCartButtonAddsAProductOrOpensItsSpecs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        Activity page = StartRoutes.launch(StartRoutes.intentFor(app, "kwproductsearchresult", "keyword=纸尿裤"));
        KwProductSearchResultFragment list = resultList(page);
        TextView cartCount = page.findViewById(R.id.tv_cart_num);
        // Both the list and the cart count must be loaded, since the expected count is computed
        // from the current one.
        SearchPages.await(() -> list.firstProduct() != null && cartCount.getText().length() > 0);
        // If the count reads 3, the expected text after one add is "4".
        String added = String.valueOf(Integer.parseInt(cartCount.getText().toString()) + 1);

        // 1001 has one spec: it goes to the cart at once and the count grows
        card(list, 0).findViewById(R.id.iv_add_cart).performClick();
        SearchPages.await(() -> added.equals(cartCount.getText().toString()));
        assertEquals(added, cartCount.getText().toString());
        // 1002's spec is chosen on its store product page
        card(list, 1).findViewById(R.id.iv_add_cart).performClick();
        // The second card's button starts a web page instead of adding, and its URL carries the
        // store product command and that product's sku id.
        Intent specs = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), specs.getComponent().getClassName());
        assertTrue(specs.getStringExtra("key_web_url").contains("cmd=kwstoreproduct&skuid=1002"));
    }

    @Test
    public void aHotWordTappedOpensItsResults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        Activity keywordPage = StartRoutes.launch(StartRoutes.intentFor(app, "kwmixkeysearch", ""));
        RecyclerView hot = keywordPage.findViewById(R.id.flex_hot_word_tag);
        // The hot words come from the server, so the wait lasts until the adapter exists and holds
        // at least one.
        SearchPages.await(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        hot.measure(0, 0);
        // Laid out 200 tall so the first tag gets a child view to click.
        hot.layout(0, 0, 1080, 200);
        hot.getChildAt(0).performClick();
        Activity page = StartRoutes.launch(Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals("纸尿裤", ((TextView) page.findViewById(R.id.edt_search)).getText().toString());
    }

    @Test
    public void thePriceSortGoesLowestFirstThenHighestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        Activity page = StartRoutes.launch(StartRoutes.intentFor(app, "kwproductsearchresult", "keyword=纸尿裤"));
        KwProductSearchResultFragment list = resultList(page);
        SearchPages.await(() -> list.firstProduct() != null);
        List<String> lowestFirst = Arrays.asList("婴儿纸尿裤 新生儿 S码", "婴儿纸尿裤 L码 加量装");
        List<String> highestFirst = Arrays.asList("婴儿纸尿裤 L码 加量装", "婴儿纸尿裤 新生儿 S码");

        SearchResponseBean.ProductRow shown = list.firstProduct();
        page.findViewById(R.id.tv_sort_price).performClick();
        // Waits on object identity. The sorted answer brings new row objects, so the first product
        // differs from the one shown before the tap, even with equal content.
        SearchPages.await(() -> list.firstProduct() != shown);
        assertEquals(lowestFirst, titles(list));
        SearchResponseBean.ProductRow sorted = list.firstProduct();
        // A second tap on the same button turns the order round, to highest price first.
        page.findViewById(R.id.tv_sort_price).performClick();
        SearchPages.await(() -> list.firstProduct() != sorted);
        assertEquals(highestFirst, titles(list));
    }

    @Test
    public void aKeywordWithoutProductsOffersRecommendations() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        Activity page = StartRoutes.launch(StartRoutes.intentFor(app, "kwproductsearchresult", "keyword=火星车"));
        KwProductSearchResultFragment list = resultList(page);
        // isEmpty is passed as a method reference, and the wait ends once the page has no products
        // for the keyword.
        SearchPages.await(list::isEmpty);

        List<?> items = ((ItemAdapter<?>) list.getRecycleView().getAdapter()).getItems();
        // The keyword row is second to last, and the recommendations are the final item.
        assertTrue(items.get(items.size() - 2) instanceof SearchRecommendModel.KeywordItem);
        assertTrue(items.get(items.size() - 1) instanceof RecommendItem);
        assertEquals(Collections.emptyList(), titles(list));
    }

    @Test
    public void aSearchLinkWithALonePercentSignStillOpensItsResults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // "%" not followed by two hex digits cannot be decoded: the link is read as it stands
        Activity page = StartRoutes.launch(StartRoutes.intentFor(app, "kwproductsearchresult",
                "keyword=纸尿裤,search_url=https://w.mall.example/s?sourceId=sale-50%"));
        KwProductSearchResultFragment list = resultList(page);
        SearchPages.await(() -> list.firstProduct() != null);
        assertEquals(2, titles(list).size());
    }

    /** A category chosen in the filter drawer: the drawer asks again for its filters, and its loading ends. */
    @Test
    public void aCategoryChosenInTheFilterDrawerEndsItsLoading() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        KwMixedSearchResultActivity page = (KwMixedSearchResultActivity) StartRoutes.launch(
                StartRoutes.intentFor(app, "kwproductsearchresult", "keyword=纸尿裤"));
        KwProductSearchResultFragment list = resultList(page);
        // Waits for the first loading dialog to go as well, so the check after the drawer's
        // request does not see the one from the initial search.
        SearchPages.await(() -> list.firstProduct() != null && !loading(page));
        page.openFilter();
        // The second argument is true, and the drawer asks its filters again for 纸尿裤.
        page.getFilterFragment().onKeywordChanged("纸尿裤", true);
        // Runs the work the call posted, so a loading dialog it opens is already added before the
        // wait starts.
        ShadowLooper.idleMainLooper();
        SearchPages.await(() -> !loading(page));
        assertFalse(loading(page));
    }

    private static boolean loading(FragmentActivity page) {
        // Loading is judged by whether any fragment held by the page's support fragment manager is
        // a LoadingDialog.
        return page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoadingDialog);
    }

    /** The card of the list's product at that place among the products. */
    /** The product result page's list. */
    private static KwProductSearchResultFragment resultList(Activity page) {
        // The cast fails if the container holds another fragment or none yet.
        return (KwProductSearchResultFragment) ((FragmentActivity) page).getSupportFragmentManager()
                .findFragmentById(R.id.fl_result_content);
    }

    /**
     * Lays the list out at 1080 by 1920, collects the adapter positions of product rows only, and
     * maps the product's number to one. With items [header, row, row], product 1 is position 2.
     * findViewHolderForAdapterPosition returns null for a row not laid out, so product must be on
     * screen.
     */
    private static View card(KwProductSearchResultFragment list, int product) {
        RecyclerView view = list.getRecycleView();
        view.measure(0, 0);
        view.layout(0, 0, 1080, 1920);
        List<Integer> places = new ArrayList<>();
        List<?> items = ((ItemAdapter<?>) view.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof SearchResponseBean.ProductRow) places.add(i);
        }
        return view.findViewHolderForAdapterPosition(places.get(product)).itemView;
    }

    /**
     * Reads the adapter's items rather than views, so rows off screen are counted too. Non-product
     * items are skipped and order is kept.
     */
    static List<String> titles(KwProductSearchResultFragment list) {
        List<String> titles = new ArrayList<>();
        for (Object item : ((ItemAdapter<?>) list.getRecycleView().getAdapter()).getItems()) {
            if (item instanceof SearchResponseBean.ProductRow) {
                titles.add(((SearchResponseBean.ProductRow) item).getSkuTitle());
            }
        }
        return titles;
    }
}
