package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.KwSearchManager;
import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.activity.SearchCategoryActivity;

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
 * The category page: the navigation lists the categories of the stand-in server, tapping one shows
 * its sub-category groups and records it as the category picked.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryPageTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @Test
    public void categoriesAndTheirGroups() throws Exception {
        Activity page = StartRoutes.launch(new Intent(RuntimeEnvironment.getApplication(), SearchCategoryActivity.class));
        RecyclerView nav = page.findViewById(R.id.rv_category);
        waitFor(() -> nav.getAdapter() != null && nav.getAdapter().getItemCount() == 3);
        layout(nav);

        nav.getChildAt(1).performClick();
        RecyclerView groups = page.findViewById(R.id.recyclerView_sub_category);
        waitFor(() -> KwSearchManager.getInstance().getCategoryId() != null && "c2".equals(KwSearchManager.getInstance().getCategoryId()));
        waitFor(() -> page.findViewById(R.id.recyclerView_sub_category) != null
                && ((RecyclerView) page.findViewById(R.id.recyclerView_sub_category)).getAdapter().getItemCount() >= 2);
        RecyclerView shown = page.findViewById(R.id.recyclerView_sub_category);
        layout(shown);
        assertEquals("奶粉辅食", KwSearchManager.getInstance().getCategoryName());
        assertTrue(((TextView) shown.getChildAt(shown.getChildCount() - 1).findViewById(R.id.tv_group_title)).getText().length() > 0);
    }

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }
}
