/*
 * Loads three media rows through a content provider into AlbumCollection. Every row the callback's
 * cursor delivers is read into an Album object, and the test then checks the order, counts and
 * cover of the folders.
 */
package albumupload;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.album2.internal.entity.Album;
import com.quarinex.album2.internal.model.AlbumCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The new picker's folder list: "all media" first with every item, then one folder a bucket with its count and newest cover. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumFoldersTest {

    @Test
    public void allFolderFirstThenBucketsWithCounts() throws Exception {
        // Registers the test's media provider rows under the "media" authority, so media store
        // queries read them.
        Robolectric.setupContentProvider(MediaLoaderTest.MediaStoreRows.class, "media");
        // Cleared first because the row list is static and shared with other tests.
        MediaLoaderTest.MediaStoreRows.IMAGES.clear();
        // Two rows are in the Camera bucket and one in Party; the Camera rows carry 300 and 100,
        // and Party's row carries 200.
        MediaLoaderTest.MediaStoreRows.IMAGES.add(MediaLoaderTest.row(3, "/sdcard/DCIM/c.jpg", 7, "Camera", 300, "image/jpeg", 0));
        MediaLoaderTest.MediaStoreRows.IMAGES.add(MediaLoaderTest.row(2, "/sdcard/Party/b.jpg", 9, "Party", 200, "image/jpeg", 0));
        MediaLoaderTest.MediaStoreRows.IMAGES.add(MediaLoaderTest.row(1, "/sdcard/DCIM/a.jpg", 7, "Camera", 100, "image/jpeg", 0));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Album> albums = new ArrayList<>();
        AlbumCollection collection = new AlbumCollection();
        collection.onCreate(activity, new AlbumCollection.AlbumCallbacks() {
            @Override
            public void onAlbumLoad(Cursor cursor) {
                while (cursor.moveToNext()) {
                    albums.add(Album.valueOf(cursor));
                }
            }

            @Override
            public void onAlbumReset() {
            }
        });
        collection.load();
        // Loading finishes off the main thread, so the main looper is idled over and over, up to
        // 200 passes of 10 ms, until the callback has added albums.
        for (int i = 0; i < 200 && albums.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(3, albums.size());
        assertEquals("All", albums.get(0).getDisplayName(activity));
        // The All entry counts all three rows.
        assertEquals(3, albums.get(0).getCount());
        assertEquals("Camera", albums.get(1).getDisplayName(activity));
        assertEquals(2, albums.get(1).getCount());
        // The Camera cover is row 3, the one with 300 rather than 100, so the cover is the newest
        // row of that bucket.
        assertEquals("content://media/external/images/media/3", albums.get(1).getCoverUri().toString());
        // The last folder is Party, with its single row.
        assertEquals(1, albums.get(2).getCount());
    }
}
