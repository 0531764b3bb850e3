/*
 * Exercises the video cover screen. Two tests open it on an empty temp video with upload switched
 * on through SelectionSpec and tap done. A third opens the album picker from it and chooses a
 * video whose picture comes from MediaLoaderTest's provider. Frames come from
 * ShadowMediaMetadataRetriever, registered per path, and covers reach the test through
 * SelectionSpec's result-list callback, polled by running the main looper.
 */
package albumupload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.quarinex.album2.R;
import com.quarinex.album2.internal.entity.MediaItem;
import com.quarinex.album2.internal.entity.SelectionSpec;
import com.quarinex.album2.internal.ui.cover.AlbumVideoCoverSelectActivity;
import com.quarinex.album2.ui.KwAlbumMainActivity;
import com.quarinex.fileupdownload.DefaultManagerFactory;
import com.quarinex.fileupdownload.KWFileUpDownloadApi;

import cache2.ConfigManager;
import album.media.adapter.MediaGridHolder;
import model.MediaType;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StandInServer;

/**
 * The cover picker: done takes the frame at the video's place as the cover, sends it up to the cloud album under
 * the temporary credentials the picture service issues, and hands the cover back with its url, which serves the cover's
 * bytes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCoverSelectTest {

    @Test
    public void uploadsTheFrameAsCoverAndHandsItBack() throws Exception {
        // Uploading the cover needs the in-process server for credentials and storage; the
        // no-frame test does not start it.
        StandInServer.startInProcess();
        ConfigManager.init(RuntimeEnvironment.getApplication());
        File video = Files.createTempFile("clip", ".mp4").toFile();
        // Registers a 4x3 frame at time 0 for this path, so the cover taken at the video's place
        // is 4 pixels wide.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        List<MediaItem> covers = new ArrayList<>();
        AlbumVideoCoverSelectActivity picker = tapDoneWithUpload(video, covers);
        for (int i = 0; i < 300 && covers.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertEquals(1, covers.size());
        assertEquals(4, covers.get(0).width);
        // The cover is expected under album/ on the album bucket host, as a .jpg.
        assertTrue(covers.get(0).url, covers.get(0).url.startsWith("https://album-1250000000.cos.ap-shanghai.example/album/"));
        assertTrue(covers.get(0).url.endsWith(".jpg"));
        assertTrue(picker.isFinishing());

        // downloaded by its url: the cover's own bytes
        KWFileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication()).setManagerFactory(new DefaultManagerFactory());
        File local = new File(video.getParentFile(), "cover-down.jpg");
        UploadDownloadTest.Download down = new UploadDownloadTest.Download();
        KWFileUpDownloadApi.getInstance().getDownloadManager().download(MediaType.PHOTO, covers.get(0).url, local.getPath(), down);
        for (int i = 0; i < 200 && down.done == null && down.error == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertNull(down.error, down.error);
        // The cover's localPath names the file on disk, and downloading by its url must give the
        // same bytes.
        assertArrayEquals(Files.readAllBytes(new File(covers.get(0).localPath).toPath()), Files.readAllBytes(local.toPath()));
    }

    /** Done with upload on while no frame can be taken from the video: the screen still closes, handing nothing back. */
    @Test
    public void doneWithoutAFrameClosesTheScreen() throws Exception {
        ConfigManager.init(RuntimeEnvironment.getApplication());
        // No frame is registered for this fresh path, so no frame can be taken from it.
        File video = Files.createTempFile("clip", ".mp4").toFile();
        List<MediaItem> covers = new ArrayList<>();
        AlbumVideoCoverSelectActivity picker = tapDoneWithUpload(video, covers);
        // Polls until the screen finishes rather than for a cover, since no cover is expected.
        for (int i = 0; i < 300 && !picker.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertTrue(picker.isFinishing());
        assertTrue(covers.isEmpty());
    }

    /** A video picked in the album for the cover shows its picture (the media store's image of it, by its content uri). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedVideoShowsItsPicture() throws Exception {
        Robolectric.setupContentProvider(MediaLoaderTest.MediaStoreRows.class, "media");
        // The 6x5 PNG is the video's picture. NATIVE graphics mode lets it be encoded and decoded
        // for real, and the preview's width of 6 shows this image was loaded.
        File frame = Files.createTempFile("frame", ".png").toFile();
        try (FileOutputStream out = new FileOutputStream(frame)) {
            Bitmap.createBitmap(6, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The video row goes into IMAGES because the provider opens files only for IMAGES rows.
        // Like MediaGridPickTest's rows, it gets a modified time and a size.
        Map<String, Object> clip = MediaLoaderTest.row(8, "/sdcard/DCIM/party.mp4", 7, "Camera", 100, "video/mp4", 3000);
        clip.put(MediaStore.MediaColumns.DATE_MODIFIED, 1_700_000_000L);
        clip.put(MediaStore.MediaColumns.SIZE, 1000L);
        // Through the "frame" entry, the provider serves the PNG for id 8 instead of the row's
        // path.
        clip.put("frame", frame.getPath());
        MediaLoaderTest.MediaStoreRows.IMAGES.clear();
        MediaLoaderTest.MediaStoreRows.IMAGES.add(clip);
        ConfigManager.init(RuntimeEnvironment.getApplication());
        File video = Files.createTempFile("clip", ".mp4").toFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumVideoCoverSelectActivity.class)
                .putExtra("extra_album_media_local_path", video.getPath());
        AlbumVideoCoverSelectActivity cover = Robolectric.buildActivity(AlbumVideoCoverSelectActivity.class, intent).setup().get();

        cover.findViewById(R.id.iv_cover_select).performClick();
        // Tapping the cover image starts the album picker, built from its recorded intent.
        // Position 1, under the single date line, is the video; next returns it to the cover
        // screen.
        KwAlbumMainActivity picker = Robolectric.buildActivity(KwAlbumMainActivity.class, Shadows.shadowOf(cover).getNextStartedActivity()).setup().get();
        ((MediaGridHolder) MediaGridPickTest.grid(picker, 2).findViewHolderForAdapterPosition(1)).getMMediaGrid().performCheckClick();
        picker.findViewById(R.id.tv_select_next).performClick();
        assertEquals(6, ((ImageView) cover.findViewById(R.id.image_preview)).getDrawable().getIntrinsicWidth());
    }

    /** Opens the cover picker on the video with upload on, its covers handed back into covers, and taps done. */
    private static AlbumVideoCoverSelectActivity tapDoneWithUpload(File video, List<MediaItem> covers) {
        // Both settings go to the instance SelectionSpec.getInstance returns, which the cover
        // screen reads when done is tapped.
        SelectionSpec.getInstance().setResultList(list -> { covers.addAll(list); return Unit.INSTANCE; });
        SelectionSpec.getInstance().setCoverSelectNeedUpload(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumVideoCoverSelectActivity.class)
                .putExtra("extra_album_media_local_path", video.getPath());
        AlbumVideoCoverSelectActivity picker = Robolectric.buildActivity(AlbumVideoCoverSelectActivity.class, intent).setup().get();
        // Done is tapped right after setup, and the work it starts finishes later, so callers
        // poll.
        picker.findViewById(R.id.tv_complete).performClick();
        return picker;
    }
}
