/*
 * Bridges system audio focus changes to the shared PlayerManager: requestFocus and abandonFocus
 * register and drop this listener, and onAudioFocusChange pauses, ducks or resumes playback. The
 * two flags carry state from a loss to the next gain, so only a pause caused by a transient loss
 * is resumed automatically. A gain always restores full volume and clears both flags.
 */
package com.quarinex.audio.service;

import android.content.Context;
import android.media.AudioManager;

import com.quarinex.audio.globalview.AudioGlobalViewManager;

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    private AudioManager audioManager;
    private boolean resumeOnFocusGain;
    private boolean pausedByFocusLoss;

    public AudioFocusManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Returns true only when the system grants focus at once; PlayerManager.startPlayback does not
     * start the player when this is false.
     */
    public boolean requestFocus() { // 请求音频焦点
        final int result = audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonFocus() { // 放弃音频焦点
        try {
            audioManager.abandonAudioFocus(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // 短暂性丢失焦点，比如来电
                if (AudioGlobalViewManager.getInstance().isAudioFocusLossTransientControl() && (PlayerManager.get().isPlaying() || PlayerManager.get().isRealPlaying())) {
                    // Passing false keeps focus held so this listener still receives the later
                    // gain, and both flags are set so that gain resumes playback.
                    PlayerManager.get().pausePlayback(false);
                    pausedByFocusLoss = true;
                    resumeOnFocusGain = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                try {
                    PlayerManager.get().getMediaPlayer().setVolume(0.5f, 0.5f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN: // 获得焦点
                // A full loss sets only resumeOnFocusGain, so playback it paused is not restarted
                // here; startPlayback(true) also does nothing unless the player is paused.
                if (resumeOnFocusGain && pausedByFocusLoss) {
                    PlayerManager.get().startPlayback(true);
                }
                try {
                    PlayerManager.get().getMediaPlayer().setVolume(1f, 1f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pausedByFocusLoss = false;
                resumeOnFocusGain = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS: // 失去焦点，完全失去
                if (PlayerManager.get().isPlaying() || PlayerManager.get().isRealPlaying()) {
                    PlayerManager.get().pause();
                    resumeOnFocusGain = true;
                }
                break;
            default:
                break;
        }
    }

}
