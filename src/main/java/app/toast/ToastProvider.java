package app.toast;

import android.content.Context;

/** The app's toast, reached through AppContainer.getToast(). */
public interface ToastProvider {

    void show(Context context, CharSequence message);

    void show(Context context, int messageRes);
}
