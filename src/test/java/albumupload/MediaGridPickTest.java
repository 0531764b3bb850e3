package albumupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import albumui.CheckStateListener;

import com.quarinex.album2.R;
import com.quarinex.album2.internal.entity.Album;
import com.quarinex.album2.internal.model.SelectedItemCollection;
import com.quarinex.album2.internal.ui.MediaSelectionFragment;

import ep.DateLineHolder;
import ep.MediaGridHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/**
 * The new picker's grid page: a folder's media grouped under one date line a day, newest first,
 * and a tap on a cell's check view picks it into the page's selection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaGridPickTest {

    public static class Host extends FragmentActivity implements MediaSelectionFragment.SelectionProvider, CheckStateListener {
        final SelectedItemCollection selection = new SelectedItemCollection(this);
        int updates;

        @Override
        public SelectedItemCollection provideSelectedItemCollection() {
            return selection;
        }

        @Override
        public void onUpdate() {
            updates++;
        }
    }

    private static Map<String, Object> row(long id, String name, long modified) {
        Map<String, Object> row = MediaLoaderTest.row(id, "/sdcard/DCIM/" + name, 7, "Camera", modified, "image/jpeg", 0);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        row.put(MediaStore.MediaColumns.SIZE, 1000L);
        return row;
    }

    @Test
    public void groupsByDayAndPicksACheckedCell() {
        Robolectric.setupContentProvider(MediaLoaderTest.MediaStoreRows.class, "media");
        MediaLoaderTest.MediaStoreRows.IMAGES.clear();
        long day2 = 1_700_000_000L;
        MediaLoaderTest.MediaStoreRows.IMAGES.add(row(3, "c.jpg", day2 + 60));
        MediaLoaderTest.MediaStoreRows.IMAGES.add(row(2, "b.jpg", day2));
        MediaLoaderTest.MediaStoreRows.IMAGES.add(row(1, "a.jpg", day2 - 3 * 86400));

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.selection.onCreate(null);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MediaSelectionFragment.Companion.newInstance(new Album(Album.ALBUM_ID_ALL, null, "", 3)))
                .commitNow();
        RecyclerView grid = host.findViewById(R.id.recyclerview);
        for (int i = 0; i < 200 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() < 5); i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertEquals(5, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertTrue(grid.findViewHolderForAdapterPosition(0) instanceof DateLineHolder);
        assertTrue(grid.findViewHolderForAdapterPosition(3) instanceof DateLineHolder);

        MediaGridHolder cell = (MediaGridHolder) grid.findViewHolderForAdapterPosition(1);
        cell.getMMediaGrid().performCheckClick();
        assertEquals(1, host.selection.count());
        assertEquals("/sdcard/DCIM/c.jpg", host.selection.asList().get(0).localPath);
        assertTrue(host.updates > 0);
    }
}
