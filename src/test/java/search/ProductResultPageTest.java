package search;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.activity.result.KwProductSearchResultActivity;
import com.example.kwmodulesearch.fragment.KwProductSearchResultFragment;
import com.example.kwmodulesearch.model.SearchResponseBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import start.StartRoutes;
import stubserver.StandInServer;

/** The product result page searches the keyword on the stand-in server and lists the products it found. */
@RunWith(RobolectricTestRunner.class)
public class ProductResultPageTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @Test
    public void keywordShowsItsProducts() throws Exception {
        ((com.quarinex.ss.app.AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        Activity page = StartRoutes.launch(new Intent(RuntimeEnvironment.getApplication(), KwProductSearchResultActivity.class)
                .putExtra("keyword", "婴儿"));
        KwProductSearchResultFragment list = (KwProductSearchResultFragment) ((FragmentActivity) page)
                .getSupportFragmentManager().findFragmentById(R.id.fl_result_content);
        SearchPages.await(() -> list.firstProduct() != null);

        assertEquals("婴儿", ((TextView) page.findViewById(R.id.edt_search)).getText().toString());
        RecyclerView.Adapter<?> adapter = list.getRecycleView().getAdapter();
        List<String> titles = new ArrayList<>();
        for (Object item : ((com.quarinex.component.base.ItemAdapter<?>) adapter).getItems()) {
            if (item instanceof SearchResponseBean.ProductRow) {
                titles.add(((SearchResponseBean.ProductRow) item).getSkuTitle());
            }
        }
        assertEquals(4, titles.size());
    }
}
