package queue;

import android.content.Context;

import com.android.volley.RequestQueue;

import network.RequestQueues;

/** The picture upload queue shared by upload managers that keep none of their own. */
public final class UploadQueueProvider {
    private static RequestQueue queue;

    private UploadQueueProvider() {
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            queue = RequestQueues.createQueue(context.getApplicationContext(), 3);
        }
        return queue;
    }
}
