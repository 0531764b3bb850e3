package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.KwSearchManager;
import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.activity.key.KwSearchMixActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import start.StartRoutes;
import stubserver.StandInServer;

/**
 * The keyword page: the product tab shows the hot words, typing brings the suggestions of the
 * stand-in server (products holding the text), and a search keeps the word.
 */
@RunWith(RobolectricTestRunner.class)
public class KeywordPageTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @Test
    public void hotWordsSuggestionsAndSearch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KwSearchMixActivity.class)
                .putExtra("type", "0");
        Activity page = StartRoutes.launch(intent);

        RecyclerView hot = page.findViewById(R.id.flex_hot_word_tag);
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        hot.measure(0, 0);
        hot.layout(0, 0, 1080, 400);
        assertEquals("纸尿裤", ((TextView) hot.getChildAt(0)).getText().toString());

        ((EditText) page.findViewById(R.id.edt_search)).setText("纸尿裤");
        RecyclerView suggest = page.findViewById(R.id.rv_suggest);
        waitFor(() -> suggest.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, suggest.getVisibility());

        try {
            page.findViewById(R.id.tv_search).performClick();
        } catch (RuntimeException noResultPage) {
            // the result page's route is not in this build
        }
        assertEquals("纸尿裤", KwSearchManager.getInstance().getKewWord());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }
}
