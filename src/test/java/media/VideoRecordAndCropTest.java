/*
 * Four Robolectric tests cover the video record, preview and crop screens, starting from a bare
 * base activity with the policy agreed and camera and audio granted. Recording and cutting are
 * both expected to end in the licence-failure toast. For picked videos, a duration is registered
 * with the shadow metadata retriever and media player under the file's path, so the screens see a
 * playable clip. Each screen is launched from the intent the previous one started, and drag moves
 * the range slider's thumbs by percent steps of its track.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.MotionEvent;

import com.quarinex.album.model.Photo;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.ss.app.AppContext;
import com.quarinex.universalmedia.MediaUtils;
import com.quarinex.universalmedia.R;
import com.quarinex.universalmedia.video.ui.KWAlbumVidewPreview;
import com.quarinex.universalmedia.video.ui.KWRecordVideoActivity;
import com.quarinex.universalmedia.video.ui.KWUniversalPreviewVideoActivity;
import com.quarinex.universalmedia.video.ui.KWUniversalVideoEditActivity;
import com.quarinex.universalmedia.video.ui.RangeSlider;
import com.yqritc.scalablevideoview.ScalableVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import start.StartRoutes;

/**
 * The short-video SDK's licence stays in force: holding the record button shows the refusal, and a video picked in the
 * album (through the hook the web page hands it) previews, opens the crop screen, and its cut is refused the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordAndCropTest {

    /**
     * Shared start for every test: it agrees the policy and grants camera and microphone so the
     * record screen meets no permission request. It then builds a KidBaseActivity through setup to
     * act as the activity whose started intents are read.
     */
    private static Activity home() {
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        return Robolectric.buildActivity(KidBaseActivity.class).setup().get();
    }

    @Test
    public void recordingIsRefusedWithoutALicence() throws Exception {
        Activity home = home();
        // The record screen is started from home, so its intent comes from home's shadow on the
        // next line.
        MediaUtils.startRecordVideo(home, 5);
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(KWRecordVideoActivity.class.getName(), started.getComponent().getClassName());
        Activity record = StartRoutes.launch(started);
        // A long press on the record action is what begins recording; one idle of the main looper
        // lets the toast post before it is read.
        record.findViewById(R.id.record_action_layout).performLongClick();
        ShadowLooper.idleMainLooper();
        assertEquals("licence校验失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedVideoPreviewsThenItsCutIsRefusedWithoutALicence() throws Exception {
        String path = "/sdcard/DCIM/clip.mp4";
        // Both shadows are keyed by the same data source built from the path. The retriever
        // reports a duration of 20000 ms, and MediaInfo(20000, 0) gives the player a 20000 ms
        // duration and no preparation delay.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(20000, 0));
        Activity home = home();
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo("v1", path, Uri.parse("file://" + path), 1));
        // Starts the preview from home; the next line takes its intent from home's shadow.
        new KWAlbumVidewPreview().previewVideo(home, 0, picked, 15, false, 9);
        Activity preview = StartRoutes.launch(Shadows.shadowOf(home).getNextStartedActivity());
        // On the preview, finish_video opens the edit screen; the same id on the crop screen
        // starts the cut.
        preview.findViewById(R.id.finish_video).performClick();
        Intent edit = Shadows.shadowOf(preview).getNextStartedActivity();
        assertEquals(KWUniversalVideoEditActivity.class.getName(), edit.getComponent().getClassName());

        Activity crop = StartRoutes.launch(edit);
        crop.findViewById(R.id.finish_video).performClick();
        // Polls at most 30 rounds of 50 ms sleep plus 200 ms of looper time until the failure
        // toast appears, since the cut reports asynchronously.
        for (int i = 0; i < 30 && !"licence校验失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        assertEquals("licence校验失败", ShadowToast.getTextOfLatestToast());

        // Leaving pauses the crop screen's video and then destroys the screen: its player is released.
        ScalableVideoView video = crop.findViewById(R.id.video_view);
        // 20000 matches the registered MediaInfo, showing the player was prepared with the clip;
        // the 0 read after closeAll is taken as the player having been released.
        assertEquals(20000, video.getDuration());
        StartRoutes.closeAll();
        assertEquals(0, video.getDuration());
    }

    @Test
    public void aShortVideoTrimmedAtBothEndsStillReachesTheCut() throws Exception {
        String path = "/sdcard/DCIM/short.mp4";
        // The same registration for a 5099 ms clip, so the crop screen works with a clip much
        // shorter than the first test's.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), MediaMetadataRetriever.METADATA_KEY_DURATION, "5099");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5099, 0));
        Activity home = home();
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo("v2", path, Uri.parse("file://" + path), 1));
        new KWAlbumVidewPreview().previewVideo(home, 0, picked, 15, false, 9);
        Activity preview = StartRoutes.launch(Shadows.shadowOf(home).getNextStartedActivity());
        preview.findViewById(R.id.finish_video).performClick();
        Activity crop = StartRoutes.launch(Shadows.shadowOf(preview).getNextStartedActivity());
        // Idling lets the crop screen lay out and bind before dragging; drag depends on the
        // slider's measured width.
        ShadowLooper.idleMainLooper();

        RangeSlider slider = crop.findViewById(R.id.range_slider);
        drag(slider, 0, 1); // one step off the start
        drag(slider, 100, 99); // and one off the end
        crop.findViewById(R.id.finish_video).performClick();
        for (int i = 0; i < 30 && !"licence校验失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        assertEquals("licence校验失败", ShadowToast.getTextOfLatestToast());
    }

    /** Rotated, the preview still shows the picked video and its edit button opens the crop screen. */
    @Test
    public void previewRecreatedStillOpensTheCrop() throws Exception {
        Activity home = home();
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo("v3", "/sdcard/DCIM/turn.mp4", Uri.parse("file:///sdcard/DCIM/turn.mp4"), 1));
        new KWAlbumVidewPreview().previewVideo(home, 0, picked, 15, false, 9);
        // Built through an ActivityController so the same preview can be recreated; this path has
        // no registered metadata.
        ActivityController<KWUniversalPreviewVideoActivity> preview = Robolectric.buildActivity(
                KWUniversalPreviewVideoActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup();
        // Recreation destroys the preview and builds a new one; isFinishing being false means the
        // new instance did not close itself on the restored state.
        preview.recreate();
        assertFalse(preview.get().isFinishing());
        preview.get().findViewById(R.id.finish_video).performClick();
        // preview.get() returns the recreated instance, so the intent is read from the activity
        // that handled the click.
        Intent edit = Shadows.shadowOf(preview.get()).getNextStartedActivity();
        assertEquals(KWUniversalVideoEditActivity.class.getName(), edit.getComponent().getClassName());
    }

    /**
     * Maps a percent step to an x coordinate inside the track between the two thumb widths: track
     * = width − 2·thumb and x = thumb + step·track/100. With width 1000 and thumb 50, the track is
     * 900, so step 1 gives 59, step 99 gives 941 and step 100 gives 950. Down at from grabs the
     * thumb, then move and up at to release it there, all at y 10.
     */
    private static void drag(RangeSlider slider, int fromStep, int toStep) {
        float track = slider.getWidth() - 2 * slider.getThumbWidth();
        float from = slider.getThumbWidth() + fromStep * track / 100;
        float to = slider.getThumbWidth() + toStep * track / 100;
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 10, 0));
    }
}
