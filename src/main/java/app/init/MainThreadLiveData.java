package app.init;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ai_2;

import com.quarinex.component.util.AppLogger;

/**
 * Sets every value on the main thread, whichever thread calls a.
 */
public class MainThreadLiveData<T> extends ai_2<T> {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void a(final T value) {
        AppLogger.info("INITPROGRESS postValue => " + value);
        // Each call posts its own Runnable, so every value reaches setValue in call order.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppLogger.info("INITPROGRESS setValue => " + value);
                setValue(value);
            }
        });
    }

}
