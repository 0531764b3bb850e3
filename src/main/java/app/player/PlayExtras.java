/*
 * String keys for play position and seek target extras.
 */
package app.player;

/**
 * <li>播放扩展常量</li>
 *
 */
public interface PlayExtras {
    String extraPlayPosition = "EXTRA_PLAY_POSITION";
    String extraPlaySeekTo = "EXTRA_PLAY_SEEK_TO";
}
