package albumupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.AlbumJumpDispatcher;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.R;

import cache2.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** The gallery picker, as the app's pages open it: it lists the media store's pictures and returns the one tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumPickerTest {

    @Test
    public void picksATappedPictureAndReturnsItsUri() throws Exception {
        Robolectric.setupContentProvider(MediaLoaderTest.MediaStoreRows.class, "media");
        File picture = new File(java.nio.file.Files.createTempDirectory("media").toFile(), "beach.jpg");
        assertTrue(picture.createNewFile());
        MediaLoaderTest.MediaStoreRows.IMAGES.clear();
        MediaLoaderTest.MediaStoreRows.VIDEOS.clear();
        MediaLoaderTest.MediaStoreRows.IMAGES.add(MediaLoaderTest.row(1, picture.getPath(), 7, "Camera", 100, "image/jpeg", 0));
        Application app = RuntimeEnvironment.getApplication();
        ConfigManager.init(app);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlbumMediaOptions options = new AlbumMediaOptions.AlbumMediaOptionsBuilder()
                .setSelectMultiPhoto(false).selectPhotoOnly().build();
        AlbumJumpDispatcher.getInstance().setOptions(options).start(host, 7);
        Intent started = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(AlbumGalleryActivity.class.getName(), started.getComponent().getClassName());

        AlbumGalleryActivity gallery = Robolectric.buildActivity(AlbumGalleryActivity.class, started).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.gridGallery);
        for (int i = 0; i < 100 && (grid.getAdapter().getItemCount() < 2 || grid.findViewHolderForAdapterPosition(1) == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
        }
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(gallery).getResultCode());
        assertEquals(Uri.fromFile(picture), Shadows.shadowOf(gallery).getResultIntent().getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
