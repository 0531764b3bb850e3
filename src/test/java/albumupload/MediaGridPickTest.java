/*
 * Drives the image picker end to end under Robolectric. Rows go into MediaLoaderTest's media-store
 * provider, and a plain caller activity launches the picker through the Album builder. The intent
 * Robolectric records for that launch then builds the picker activity. The grid helper runs the
 * main looper until the adapter shows the expected row count, then lays the RecyclerView out so
 * view holders exist to click. Each test clears the static IMAGES list first, because it keeps its
 * rows across tests.
 */
package albumupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album2.Album;
import com.quarinex.album2.MimeType;
import com.quarinex.album2.R;
import com.quarinex.album2.internal.entity.MediaItem;
import com.quarinex.album2.ui.KwAlbumMainActivity;

import cache2.ConfigManager;
import album.media.adapter.DateLineHolder;
import album.media.adapter.MediaGridHolder;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The new picker opened through its launcher as a caller does: the "all media" folder's pictures (the video left
 * out by choose) grouped under one date line a day, newest first; a checked cell is picked, the next button counts
 * it and returns its uri to the caller and its item to the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaGridPickTest {

    /**
     * Builds on MediaLoaderTest.row with bucket 7 "Camera", a JPEG type and no duration, then adds
     * a modified time and a size. The provider fills any projected column missing from the map
     * with null.
     */
    private static Map<String, Object> row(long id, String name, long modified) {
        Map<String, Object> row = MediaLoaderTest.row(id, "/sdcard/DCIM/" + name, 7, "Camera", modified, "image/jpeg", 0);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        row.put(MediaStore.MediaColumns.SIZE, 1000L);
        return row;
    }

    @Test
    public void picksACheckedCellAndReturnsIt() throws Exception {
        Robolectric.setupContentProvider(MediaLoaderTest.MediaStoreRows.class, "media");
        MediaLoaderTest.MediaStoreRows.IMAGES.clear();
        // The test expects c (day2 + 60) and b (day2) on one date line and a (259200 s earlier) on
        // another. That gives 5 adapter rows: date lines at 0 and 3, and c, the newest, at 1.
        long day2 = 1_700_000_000L;
        MediaLoaderTest.MediaStoreRows.IMAGES.add(row(3, "c.jpg", day2 + 60));
        MediaLoaderTest.MediaStoreRows.IMAGES.add(row(2, "b.jpg", day2));
        MediaLoaderTest.MediaStoreRows.IMAGES.add(row(1, "a.jpg", day2 - 3 * 86400));
        // The video is added to the images list, so only the image-only choose filter keeps it out
        // of the expected count of 5.
        Map<String, Object> clip = row(4, "clip.mp4", day2 + 30);
        clip.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        MediaLoaderTest.MediaStoreRows.IMAGES.add(clip);
        ConfigManager.init(RuntimeEnvironment.getApplication());
        List<MediaItem> picked = new ArrayList<>();

        // forResult needs a set-up caller to start from. Robolectric records that start instead of
        // running it, and the recorded intent is replayed below.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Album.from(caller).choose(MimeType.Companion.ofImage()).countable(true).maxSelectable(1)
                .setOnSelectedListener(list -> { picked.addAll(list); return Unit.INSTANCE; }).forResult();
        Intent opened = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(KwAlbumMainActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<KwAlbumMainActivity> controller = Robolectric.buildActivity(KwAlbumMainActivity.class, opened).setup();
        KwAlbumMainActivity picker = controller.get();
        // Waits for the asynchronous load to finish: 5 rows are two date lines plus three
        // pictures.
        RecyclerView grid = grid(picker, 5);
        assertEquals("All", ((TextView) picker.findViewById(R.id.tv_title_select)).getText().toString());
        assertEquals(5, grid.getAdapter().getItemCount());
        assertTrue(grid.findViewHolderForAdapterPosition(0) instanceof DateLineHolder);
        assertTrue(grid.findViewHolderForAdapterPosition(3) instanceof DateLineHolder);

        ((MediaGridHolder) grid.findViewHolderForAdapterPosition(1)).getMMediaGrid().performCheckClick();
        TextView next = picker.findViewById(R.id.tv_select_next);
        assertEquals("Next (1)", next.getText().toString());
        next.performClick();

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        Intent result = Shadows.shadowOf(picker).getResultIntent();
        // The caller gets uris in the result intent, while the listener separately receives the
        // MediaItem objects.
        ArrayList<Uri> uris = result.getParcelableArrayListExtra("extra_result_selection");
        assertEquals("content://media/external/images/media/3", uris.get(0).toString());
        assertEquals(3L, picked.get(0).mediaId);
        assertTrue(picker.isFinishing());
    }

    /** Select-all on a day of two pictures with a limit of one picks only one. */
    @Test
    public void selectAllOfADayKeepsToTheLimit() throws Exception {
        Robolectric.setupContentProvider(MediaLoaderTest.MediaStoreRows.class, "media");
        MediaLoaderTest.MediaStoreRows.IMAGES.clear();
        // Two pictures a minute apart fall under one date line, so the grid has 3 rows.
        MediaLoaderTest.MediaStoreRows.IMAGES.add(row(2, "b.jpg", 1_700_000_060L));
        MediaLoaderTest.MediaStoreRows.IMAGES.add(row(1, "a.jpg", 1_700_000_000L));
        ConfigManager.init(RuntimeEnvironment.getApplication());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Album.from(caller).choose(MimeType.Companion.ofImage()).countable(true).maxSelectable(1).forResult();
        KwAlbumMainActivity picker = Robolectric.buildActivity(KwAlbumMainActivity.class, Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView grid = grid(picker, 3);

        ((DateLineHolder) grid.findViewHolderForAdapterPosition(0)).getTvSelectAll().performClick();

        assertEquals("Next (1)", ((TextView) picker.findViewById(R.id.tv_select_next)).getText().toString());
    }

    /** The picker's grid once it holds the count of rows (date lines and media), laid out. */
    static RecyclerView grid(KwAlbumMainActivity picker, int count) throws InterruptedException {
        // Runs up to 300 rounds of 10 ms, about 3 s. Each round runs pending main-looper tasks,
        // gives background loading time and looks the view up again, because the recyclerview may
        // not exist or have an adapter yet. If the count never matches, the loop simply ends.
        RecyclerView grid = null;
        for (int i = 0; i < 300 && (grid == null || grid.getAdapter() == null || grid.getAdapter().getItemCount() != count); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            grid = picker.findViewById(R.id.recyclerview);
        }
        // Measuring and laying out binds the holders; until then findViewHolderForAdapterPosition
        // returns null. The 1080x1920 frame is large enough to hold the small test lists.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /** Choosing "Party", then "All" again, in the picker's album list shows each album's media. */
    @Test
    public void anotherAlbumShowsItsMedia() throws Exception {
        Robolectric.setupContentProvider(MediaLoaderTest.MediaStoreRows.class, "media");
        MediaLoaderTest.MediaStoreRows.IMAGES.clear();
        // Both pictures share one time. b stays in bucket 7 "Camera" and a moves to bucket 9
        // "Party". So All shows one date line and two pictures (3 rows), and Party shows one line
        // and one picture (2 rows).
        MediaLoaderTest.MediaStoreRows.IMAGES.add(row(2, "b.jpg", 1_700_000_000L));
        Map<String, Object> party = row(1, "a.jpg", 1_700_000_000L);
        party.put(MediaStore.Images.Media.BUCKET_ID, 9);
        party.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Party");
        MediaLoaderTest.MediaStoreRows.IMAGES.add(party);
        ConfigManager.init(RuntimeEnvironment.getApplication());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Album.from(caller).choose(MimeType.Companion.ofImage()).forResult();
        KwAlbumMainActivity picker = Robolectric.buildActivity(KwAlbumMainActivity.class, Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        grid(picker, 3);

        for (String album : new String[]{"Party", "All"}) {
            picker.findViewById(R.id.view_title_select).performClick();
            // The album list lives in a popup window, not in the activity's view tree. It is found
            // through the application's latest popup and laid out by hand.
            RecyclerView albums = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.album_recycler_view);
            albums.measure(0, 0);
            albums.layout(0, 0, 1080, 1920);
            // All is taken at position 0 of the album list and Party at position 2, the place the
            // test expects for it.
            albums.findViewHolderForAdapterPosition(album.equals("All") ? 0 : 2).itemView.performClick();
            assertEquals(album, ((TextView) picker.findViewById(R.id.tv_title_select)).getText().toString());
            // Waiting for the new count also waits out the reload after switching albums. The
            // provider narrows rows by bucket_id when the selection asks for it.
            assertEquals(album.equals("All") ? 3 : 2, grid(picker, album.equals("All") ? 3 : 2).getAdapter().getItemCount());
        }
    }
}
