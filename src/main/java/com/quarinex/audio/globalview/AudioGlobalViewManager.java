/*
 * Keeps at most one floating playback panel per activity by listening to the application's
 * activity lifecycle. On resume it asks the app's audio callback to create a panel for the current
 * track, wraps it in an AudioGlobalController, registers that controller with PlayerManager and
 * adds the panel over the activity's content frame; on pause it undoes all three. Controllers sit
 * in a SparseArray keyed by the activity's hashCode, so showing and removing must use the same
 * activity. KidH5Activity instances are skipped by the lifecycle hooks.
 */
package com.quarinex.audio.globalview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import app.audio.model.Track;

import com.quarinex.audio.AudioController;
import com.quarinex.audio.service.PlayerManager;
import com.quarinex.component.base.KWForceAudioFocusLossTransient;
import com.quarinex.component.function.kwim.KwImPage;
import com.quarinex.component.h5.KidH5Activity;
import com.quarinex.component.util.AppLogger;

public class AudioGlobalViewManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Keyed by activity.hashCode(); entries are added in addMusicView and removed by
     * removeMusicView or by removeController when a panel is closed.
     */
    SparseArray<AudioGlobalController> controllers = new SparseArray<>();
    /**
     * Whether the most recently resumed activity implements KWForceAudioFocusLossTransient.
     */
    private boolean audioFocusLossTransientControl = false;

    private AudioGlobalViewManager() {
    }

    public boolean isAudioFocusLossTransientControl() {
        return this.audioFocusLossTransientControl;
    }

    /**
     * Must be called with the Application before the resume and pause hooks can run.
     */
    public static void register(Application app) {
        app.registerActivityLifecycleCallbacks(getInstance());
    }

    public static AudioGlobalViewManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Updated on every resume, before the H5 check, so it follows the foreground activity even
        // when no panel is shown.
        this.audioFocusLossTransientControl = activity instanceof KWForceAudioFocusLossTransient;
        if (!(activity instanceof KidH5Activity)) {
            // Panels added by the lifecycle are always the non-H5 kind.
            showMusicView(activity, false);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!(activity instanceof KidH5Activity)) {
            removeMusicView(activity);
        }
    }

    public void showMusicView(Activity activity, Boolean isH5) {
        // Anything thrown while building or attaching the panel is logged rather than thrown out
        // of the lifecycle callback; with no current track no panel is made.
        try {
            Track track = PlayerManager.get().getPlayMusic();
            if (track == null) {
                return;
            }
            addMusicView(activity, track, isH5.booleanValue());
        } catch (Throwable th) {
            AppLogger.info("kwAddMusicView error", th);
        }
    }

    public void removeMusicView(Activity activity) {
        // Cleanup runs only for an activity with a registered controller; the root view is removed
        // from the content frame where addMusicView put it.
        AudioGlobalController audioGlobalController = this.controllers.get(activity.hashCode());
        if (audioGlobalController != null) {
            this.controllers.remove(activity.hashCode());
            PlayerManager.get().removeListener(audioGlobalController);
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            if (viewGroup != null) {
                AudioGlobalView globalView = audioGlobalController.getAudioGlobalView();
                if (globalView != null && globalView.getAudioRootView() != null) {
                    viewGroup.removeView(globalView.getAudioRootView());
                }
            }
        }
    }

    /**
     * Called by the panel's close button, which has already removed the root view; the entry is
     * found by value because the activity is not known here, and errors are swallowed.
     */
    public void removeController(AudioGlobalController audioGlobalController) {
        PlayerManager.get().removeListener(audioGlobalController);
        try {
            if (this.controllers != null) {
                int index = this.controllers.indexOfValue(audioGlobalController);
                if (index != -1) {
                    this.controllers.removeAt(index);
                }
            }
        } catch (Throwable th) {
        }
    }

    public void addMusicView(Activity activity, Track track, boolean isH5) {
        if (track == null) {
            return;
        }
        AudioGlobalController audioGlobalController = this.controllers.get(activity.hashCode());
        // An existing panel of the other kind (H5 or not) is torn down and rebuilt; one of the
        // same kind is kept unchanged, so repeated resumes don't stack panels.
        if (audioGlobalController != null && audioGlobalController.getMusicH5Page() != isH5) {
            removeMusicView(activity);
            audioGlobalController = null;
        }
        if (audioGlobalController == null) {
            AudioController.AudioCallback audioCallback = AudioController.getInstance().getAudioCallback();
            if (audioCallback != null) {
                AudioGlobalView audioGlobalView = audioCallback.createView(track.getBusiKey(), activity, Boolean.valueOf(isH5));
                if (audioGlobalView != null && audioGlobalView.getAudioRootView() != null) {
                    // For KwImPage activities the view is created but never attached, and
                    // AudioController.playPause() is called instead.
                    if (activity instanceof KwImPage) {
                        AudioController.playPause();
                        return;
                    }
                    AudioGlobalController newController = new AudioGlobalController(audioGlobalView);
                    newController.setMusicH5Page(isH5);
                    // The widgets are filled before the controller is registered as a listener and
                    // before the view is attached.
                    newController.onMusicChanged(track);
                    this.controllers.put(activity.hashCode(), newController);
                    PlayerManager.get().addListener(newController);
                    // The root overlays the whole content frame.
                    ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
                    if (viewGroup != null) {
                        viewGroup.addView(audioGlobalView.getAudioRootView(), marginLayoutParams);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Holder class: the single instance is created when getInstance first reads it.
     */
    private static class InstanceHolder {
        private static AudioGlobalViewManager instance = new AudioGlobalViewManager();
    }
}
