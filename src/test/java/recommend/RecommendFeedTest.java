package recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.R;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.recommend.model.RecommendType;
import com.quarinex.component.recommend.view.KwRecommendViewV3;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.recommend.RecommendBaseAdapter;
import com.quarinex.ss.app.AppContext;
import stubserver.StandInServer;

/** The feed on a screen: it loads its first page from the stand-in server and shows the products as cards. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFeedTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void searchFeedLoadsAndShowsItsProducts() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        KidBaseActivity page = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        KwRecommendViewV3 feed = new KwRecommendViewV3(page);
        page.setContentView(feed);
        feed.initData(RecommendType.REC_SEARCH);
        RecyclerView list = feed.findViewById(R.id.rv_recommend);
        RecommendBaseAdapter adapter = (RecommendBaseAdapter) list.getAdapter();
        await(() -> adapter.getItems().size() > 2);

        List<Object> items = adapter.getItems();
        RecommendModel first = (RecommendModel) items.stream().filter(it -> it instanceof RecommendModel).findFirst().get();
        assertEquals("婴儿纸尿裤 L码 56片", first.getSkuname());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View card = list.findViewHolderForAdapterPosition(items.indexOf(first)).itemView;
        assertEquals("婴儿纸尿裤 L码 56片", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
    }
}
