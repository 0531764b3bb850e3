/*
 * Keeps one process-wide media session in a singleton. init creates the session and routes its
 * transport callbacks to the PlayerManager singleton. updatePlaybackState and updateMetadata push
 * the player's state and the current track to it, and release tears it down. Before init and after
 * release, both update methods return without effect, so init must run first.
 */
package com.quarinex.audio.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.audio.model.Track;

/**
 * The player's media session: shows the track and its state to the system (lock screen,
 * Bluetooth) and turns the system's transport controls into PlayerManager calls. The cover the
 * notification shows is read from its metadata.
 */
public class MediaSessionManager {

    /**
     * Every published state advertises this same set of actions, whatever the current state; seek
     * is in the set so that seek requests can arrive at onSeekTo.
     */
    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_STOP
            | PlaybackStateCompat.ACTION_SEEK_TO;

    private static final MediaSessionManager INSTANCE = new MediaSessionManager();

    private MediaSessionCompat mediaSessionCompat;

    public static MediaSessionManager get() {
        return INSTANCE;
    }

    private MediaSessionManager() {
    }

    public void init(Context context) {
        mediaSessionCompat = new MediaSessionCompat(context, "KwAudio");
        mediaSessionCompat.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                PlayerManager player = PlayerManager.get();
                // Toggles only when the player is neither playing, real-playing nor preparing, so
                // a play command during preparation or playback is ignored rather than pausing it.
                if (!player.isPlaying() && !player.isRealPlaying() && !player.isPreparing()) {
                    player.togglePlayPause();
                }
            }

            @Override
            public void onPause() {
                PlayerManager.get().pause();
            }

            @Override
            public void onSkipToNext() {
                PlayerManager.get().playNext();
            }

            @Override
            public void onSkipToPrevious() {
                PlayerManager.get().playPrevious();
            }

            @Override
            public void onStop() {
                PlayerManager.get().stop();
            }

            @Override
            public void onSeekTo(long pos) {
                // The session passes a long position and PlayerManager takes an int, so the value
                // is narrowed here.
                PlayerManager.get().seekTo((int) pos);
            }
        });
        mediaSessionCompat.setActive(true);
    }

    public MediaSessionCompat getMediaSessionCompat() {
        return mediaSessionCompat;
    }

    public void updatePlaybackState() {
        if (mediaSessionCompat == null) {
            return;
        }
        PlayerManager player = PlayerManager.get();
        int state;
        // Either playing flag counts as playing. Preparing is checked before pausing, so if
        // isPreparing and isPausing are both true, the state is STATE_BUFFERING.
        if (player.isPlaying() || player.isRealPlaying()) {
            state = PlaybackStateCompat.STATE_PLAYING;
        } else if (player.isPreparing()) {
            state = PlaybackStateCompat.STATE_BUFFERING;
        } else if (player.isPausing()) {
            state = PlaybackStateCompat.STATE_PAUSED;
        } else {
            state = PlaybackStateCompat.STATE_STOPPED;
        }
        mediaSessionCompat.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(ACTIONS)
                .setState(state, player.getAudioPosition(), 1f)
                .build());
    }

    /** A null track clears the metadata; the cover may be null until it has loaded. */
    public void updateMetadata(Track track, Bitmap cover) {
        if (mediaSessionCompat == null) {
            return;
        }
        if (track == null) {
            mediaSessionCompat.setMetadata(null);
            return;
        }
        mediaSessionCompat.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, track.getArtist())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, track.getAlbum())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, track.getDuration())
                .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, cover)
                .build());
    }

    public void release() {
        if (mediaSessionCompat != null) {
            // Deactivated before release; the field is then set to null so that later updates
            // return early.
            mediaSessionCompat.setActive(false);
            mediaSessionCompat.release();
            mediaSessionCompat = null;
        }
    }
}
