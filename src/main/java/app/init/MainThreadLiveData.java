/*
 * A LiveData whose postValue logs the value and then hands it to setValue through a Handler on the
 * main looper, so observers get it on the main thread.
 */
package app.init;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.quarinex.component.util.AppLogger;

/**
 * Sets every value on the main thread, whichever thread calls postValue.
 */
public class MainThreadLiveData<T> extends MutableLiveData<T> {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void postValue(final T value) {
        AppLogger.info("INITPROGRESS postValue => " + value);
        // Each call posts its own runnable, so every value reaches setValue in post order. The
        // base postValue would keep only the latest pending value.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppLogger.info("INITPROGRESS setValue => " + value);
                setValue(value);
            }
        });
    }

}
