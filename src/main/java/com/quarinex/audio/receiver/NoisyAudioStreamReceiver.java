package com.quarinex.audio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.quarinex.audio.service.PlayerManager;

/**
 * Pauses playback when the audio output becomes noisy (headphones pulled out). Registered while
 * playing; register and unregister may be called in any order and any number of times.
 */
public class NoisyAudioStreamReceiver extends BroadcastReceiver {

    private boolean registered;

    public void register(Context context) {
        if (!registered) {
            context.getApplicationContext().registerReceiver(this, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            registered = true;
        }
    }

    public void unregister(Context context) {
        if (registered) {
            context.getApplicationContext().unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            PlayerManager.get().pause();
        }
    }
}
