package albumupload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.quarinex.album2.R;
import com.quarinex.album2.internal.entity.MediaItem;
import com.quarinex.album2.internal.entity.SelectionSpec;
import com.quarinex.album2.internal.ui.cover.AlbumVideoCoverSelectActivity;
import com.quarinex.fileupdownload.DefaultManagerFactory;
import com.quarinex.fileupdownload.KWFileUpDownloadApi;

import cache2.ConfigManager;
import model.MediaType;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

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
        StandInServer.startInProcess();
        ConfigManager.init(RuntimeEnvironment.getApplication());
        File video = Files.createTempFile("clip", ".mp4").toFile();
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        List<MediaItem> covers = new ArrayList<>();
        SelectionSpec.getInstance().setResultList(list -> { covers.addAll(list); return Unit.INSTANCE; });
        SelectionSpec.getInstance().setCoverSelectNeedUpload(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumVideoCoverSelectActivity.class)
                .putExtra("extra_album_media_local_path", video.getPath());

        AlbumVideoCoverSelectActivity picker = Robolectric.buildActivity(AlbumVideoCoverSelectActivity.class, intent).setup().get();
        picker.findViewById(R.id.tv_complete).performClick();
        for (int i = 0; i < 300 && covers.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertEquals(1, covers.size());
        assertEquals(4, covers.get(0).width);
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
        assertArrayEquals(Files.readAllBytes(new File(covers.get(0).localPath).toPath()), Files.readAllBytes(local.toPath()));
    }
}
