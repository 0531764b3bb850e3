/*
 * Two Robolectric tests attach a KwBannerVideoItemFragment to a bare activity and read playback
 * state from the BannerVideoPlayerManager singleton, so each test's checks rest on that shared
 * player state. Each test registers its own AddressService with a distinct device id before it
 * builds the activity. It then commits the fragment synchronously and drains the main looper, so
 * work posted during view setup has run before the first check.
 */
package componentviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.R;
import com.quarinex.component.banner.BannerVideoPlayerManager;
import com.quarinex.component.banner.KwBannerInnerListener;
import com.quarinex.component.banner.KwBannerVideoItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.track.AddressService;

/** The video banner's item: it plays its video when shown, a tap on the video pauses it, the play icon resumes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoBannerTest {

    @Test
    public void tapPausesAndPlayIconResumes() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.register(AddressService.class, corenet.FakeAddressService.create(app, "video-banner"));
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        KwBannerVideoItemFragment item = KwBannerVideoItemFragment.Companion.getInstance("https://cdn.example/banner.mp4", "");
        // Records listener calls in order, so the final assertion checks both which callbacks
        // fired and their sequence.
        List<String> clicks = new ArrayList<>();
        item.setListener(new KwBannerInnerListener() {
            public void onImageClick() {
            }

            public void onVideoClick(boolean currentPlayStatus) {
                // The flag is the status the fragment reports at the tap; the test expects false
                // here, just after the tap paused playback.
                clicks.add("video " + currentPlayStatus);
            }

            public void onVideoPlayIconClick() {
                clicks.add("play");
            }

            public void onVideoMuteIconClick(boolean currentMuteStatus) {
            }
        });
        // commitNow attaches the fragment synchronously, so requireView below has a view; idling
        // the main looper then runs whatever the fragment posted before isPlaying is read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, item).commitNow();
        ShadowLooper.idleMainLooper();
        assertTrue(BannerVideoPlayerManager.INSTANCE.isPlaying());

        View root = item.requireView();
        // The tap on the video surface is expected to pause playback and to show the play icon,
        // the two checks that follow.
        root.findViewById(R.id.id_texture_view).performClick();
        assertFalse(BannerVideoPlayerManager.INSTANCE.isPlaying());
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_play_video).getVisibility());

        root.findViewById(R.id.id_play_video).performClick();
        assertTrue(BannerVideoPlayerManager.INSTANCE.isPlaying());
        // Two entries only: the texture tap logged as "video false" and the play icon tap as
        // "play"; image and mute clicks are not recorded.
        assertEquals("[video false, play]", clicks.toString());
    }

    @Test
    public void theBannerVideoPlaysMuted() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.register(AddressService.class, corenet.FakeAddressService.create(app, "video-banner-mute"));
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        KwBannerVideoItemFragment item = KwBannerVideoItemFragment.Companion.getInstance("https://cdn.example/banner.mp4", "");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, item).commitNow();
        ShadowLooper.idleMainLooper();
        assertTrue(BannerVideoPlayerManager.INSTANCE.isPlaying());
        // Mute is checked with no mute-icon tap, so the fragment must start playback already
        // muted.
        assertTrue(BannerVideoPlayerManager.INSTANCE.isMute());
    }
}
