/*
 * Exercises the gallery picker. The main test runs end to end: it opens a web page through the
 * router and asks the page's chrome client for a file chooser. It then picks the album entry in
 * the dialog that appears, taps the only picture in the grid, and feeds the gallery's result back
 * to the page. Finally it checks that the chooser callback gets the picture's file Uri. The other
 * tests cover a close broadcast, a recreated preview keeping its checked picture, the camera tile
 * left out of video preview, and the grid's duration text.
 */
package albumupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.AlbumGalleryPreviewActivity;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.R;
import com.quarinex.album.model.Photo;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.router.Router;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.ui.h5.H5Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;

import gallery.adapter.PhotoGridAdapter;

import start.StartRoutes;
import stubserver.StandInServer;

/**
 * The gallery picker as the web page's file chooser opens it: "from the album" lists the media store's pictures, and
 * the one tapped goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickerTest {

    /**
     * Closes every activity the routes helper launched, so none carries into the next test.
     */
    @After
    public void close() {
        StartRoutes.closeAll();
    }

    @Test
    public void pagePicksATappedPictureFromTheAlbum() throws Exception {
        // Registers the test's media provider rows under the "media" authority for the gallery's
        // queries.
        Robolectric.setupContentProvider(MediaLoaderTest.MediaStoreRows.class, "media");
        // A real empty file in a temp directory, so the Uri the page receives can be compared with
        // Uri.fromFile of the same path.
        File picture = new File(java.nio.file.Files.createTempDirectory("media").toFile(), "beach.jpg");
        assertTrue(picture.createNewFile());
        // Both static row lists are cleared so that only this one picture is listed.
        MediaLoaderTest.MediaStoreRows.IMAGES.clear();
        MediaLoaderTest.MediaStoreRows.VIDEOS.clear();
        MediaLoaderTest.MediaStoreRows.IMAGES.add(MediaLoaderTest.row(1, picture.getPath(), 7, "Camera", 100, "image/jpeg", 0));
        // The page below is loaded from this in-process server, whose address comes from the
        // app.server system property.
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // Along with the policy consent above, these grants let the picker read media without
        // stopping for a permission request.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Bundle extras = new Bundle();
        extras.putString("key_web_url", System.getProperty("app.server") + "/h5/page.html");
        // Opening the "kwh5" route only records a started activity; StartRoutes.launch then builds
        // that activity from the recorded intent.
        Router.getInstance().build("kwh5").withBundle(extras).open(app);
        H5Activity page = (H5Activity) StartRoutes.launch(Shadows.shadowOf(app).getNextStartedActivity());
        // The page's first fragment holds the WebView whose chrome client is called directly.
        WebView webView = ((KidH5Fragment) page.getSupportFragmentManager().getFragments().get(0)).getWebview();
        // A one-slot array so the lambda can store the chosen Uris.
        Uri[][] chosen = new Uri[1][];
        // The params ask for images in single-open mode without capture; the remaining params
        // return null.
        Shadows.shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> chosen[0] = uris, new WebChromeClient.FileChooserParams() {
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public int getMode() { return MODE_OPEN; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        // Idling lets the chooser show its source dialog before the fragments are searched for it.
        ShadowLooper.idleMainLooper();
        DialogFragment source = (DialogFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        ((ViewGroup) source.getView()).getChildAt(1).performClick(); // from the album

        // The picker is started for a result, so the page can get its answer later through
        // receiveResult.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AlbumGalleryActivity.class.getName(), asked.intent.getComponent().getClassName());
        AlbumGalleryActivity gallery = (AlbumGalleryActivity) StartRoutes.launch(asked.intent);
        RecyclerView grid = gallery.findViewById(R.id.gridGallery);
        // The grid fills from a background load. Each pass waits 20 ms, idles the looper and lays
        // the grid out at 1080 by 1920 so view holders exist, for at most 100 passes.
        for (int i = 0; i < 100 && (grid.getAdapter().getItemCount() < 1 || grid.findViewHolderForAdapterPosition(0) == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
        }
        assertEquals("the picture, no camera tile (the page did not ask for one)", 1, grid.getAdapter().getItemCount());
        // Tapping a picture in this mode finishes the gallery straight away with RESULT_OK.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(gallery).getResultCode());

        // Hands the gallery's result intent back to the page as the answer to the same request.
        Shadows.shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, Shadows.shadowOf(gallery).getResultIntent());
        assertEquals(1, chosen[0].length);
        // The page's callback receives a single Uri built from the temp file's path.
        assertEquals(Uri.fromFile(picture), chosen[0][0]);
    }

    /** A close request sent while the picker is open closes it. */
    @Test
    public void closeRequestReachesTheOpenPicker() {
        // Built directly, without a starting intent.
        AlbumGalleryActivity gallery = Robolectric.buildActivity(AlbumGalleryActivity.class).setup().get();
        AlbumGalleryActivity.broadcastClose(gallery);
        // Idling delivers the broadcast before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(gallery.isFinishing());
    }

    /** Rotated, the picked pictures' preview still shows them and keeps the one checked before. */
    @Test
    public void previewRecreatedKeepsItsPicturesAndChecks() {
        // A plain base activity serves as the host, only so the preview has something to start
        // from.
        Activity host = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("p1", "/sdcard/DCIM/a.jpg", Uri.parse("file:///sdcard/DCIM/a.jpg"), 0));
        photos.add(new Photo("p2", "/sdcard/DCIM/b.jpg", Uri.parse("file:///sdcard/DCIM/b.jpg"), 0));
        // Starts the preview for a result with the two photos; the intent this records is used
        // below to build the preview.
        AlbumGalleryPreviewActivity.startForResult(host, 1, photos, 0, 9, new ArrayList<>(), 5);
        ActivityController<AlbumGalleryPreviewActivity> preview = Robolectric.buildActivity(
                AlbumGalleryPreviewActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup();
        // Checks the picture on the shown page before the recreation.
        preview.get().findViewById(R.id.img_check).performClick();
        // Recreation replaces the activity instance, so the check has to outlive the first
        // instance to show up in the result.
        preview.recreate();
        assertFalse(preview.get().isFinishing());
        preview.get().findViewById(R.id.finish).performClick();
        // The finish button's result lists the checked photos under EXTRA_STREAM.
        ArrayList<Photo> checked = Shadows.shadowOf(preview.get()).getResultIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, checked.size());
        // assertSame demands the very object that was passed in, not just an equal one.
        assertSame(photos.get(1), checked.get(0));
    }

    /** Where several videos may be picked, a tapped video's preview pages through the media alone, not the camera tile. */
    @Test
    public void videoPreviewLeavesOutTheCameraTile() {
        // Multi-video selection together with the camera tile, which is the case this test covers.
        AlbumMediaOptions options = new AlbumMediaOptions.AlbumMediaOptionsBuilder().setSelectMultiVideo(true).setShowCamera(true).build();
        AlbumGalleryActivity gallery = Robolectric.buildActivity(AlbumGalleryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AlbumGalleryActivity.class).putExtra("extra_media_options", options)).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.gridGallery);
        ArrayList<Photo> media = new ArrayList<>();
        // One video is set straight on the adapter, skipping any media loading.
        media.add(new Photo("v1", "/sdcard/DCIM/v.mp4", Uri.parse("file:///sdcard/DCIM/v.mp4"), 1));
        ((PhotoGridAdapter) grid.getAdapter()).setData(media);
        // Measured and laid out so the grid creates view holders that can be clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Position 1, because the camera tile takes position 0.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlbumGalleryPreviewActivity preview = Robolectric.buildActivity(AlbumGalleryPreviewActivity.class,
                Shadows.shadowOf(gallery).getNextStartedActivity()).setup().get();
        // "1/1" shows the preview counts only the video; if the camera tile were counted it would
        // read out of two.
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A video of 59.6 seconds reads one minute on its cell, carrying the rounded-up second into the minute. */
    @Test
    public void durationRoundedToAFullMinuteCarriesIntoTheMinute() {
        // 59,600 ms is 59.6 s, which rounds up to 60 s and carries into the minute as "01:00"
        // instead of "00:60".
        assertEquals("01:00", gallery.adapter.PhotoGridAdapter.formatDuration(59_600));
    }
}
