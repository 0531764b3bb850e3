/*
 * Two integer flag values, zero and one, for playback.
 */
package app.player;

/**
 * <li>播放标志位</li>
 */
public interface PlaybackFlags {
    int zero = 0;
    int one = 1;
}
