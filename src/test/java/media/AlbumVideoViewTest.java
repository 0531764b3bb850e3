/*
 * Checks TMAlbumVideoView's tap handling inside a plain host activity. After loadVideo the cover
 * is visible; the first tap starts playback and hides both the cover and the loading layer. Later
 * taps flip the public paused field, with the play control shown while paused.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.quarinex.appshell.R;
import com.quarinex.ss.ui.bbs.view.TMAlbumVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The video-with-cover view product detail shows: a tap plays (cover and play icon hidden), a tap while paused-on-detach toggles pause. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumVideoViewTest {

    @Test
    public void tapPlaysOverTheCoverAndTogglesPause() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TMAlbumVideoView view = new TMAlbumVideoView(host);
        host.setContentView(view);
        // pauseOnDetach is set before loadVideo and stays on for the whole test.
        view.pauseOnDetach = true;
        view.loadVideo("file:///sdcard/v.mp4", "file:///sdcard/v.jpg");
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_cover).getVisibility());

        view.performClick();
        // Idling runs the work the click posted before started and the visibilities are read.
        ShadowLooper.idleMainLooper();
        assertTrue(view.started);
        assertEquals(View.GONE, view.findViewById(R.id.iv_cover).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.loadingLayout).getVisibility());

        // With playback started, one tap pauses and shows iv_control; the next tap resumes, so
        // paused goes back to false.
        view.performClick();
        assertTrue(view.paused);
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_control).getVisibility());
        view.performClick();
        assertFalse(view.paused);
    }
}
