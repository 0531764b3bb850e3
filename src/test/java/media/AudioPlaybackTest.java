/*
 * Tests the audio path from AudioController into PlayService under Robolectric's
 * ShadowMediaPlayer. The controller only starts the service with an action intent; the test takes
 * that intent from the shadow application, builds the service itself, and feeds later commands
 * through startCommand with rising start ids. Every track path is registered with the shadow
 * player before use, and the callback is set on the controller before playList. Assertions read
 * state back through the controller's static getters, so they see what the service did with the
 * shared queue.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.quarinex.audio.AudioController;
import com.quarinex.audio.globalview.AudioGlobalView;
import com.quarinex.audio.globalview.KWAudioGlobalView;
import com.quarinex.audio.service.PlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.audio.model.Track;
import app.media.PlayerApi;

/** Background audio: the controller's commands reach PlayService, which plays the queue through MediaPlayer; a resumed screen shows the mini player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioPlaybackTest {

    @Test
    public void playsTheQueueInTheServiceAndStepsToTheNextTrack() {
        Application app = RuntimeEnvironment.getApplication();
        List<Track> tracks = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Track track = new Track();
            track.setTitle("Song " + i);
            track.setArtist("Singer");
            track.setPath("/sdcard/music/song" + i + ".mp3");
            // Registers the path with the shadow player as a 90000 ms track with no preparation
            // delay, so preparing it finishes as soon as the looper is idled.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getPath()), new ShadowMediaPlayer.MediaInfo(90000, 0));
            tracks.add(track);
        }
        // setContext returns the controller, letting the callback setter chain; the callback must
        // be set before playback starts.
        AudioController.getInstance().setContext(app).setAudioCallback(new Callback());

        AudioController.playList(tracks, 0);
        // playList does not play by itself here: it starts PlayService with action play_position,
        // which Robolectric records rather than runs.
        Intent command = Shadow.<ShadowApplication>extract(app).getNextStartedService();
        assertEquals("play_position", command.getAction());
        ServiceController<PlayService> service = Robolectric.buildService(PlayService.class, command).create();
        // Flags 0 and start id 1; the later commands use ids 2 and 3 so each is delivered as a new
        // start.
        service.startCommand(0, 1);
        ShadowLooper.idleMainLooper();

        assertTrue(AudioController.isPlaying());
        assertEquals("Song 0", AudioController.getPlayMusic().getTitle());
        ShadowNotificationManager notifications = Shadow.extract(app.getSystemService(Context.NOTIFICATION_SERVICE));
        // While playing, the service must have posted a notification under id 273.
        assertNotNull(notifications.getNotification(273));

        // withIntent swaps the intent the next startCommand delivers; action next moves to
        // position 1 and keeps playing.
        service.withIntent(new Intent(app, PlayService.class).setAction("next")).startCommand(0, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(1, AudioController.getPlayPosition());
        assertTrue(AudioController.isPlaying());

        // A freshly resumed activity is expected to receive the mini player view from
        // Callback.createView, whose tv_title shows the current track.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        TextView title = page.findViewById(com.quarinex.audio.R.id.tv_title);
        assertEquals("Song 1", title.getText().toString());

        // Checked without idling the looper, so play_pause must take effect within startCommand.
        service.withIntent(new Intent(app, PlayService.class).setAction("play_pause")).startCommand(0, 3);
        assertTrue(AudioController.isPausing());
        assertFalse(AudioController.isPlaying());
        service.destroy();
    }

    @Test
    public void pauseKeepsTheQueueAndPausesTheTrack() {
        Application app = RuntimeEnvironment.getApplication();
        List<Track> tracks = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Track track = new Track();
            track.setTitle("Song " + i);
            track.setPath("/sdcard/music/song" + i + ".mp3");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getPath()), new ShadowMediaPlayer.MediaInfo(90000, 0));
            tracks.add(track);
        }
        AudioController.getInstance().setContext(app).setAudioCallback(new Callback());
        AudioController.playList(tracks, 0);
        ServiceController<PlayService> service = Robolectric.buildService(PlayService.class,
                Shadow.<ShadowApplication>extract(app).getNextStartedService()).create();
        service.startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(AudioController.isPlaying());

        // Pausing through the controller leaves both tracks in the queue.
        AudioController.pause();
        assertTrue(AudioController.isPausing());
        assertEquals(2, AudioController.getMusicList().size());
        service.destroy();
    }

    /**
     * Only createView does work, returning a KWAudioGlobalView for the mini player; the other
     * callbacks do nothing or return null.
     */
    private static class Callback implements AudioController.AudioCallback {
        @Override public void trackEvent(String appPage, Map<String, String> track) { }
        @Override public PlayerApi getPlayer() { return null; }
        @Override public void onPlayerClose() { }
        @Override public String getEventLabel(String eventType, Track track) { return null; }
        @Override public String getEventTag(String eventType, Track track) { return null; }
        @Override public AudioGlobalView createView(String className, Activity activity, Boolean useAudioGlobalView) { return new KWAudioGlobalView(activity); }
        @Override public String getLocalPath(String busiKey, Track track) { return null; }
        @Override public String getJumpUrl(String busiKey, Track track) { return null; }
    }
}
