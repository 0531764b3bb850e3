/*
 * Tests paged loading in RefreshListFragment and ItemListFragment with a loader that returns three
 * numbers per page, page*10 through page*10+2, or an error when fail is set. show() builds an
 * activity, attaches a NumbersFragment into its content view and idles the looper. By then the
 * first load, and any follow-up load it triggers, have run before the assertions. Adapter contents
 * are compared as list strings, so the order matters as well as the values.
 */
package componentcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.ItemListFragment;
import com.quarinex.component.base.PageLoader;
import com.quarinex.component.base.RefreshCallback;
import com.quarinex.component.base.RefreshListFragment;
import com.quarinex.component.function.net.KidException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A paged list: the first page fills it, load-more appends the next, pull-to-refresh starts over (on the plain list too), a failed first page shows the error view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagedListTest {

    /**
     * Must be set before the fragment is attached, because the loader reads it on every load,
     * starting with the first.
     */
    public static class NumbersFragment extends RefreshListFragment<Integer> {
        boolean fail;

        @Override
        protected ItemAdapter<Integer> createAdapter() {
            return new ItemAdapter<Integer>() {
                @Override
                protected void bindItem(int position, ItemViewHolder holder) {
                    // Only positions within the item list are bound; any other position keeps the
                    // view as it was created.
                    if (position < getItems().size()) {
                        ((TextView) holder.itemView).setText(String.valueOf(getItem(position)));
                    }
                }

                @Override
                protected ItemViewHolder createItemViewHolder(int viewType, ViewGroup parent) {
                    return new ItemViewHolder(new TextView(parent.getContext()));
                }
            };
        }

        @Override
        protected PageLoader<Integer> createDataLoader() {
            return new PageLoader<Integer>() {
                @Override
                public void loadPage(int page, int pageSize, RefreshCallback<Integer> callback) {
                    if (fail) {
                        // The IOException is wrapped in a KidException, so the fragment gets
                        // onError and no items.
                        callback.onError(new KidException(new java.io.IOException("offline")));
                        return;
                    }
                    List<Integer> items = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        // Page 0 gives 0, 1 and 2, page 1 gives 10, 11 and 12, and page 2 gives
                        // 20, 21 and 22.
                        items.add(page * 10 + i);
                    }
                    callback.onSuccess(page, 3, items);
                }
            };
        }

        /**
         * Exposes the protected loadNextPage to the tests.
         */
        void more() {
            loadNextPage();
        }
    }

    /** The same pages on the plain list, which has no load-more and refreshes through its first-page callback. */
    public static class SinglePageFragment extends ItemListFragment<Integer> {
        /**
         * Serves only to make the adapter and the loader; it is never attached, and its fail flag
         * stays false.
         */
        private final NumbersFragment pages = new NumbersFragment();

        @Override
        protected ItemAdapter<Integer> createAdapter() {
            return pages.createAdapter();
        }

        @Override
        protected PageLoader<Integer> createDataLoader() {
            return pages.createDataLoader();
        }
    }

    private static NumbersFragment show(boolean fail) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NumbersFragment fragment = new NumbersFragment();
        fragment.fail = fail;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void pagesLoadAppendAndRefresh() {
        NumbersFragment fragment = show(false);
        ItemAdapter<?> adapter = (ItemAdapter<?>) ((RecyclerView) fragment.getView().findViewById(com.quarinex.component.R.id.recycler_view)).getAdapter();
        // the first page does not fill the screen, so the list's scroll listener loads the next one at once
        assertEquals("[0, 1, 2, 10, 11, 12]", adapter.getItems().toString());

        fragment.more();
        // more() appends page 2, giving nine items, with 20 at index 6 right after the six items
        // from pages 0 and 1.
        assertEquals(9, adapter.getItems().size());
        assertEquals(20, adapter.getItems().get(6));

        fragment.refresh();
        // Refresh starts over from page 0; the looper is not idled afterwards, so only page 0's
        // three items are present.
        assertEquals("[0, 1, 2]", adapter.getItems().toString());
    }

    @Test
    public void plainListRefreshReplacesTheFirstPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SinglePageFragment fragment = new SinglePageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Called right after the commit, without idling the looper, and the list then holds
        // exactly page 0.
        fragment.refresh();
        ItemAdapter<?> adapter = (ItemAdapter<?>) ((RecyclerView) fragment.getView().findViewById(com.quarinex.component.R.id.recycler_view)).getAdapter();
        assertEquals("[0, 1, 2]", adapter.getItems().toString());
    }

    @Test
    public void failedFirstPageShowsTheErrorView() {
        NumbersFragment fragment = show(true);
        // Every load fails, so no items arrive and the first page's failure should show
        // error_view.
        View error = fragment.getView().findViewById(com.quarinex.component.R.id.error_view);
        assertTrue(error.getVisibility() == View.VISIBLE);
    }
}
