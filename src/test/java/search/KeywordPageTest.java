/*
 * Robolectric tests of the keyword page KwSearchMixActivity against the in-process StandInServer.
 * Before each test, app() initialises ConfigManager and Router, registers ActivityRouteTable, and
 * places a KwRouter in AppContainer. With that in place, a search from the page resolves to
 * KwMixedSearchResultActivity. The tests read hot words and hot topics, then switch the ViewPager2
 * to index 2 before typing, so that suggestions appear and the search goes out with type "5". They
 * also drive the keyboard's search action and check that a tab whose view is detached and attached
 * again still shows and opens its hot topics.
 */
package search;

import static search.SearchPages.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.activity.key.KwSearchMixActivity;
import com.example.kwmodulesearch.activity.result.KwMixedSearchResultActivity;
import com.example.kwmodulesearch.viewmodel.SearchKeyModel;
import com.google.gson.JsonParser;
import com.quarinex.router.KwRouter;
import com.quarinex.router.Router;
import com.quarinex.ss.internal.ActivityRouteTable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.component.core.AppContainer;
import cache2.ConfigManager;
import start.StartRoutes;
import stubserver.StandInServer;

/**
 * The keyword page: the product tab's hot words, its hot topics (a tapped one hands on its row with its place),
 * suggestions for the text typed, and a search in the shop tab opening
 * the mixed results through the app's route table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeywordPageTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @Before
    public void app() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigManager.INSTANCE.init(app);
        Router.init(app);
        Router.getInstance().register(new ActivityRouteTable());
        AppContainer.getInstance().setRouter(new KwRouter());
    }

    @Test
    public void hotWordsSuggestionsAndSearch() throws Exception {
        Activity page = StartRoutes.launch(new Intent(RuntimeEnvironment.getApplication(), KwSearchMixActivity.class));
        RecyclerView hot = page.findViewById(R.id.flex_hot_word_tag);
        // Waits until the hot word list has an adapter with rows.
        await(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        assertTrue(hot.getAdapter().getItemCount() > 0);
        // a hot topic opens its results with its row, whose place the result page's header shows
        ViewGroup topics = page.findViewById(R.id.search_top_view);
        await(() -> topics.getChildCount() > 0);
        // The first topic child is tapped. The row it hands on arrives as JSON in the
        // search_hot_search_info extra, whose sort field must read 1 for this first place.
        topics.getChildAt(0).performClick();
        String hotInfo = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("search_hot_search_info");
        assertEquals(1, JsonParser.parseString(hotInfo).getAsJsonObject().get("sort").getAsInt());

        ((ViewPager2) page.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        ((EditText) page.findViewById(R.id.edt_search)).setText("奶粉");
        RecyclerView suggest = page.findViewById(R.id.rv_suggest);
        // Suggestions load for the typed text, and the list must be visible once it has rows.
        await(() -> suggest.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, suggest.getVisibility());
        assertTrue(suggest.getAdapter().getItemCount() > 0);

        page.findViewById(R.id.tv_search).performClick();
        // The start is read from the application's shadow and must carry the keyword and type "5".
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KwMixedSearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("奶粉", started.getStringExtra("keyword"));
        assertEquals("5", started.getStringExtra("type"));
    }

    @Test
    public void theKeyboardSearchKeyOpensTheResults() throws Exception {
        Activity page = StartRoutes.launch(new Intent(RuntimeEnvironment.getApplication(), KwSearchMixActivity.class));
        ViewPager2 tabs = page.findViewById(R.id.view_pager);
        // Waits for more than two tabs, so index 2 exists before switching to it.
        await(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() > 2);
        tabs.setCurrentItem(2, false);
        EditText edit = page.findViewById(R.id.edt_search);
        edit.setText("奶粉");
        // the soft keyboard's search key comes without a key event
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KwMixedSearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("奶粉", started.getStringExtra("keyword"));
    }

    @Test
    public void aRecreatedProductTabViewShowsTheHotTopics() throws Exception {
        FragmentActivity page = (FragmentActivity) StartRoutes.launch(new Intent(RuntimeEnvironment.getApplication(), KwSearchMixActivity.class));
        ViewGroup topics = page.findViewById(R.id.search_top_view);
        await(() -> topics.getChildCount() > 0);
        // Finds, by identity, the fragment whose view holds this exact topics view.
        Fragment tab = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(R.id.search_top_view) == topics).findFirst().get();
        // the tab's view is destroyed and made again, the tab itself kept
        page.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        // Each commitNow finishes before the next, so attach runs on a fragment that is already
        // detached and builds it a new view.
        page.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        // Gets the activity-scoped SearchKeyModel. Setting its topic list to its own current value
        // pushes that value out again to observers.
        SearchKeyModel model = new ViewModelProvider(page).get(SearchKeyModel.class);
        model.getTopList().setValue(model.getTopList().getValue());
        // Read through requireView, because the earlier topics reference belongs to the destroyed
        // view.
        ViewGroup again = tab.requireView().findViewById(R.id.search_top_view);
        assertEquals(View.VISIBLE, again.getVisibility());
        again.getChildAt(0).performClick();
        // Tapping a topic on the rebuilt view must still start results carrying the hot-topic
        // extra.
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().hasExtra("search_hot_search_info"));
    }
}
