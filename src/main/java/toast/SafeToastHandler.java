package toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/** Wraps a toast's handler so that a toast whose window token is gone (API 25) is dropped instead of crashing. */
public class SafeToastHandler extends Handler {
    private final Handler impl;

    public SafeToastHandler(Handler impl) {
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            // the toast's window went away before it showed
        }
    }

    @Override
    public void handleMessage(Message msg) {
        impl.handleMessage(msg);
    }
}
