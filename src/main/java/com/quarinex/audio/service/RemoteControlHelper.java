/*
 * Listens for media-button broadcasts on the application context between register and unregister;
 * a flag makes repeated calls do nothing. Each key-up maps to a PlayerManager call: the hook, play
 * and pause keys all toggle, and the next and previous keys skip.
 */
package com.quarinex.audio.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

/**
 * Media buttons (headset hook, play/pause, next, previous) while the player is set up: each key
 * press goes to PlayerManager.
 */
public class RemoteControlHelper extends BroadcastReceiver {

    private final Context context;
    private boolean registered;

    public RemoteControlHelper(Context context) {
        // Register and unregister both go through this same application context, so the receiver
        // is not tied to an activity.
        this.context = context.getApplicationContext();
    }

    public void register() {
        if (!registered) {
            context.registerReceiver(this, new IntentFilter(Intent.ACTION_MEDIA_BUTTON));
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only key-up is handled, so a press, which sends down and then up, acts once.
        if (event == null || event.getAction() != KeyEvent.ACTION_UP) {
            return;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            // The explicit play and pause keys also toggle, so pressing play while already playing
            // pauses.
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                PlayerManager.get().togglePlayPause();
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                PlayerManager.get().playNext();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                PlayerManager.get().playPrevious();
                break;
            default:
                break;
        }
    }
}
