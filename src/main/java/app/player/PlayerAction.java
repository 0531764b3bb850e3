/*
 * String names for player actions: play, pause, skip, stop, seek, locate, cache and praise.
 */
package app.player;

/**
 * <li>播放动作</li>
 *
 */
public interface PlayerAction {
    String playPosition = "play_position";
    String playPause = "play_pause";
    String next = "next";
    String prev = "prev";
    String stop = "stop";
    String playSeekTo = "play_seek_to";
    String locateMusic = "locate_music";
    String cacheMusic = "cache_music";
    String praise = "praise";
}
