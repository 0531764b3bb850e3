/*
 * Drives the in-shop keyword page against the in-process server. It opens the page by route for
 * shop s1 and waits for the hot-word list to fill. It then types a keyword and taps search, and
 * checks three things: the search manager's keyword, the newest entry of the cached history, and
 * the product titles on the result screen that the tap started. The class-level server start and
 * the per-test policy agreement both have to run before a page is launched.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.KwSearchManager;
import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.fragment.KwProductSearchResultFragment;
import com.quarinex.ss.app.AppContext;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import cache2.ConfigManager;
import start.StartRoutes;
import stubserver.StandInServer;

/** The in-shop keyword page: hot words of the stand-in server; a search keeps the word in the history and finds the shop's products. */
@RunWith(RobolectricTestRunner.class)
public class ShopKeywordPageTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    /**
     * Runs before each test, so every page launched here starts with the policy already agreed.
     */
    @Before
    public void store() {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
    }

    @Test
    public void hotWordsAndSearchInTheShop() throws Exception {
        Activity page = StartRoutes.launch(StartRoutes.intentFor(RuntimeEnvironment.getApplication(), "kwstorekeysearch", "popid=s1"));
        RecyclerView hot = page.findViewById(R.id.flex_hot_word_tag);
        // Inlines the polling of SearchPages.await. Each of up to 100 rounds sleeps 50 ms and
        // idles the main looper for 100 ms, stopping once an adapter exists and has items. The
        // assert below catches a timeout.
        for (int i = 0; i < 100 && (hot.getAdapter() == null || hot.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(hot.getAdapter().getItemCount() > 0);

        ((EditText) page.findViewById(R.id.edt_search)).setText("婴儿");
        page.findViewById(R.id.tv_search).performClick();
        assertEquals("婴儿", KwSearchManager.getInstance().getKewWord());
        // The history comes back from ConfigManager's cache under this key, with the newest word
        // at index 0.
        assertTrue(ConfigManager.INSTANCE.getCache("kwsearch_history_21", com.example.kwmodulesearch.view.HistoryWordsModel.class)
                .getWords().get(0).getName().equals("婴儿"));
        // The search tap only records the next activity to start. Launching it from the shadow
        // application's queue brings up the result screen, whose fragment sits in
        // fl_result_content.
        KwProductSearchResultFragment list = (KwProductSearchResultFragment) ((FragmentActivity) StartRoutes.launch(
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()))
                .getSupportFragmentManager().findFragmentById(R.id.fl_result_content);
        SearchPages.await(() -> list.firstProduct() != null);
        // titles is the helper of ProductResultPageTest; a singleton list means the shop holds
        // exactly one match.
        assertEquals(Collections.singletonList("婴儿奶粉 2段 900g"), ProductResultPageTest.titles(list));
    }
}
