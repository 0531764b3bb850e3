/*
 * The playback contract shared by video players, with listener events and the Bundle keys they
 * carry.
 */
package video;

import android.os.Bundle;

public interface VideoPlayer {

  public interface PlayEventListener {
    void onVideoPlayEvent(PlayEvent event, Bundle eventData);
  }

  void play(String url);

  void prepare(String url);

  void resume();

  void pause();

  void stop();

  void suspend();

  void release();

  /**
   * PLAY_BEGIN comes with a null bundle. PLAY_PROGRESS carries the position and completion keys.
   */
  public enum PlayEvent {
    PLAY_BEGIN, PLAY_PROGRESS, PLAY_END
  }

  /**
   * An int holding the playback position in milliseconds.
   */
  String PLAY_PROGRESS_KEY = "EVENT_DATA_PLAY_PROGRESS_MS";
  String PLAY_DURATION_KEY = "EVENT_DATA_PLAY_DURATION_MS";
  String PLAY_COMPLETED_KEY = "EVENT_DATA_PLAY_COMPLETED"; // boolean

}
