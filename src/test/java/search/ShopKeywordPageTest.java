package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.KwSearchManager;
import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.activity.key.KwSearchSelfPopActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cache2.ConfigManager;
import start.StartRoutes;
import stubserver.StandInServer;

/** The in-shop keyword page: hot words of the stand-in server; a search keeps the word in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopKeywordPageTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @Before
    public void store() {
        ConfigManager.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void hotWordsAndSearchInTheShop() throws Exception {
        Activity page = StartRoutes.launch(new Intent(RuntimeEnvironment.getApplication(), KwSearchSelfPopActivity.class)
                .putExtra("popid", "s1"));
        RecyclerView hot = page.findViewById(R.id.flex_hot_word_tag);
        for (int i = 0; i < 100 && (hot.getAdapter() == null || hot.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(hot.getAdapter().getItemCount() > 0);

        ((EditText) page.findViewById(R.id.edt_search)).setText("奶粉");
        page.findViewById(R.id.tv_search).performClick();
        assertEquals("奶粉", KwSearchManager.getInstance().getKewWord());
        assertTrue(ConfigManager.INSTANCE.getCache("kwsearch_history_21", com.example.kwmodulesearch.view.HistoryWordsModel.class)
                .getWords().get(0).getName().equals("奶粉"));
    }
}
