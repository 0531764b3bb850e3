/*
 * Runs a StateRunnable once a shared LiveData of InitStage has reached a given stage or any later
 * one. It runs at once when the current value already qualifies. Otherwise it runs through a
 * forever observer that removes itself on the first qualifying update.
 */
package app.init;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 用来标识阶段性的一些东西。
 *
 */
public class StateGate {

    private final MutableLiveData<InitStage> liveDataStage;

    /**
     * The LiveData is shared with whoever advances the stages; the gate only reads and observes
     * it.
     */
    public StateGate(MutableLiveData<InitStage> liveDataStage) {
        this.liveDataStage = liveDataStage;
    }

    /**
     * 等到某个阶段的时候，就可以执行该 runnable
     */
    public void waitFor(final InitStage stage, final StateRunnable runnable) {
        InitStage curStage = liveDataStage.getValue();

        if (curStage != null && curStage.compareTo(stage) >= 0) {
            runnable.run();
        } else {
            // The observer stays registered until a qualifying stage arrives, so a stage that is
            // never reached keeps it alive.
            liveDataStage.observeForever(new Observer<InitStage>() {
                @Override
                public void onChanged(InitStage reachedStage) {
                    // Any update at or past the requested stage runs the runnable, matching the
                    // immediate branch.
                    if (reachedStage != null && reachedStage.compareTo(stage) >= 0) {
                        // It is removed before running so that later stage updates cannot run the
                        // same runnable again.
                        liveDataStage.removeObserver(this);
                        runnable.run();
                    }
                }
            });
        }

    }

}
