package albumupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.album.model.AlbumFolder;
import com.quarinex.album.model.Photo;
import com.quarinex.album.utils.MediaLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The gallery's media-store reads: files gone from disk are skipped, folders count their items and show the newest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaLoaderTest {

    /** The device's media store for this test: rows of columns by name, images under .../images/..., videos under .../video/.... */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * These lists are static so the test and the provider instance built by
         * setupContentProvider see the same rows. They keep their contents between tests until
         * cleared.
         */
        static final List<Map<String, Object>> IMAGES = new ArrayList<>();
        static final List<Map<String, Object>> VIDEOS = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows are chosen by uri path. Any path containing /video/ reads VIDEOS, and every
            // other path reads IMAGES.
            List<Map<String, Object>> rows = uri.getPath().contains("/video/") ? VIDEOS : IMAGES;
            String[] names = new String[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // A projection entry may carry an alias such as "expr AS name". The last
                // space-separated word is taken as the column name, so plain names and aliases
                // both map to row keys.
                String[] parts = projection[i].trim().split(" ");
                names[i] = parts[parts.length - 1];
            }
            MatrixCursor cursor = new MatrixCursor(names);
            for (Map<String, Object> row : rows) {
                // Only bucket filtering is applied. When the selection mentions bucket_id=?, the
                // last argument is compared with the row's bucket as text, so a long 7 matches
                // "7". Other clauses, earlier arguments and the sort order are ignored, so rows
                // come back in list order.
                if (selection != null && selection.contains("bucket_id=?") && !String.valueOf(row.get("bucket_id")).equals(args[args.length - 1])) continue;
                Object[] values = new Object[names.length];
                // Columns the row map lacks become null cells.
                for (int i = 0; i < names.length; i++) values[i] = row.get(names[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        /** A row's picture (a video's under "frame", as the media store gives a video's image), from its file. */
        @Override
        public AssetFileDescriptor openTypedAssetFile(Uri uri, String type, Bundle opts) throws FileNotFoundException {
            // Only IMAGES rows are searched, matching the uri's last segment against the row id as
            // text. A video row therefore has to sit in IMAGES to yield a picture.
            for (Map<String, Object> row : IMAGES) {
                if (uri.getLastPathSegment().equals(String.valueOf(row.get(MediaStore.MediaColumns._ID)))) {
                    // A "frame" entry replaces the row's data path, which lets a video row serve
                    // an image file.
                    File file = new File((String) row.getOrDefault("frame", row.get(MediaStore.MediaColumns.DATA)));
                    // Offset 0 with UNKNOWN_LENGTH hands the whole file to the reader.
                    return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
                }
            }
            // An id with no row is reported as FileNotFoundException, the same way a missing media
            // file is.
            throw new FileNotFoundException(uri.toString());
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Returns a mutable map so callers can add or override columns. Values are boxed as the given
     * types, and every row gets the same latitude and longitude.
     */
    static Map<String, Object> row(long id, String path, long bucket, String bucketName, long added, String mime, long duration) {
        Map<String, Object> row = new java.util.HashMap<>();
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATA, path);
        row.put(MediaStore.Images.Media.BUCKET_ID, bucket);
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucketName);
        row.put(MediaStore.MediaColumns.DATE_ADDED, added);
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        row.put(MediaStore.Video.Media.DURATION, duration);
        row.put(MediaStore.Images.Media.LATITUDE, 32.0);
        row.put(MediaStore.Images.Media.LONGITUDE, 118.7);
        return row;
    }

    @Test
    public void loadsExistingMediaAndFoldersWithCountsAndNewestCover() throws Exception {
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        // Only beach, cake and clip are created on disk; deleted.jpg is named by a row but never
        // exists.
        File dir = java.nio.file.Files.createTempDirectory("media").toFile();
        File beach = new File(dir, "beach.jpg");
        File cake = new File(dir, "cake.jpg");
        File clip = new File(dir, "clip.mp4");
        for (File f : new File[]{beach, cake, clip}) assertTrue(f.createNewFile());
        MediaStoreRows.IMAGES.clear();
        MediaStoreRows.VIDEOS.clear();
        // Camera holds beach (id 3, added 300) and the missing file (id 2, added 200); Party holds
        // cake (id 1, added 100). The clip (id 4, Camera, added 250, duration 12000) sits in the
        // video table.
        MediaStoreRows.IMAGES.add(row(3, beach.getPath(), 7, "Camera", 300, "image/jpeg", 0));
        MediaStoreRows.IMAGES.add(row(2, new File(dir, "deleted.jpg").getPath(), 7, "Camera", 200, "image/jpeg", 0));
        MediaStoreRows.IMAGES.add(row(1, cake.getPath(), 9, "Party", 100, "image/jpeg", 0));
        MediaStoreRows.VIDEOS.add(row(4, clip.getPath(), 7, "Camera", 250, "video/mp4", 12000));

        List<Photo> photos = new ArrayList<>();
        List<AlbumFolder> folders = new ArrayList<>();
        // A one-element array lets the anonymous callback set the flag.
        boolean[] complete = {false};
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MediaLoader loader = new MediaLoader(activity, new MediaLoader.LoadCallback() {
            @Override public void onImageFoldersLoaded(ArrayList<AlbumFolder> list, int count) { folders.addAll(list); }
            @Override public void onVideoFoldersLoaded(ArrayList<AlbumFolder> list, int count) { }
            @Override public void onPhotosLoaded(ArrayList<Photo> batch) { photos.addAll(batch); }
            @Override public void onComplete() { complete[0] = true; }
        });
        // Both loads start before the wait. The loop stops once onComplete has fired and folders
        // have arrived, or after 100 rounds of 20 ms, running main-looper posts each round.
        loader.loadAllPhotos();
        loader.loadMedia(MediaLoader.TYPE_IMAGE);
        for (int i = 0; i < 100 && (!complete[0] || folders.isEmpty()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(complete[0]);
        // Four rows minus the one whose file is missing leaves beach, cake and the clip.
        assertEquals("the row whose file is gone is skipped", 3, photos.size());
        Photo video = null;
        for (Photo p : photos) if (p.isVideo()) video = p;
        assertEquals(clip.getPath(), video.path);
        assertEquals(12000, video.duration);
        // The first photo is beach, and its media uri is a file uri built from its path.
        assertEquals(Uri.fromFile(beach), photos.get(0).getMediaUri());

        assertEquals(2, folders.size());
        assertEquals("Camera", folders.get(0).name);
        assertEquals(2, folders.get(0).count);
        // beach, added at 300, is the newest existing Camera image and is expected as the cover.
        assertEquals(beach.getPath(), folders.get(0).coverPath);
        assertEquals(1, folders.get(1).count);
    }
}
