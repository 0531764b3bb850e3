/*
 * Drives the album's remote preview screens under Robolectric: a menu download that ends in a
 * toast, a detail preview that survives activity recreation, the mobile-network prompt before web
 * video playback, the voice toggle, and pausing then resuming a batch download. Both download
 * tests use the same setup order before anything is fetched. StandInServer is started, the
 * AppContext policy consent is recorded, both storage permissions are granted, and
 * MediaStoreTakingAnyImage is registered under the "media" authority. Asynchronous results are
 * awaited by bounded loops. Each round sleeps in real time, so background work can progress, and
 * then runs the main-looper tasks due in that window, so posted callbacks get to run.
 */
package albumupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import album.upload.AlbumMediaUpDownloader;

import com.quarinex.album2.R;
import com.quarinex.album2.internal.entity.MediaItem;
import com.quarinex.album2.internal.ui.preview.AlbumDetailPreviewFragment;
import com.quarinex.album2.internal.ui.preview.AlbumPreviewWebVideoFragment;
import com.quarinex.album2.internal.ui.preview.AlbumWebPreviewFragment;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.ss.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import stubserver.StandInServer;

/** The remote preview's menu downloads the page's picture from the server into the album and says so. */
@RunWith(RobolectricTestRunner.class)
public class WebPreviewDownloadTest {

    @Test
    public void menuDownloadSavesThePageToTheAlbum() throws Exception {
        // Started before any download, so the picture URLs below have a server to be fetched from
        // within this process.
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // Both storage permissions are granted up front, so saving into the album does not stop to
        // ask for them.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers the provider under the authority "media", so resolver calls for that authority
        // reach MediaStoreTakingAnyImage.
        Robolectric.setupContentProvider(MediaStoreTakingAnyImage.class, "media");
        FragmentActivity host = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        ArrayList<MediaItem> pages = new ArrayList<>();
        pages.add(MediaItem.buildFromPreview("https://img.example/m2.jpg", null, 0, null));
        pages.add(MediaItem.buildFromPreview("https://img.example/m1.jpg", null, 0, null));
        Bundle args = new Bundle();
        args.putParcelableArrayList("extra_edit_preview_media_list", pages);
        // Index 1 makes m1.jpg, the second page added, the current page, so that is the picture
        // the menu acts on.
        args.putInt("extra_edit_preview_current_index", 1);
        AlbumWebPreviewFragment preview = AlbumWebPreviewFragment.Companion.newInstance(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, preview).commitNow();

        // Clicking the more icon adds a DialogFragment menu, and idling the main looper lets that
        // transaction finish before the search below.
        preview.getView().findViewById(R.id.iv_more).performClick();
        ShadowLooper.idleMainLooper();
        // Takes the first DialogFragment among the host's fragments; get() throws if none was
        // added, which fails the test.
        DialogFragment menu = (DialogFragment) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        menu.getView().findViewById(R.id.tv_download).performClick();
        // Polls up to 50 rounds of 100 ms, about five seconds, and stops as soon as any toast
        // exists.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The exact text of the latest toast is compared, so a different toast arriving first
        // would fail the test even if the download worked.
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
    }

    /** Rotated, the detail preview keeps its pages and its place. */
    @Test
    public void detailPreviewKeepsItsPagesWhenRecreated() {
        ArrayList<MediaItem> pages = new ArrayList<>();
        pages.add(MediaItem.buildFromPreview("https://img.example/m1.jpg", null, 0, null));
        pages.add(MediaItem.buildFromPreview("https://img.example/v1.mp4", "https://img.example/v1.jpg", 5000, null));
        ActivityController<KidBaseActivity> host = Robolectric.buildActivity(KidBaseActivity.class).setup();
        // The second page is a video with its own cover URL and a duration of 5000, and index 1
        // makes it the current page.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AlbumDetailPreviewFragment.Companion.newInstance(pages, 1)).commitNow();
        // recreate() destroys and rebuilds the activity, and the fragment manager restores the
        // fragment from its saved state, so the checks below see only what survives that round
        // trip.
        host.recreate();
        ShadowLooper.idleMainLooper();
        // Looked up on the activity that get() returns after recreation, not the instance that
        // existed before it.
        ViewPager2 pager = host.get().findViewById(R.id.view_pager2);
        // Two pages and position 1 match the list and the index given to newInstance.
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /** On a mobile network, with no answer stored yet, play first asks whether to play without Wi-Fi. */
    @Test
    public void webVideoOnMobileNetworkAsksBeforePlaying() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Gives the active network cellular transport, so the page sees a mobile connection when
        // play is pressed.
        NetworkCapabilities cellular = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), cellular);
        FragmentActivity host = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        AlbumPreviewWebVideoFragment page = AlbumPreviewWebVideoFragment.Companion.newInstance(
                MediaItem.buildFromPreview("https://img.example/v1.mp4", null, 5000, null), 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // On cellular, play should put up a ConfirmDialog instead of going straight on.
        page.getView().findViewById(R.id.iv_play).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmDialog));
        // The play button's selected state stays false, so the click did not toggle it while the
        // dialog waits for an answer.
        assertEquals(false, page.getView().findViewById(R.id.iv_play).isSelected());
    }

    /** The voice button turns the video's sound off, and on again. */
    @Test
    public void voiceButtonTurnsTheSoundOffAndOn() {
        FragmentActivity host = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        AlbumPreviewWebVideoFragment page = AlbumPreviewWebVideoFragment.Companion.newInstance(
                MediaItem.buildFromPreview("https://img.example/v1.mp4", null, 5000, null), 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        android.view.View voice = page.getView().findViewById(R.id.iv_voice);
        // Selected at first, with the sound on; the first click clears it and the second sets it
        // again.
        assertTrue(voice.isSelected());
        voice.performClick();
        assertFalse(voice.isSelected());
        voice.performClick();
        assertTrue(voice.isSelected());
    }

    /** Paused, a download run starts no further picture until it is resumed; then it ends in success. */
    @Test
    public void pausedDownloadWaitsForResume() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreTakingAnyImage.class, "media");
        // A one-slot array lets the callback lambda record its result: null means the run has not
        // reported yet, and true or false is what it reported.
        Boolean[] done = new Boolean[1];
        AlbumMediaUpDownloader downloader = AlbumMediaUpDownloader.Companion.getInstance();
        // The same URL is listed twice, making a run of two pictures, so a pause right after the
        // start leaves a picture still to begin.
        downloader.startALlDownload(app, new ArrayList<>(Arrays.asList("https://img.example/m1.jpg", "https://img.example/m1.jpg")),
                ok -> { done[0] = ok; return null; }, false);
        // Paused immediately after the start, before any sleep or looper run gives the run time to
        // get through both pictures.
        downloader.pauseDownload();
        // Waits a fixed three seconds, 30 rounds of 100 ms, with no early exit, giving a run that
        // ignored the pause ample time to finish.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Still null, so the callback has not fired while the run was paused.
        assertNull(done[0]);
        downloader.resumeDownload();
        // Allows up to five seconds for the resumed run and ends early once the callback has set a
        // value.
        for (int i = 0; i < 50 && done[0] == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Compared with true rather than merely non-null, so a run that reports failure also fails
        // the test.
        assertEquals(true, done[0]);
    }

    /** Robolectric's media store refuses a row typed image/* (a device's store takes it); here it is typed image/jpeg and the picture is written to memory. */
    public static class MediaStoreTakingAnyImage extends ContentProvider {
        /**
         * FakeMediaProvider does the actual storing, and every method here except insert forwards
         * to it unchanged.
         */
        private final FakeMediaProvider store = new FakeMediaProvider();

        /**
         * Hands this provider's context to the fake, which is not registered itself and so would
         * otherwise never be attached.
         */
        @Override public boolean onCreate() { store.attachInfo(getContext(), null); return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return store.query(uri, columns, where, args, order); }
        @Override public String getType(Uri uri) { return store.getType(uri); }
        @Override public int delete(Uri uri, String where, String[] args) { return store.delete(uri, where, args); }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return store.update(uri, values, where, args); }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if ("image/*".equals(values.getAsString("mime_type"))) values.put("mime_type", "image/jpeg");
            Uri row = store.insert(uri, values);
            // Registers an in-memory ByteArrayOutputStream supplier for the new row's Uri, so
            // writing to that row through the shadow resolver fills a fresh buffer instead of a
            // file.
            Shadows.shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, ByteArrayOutputStream::new);
            return row;
        }
    }
}
