/*
 * Calls SupermarketViewModel.getCategoryList directly with a category id and collects what its two
 * callbacks deliver: first the chosen position, then the category name with its sub-category list.
 * The known id c2 should select position 1, with only the first sub-category marked selected. An
 * unknown id should select position 0. The address service is swapped for a fake set up for
 * "supermarket" before the view model is made.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static search.SearchPages.await;

import android.app.Application;

import com.example.kwmodulesearch.model.NavSuperMarket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.track.AddressService;
import com.haiziwang.base.ServiceLocator;
import com.example.kwmodulesearch.viewmodel.SupermarketViewModel;
import kotlin.Unit;
import stubserver.StandInServer;

/**
 * The supermarket's categories: the one asked for by id is chosen (an unknown id chooses the first), and its
 * sub-categories come with the first one selected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupermarketCategoriesTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    /**
     * Flattens both callbacks into one list: index 0 the position, 1 the name, 2 the
     * sub-categories. await stops once all three have arrived or its rounds run out.
     */
    private static List<Object> choose(SupermarketViewModel model, String categoryId) throws InterruptedException {
        List<Object> got = new ArrayList<>();
        model.getCategoryList(categoryId, (position, category) -> {
            got.add(position);
            return Unit.INSTANCE;
        }, (name, subCategories) -> {
            got.add(name);
            got.add(subCategories);
            return Unit.INSTANCE;
        });
        await(() -> got.size() == 3);
        return got;
    }

    @Test
    public void chosenCategoryAndItsFirstSubCategory() throws Exception {
        ServiceLocator.register(AddressService.class, corenet.FakeAddressService.create(RuntimeEnvironment.getApplication(), "supermarket"));
        SupermarketViewModel model = new SupermarketViewModel();
        List<Object> got = choose(model, "c2");
        assertEquals(1, got.get(0));
        assertEquals("奶粉辅食", got.get(1));
        List<?> subs = (List<?>) got.get(2);
        assertTrue(((NavSuperMarket.SubCategory) subs.get(0)).isSelect());
        assertFalse(((NavSuperMarket.SubCategory) subs.get(1)).isSelect());

        // Reuses the same model; for the unknown id only the position is checked.
        assertEquals(0, choose(model, "none").get(0));
    }
}
