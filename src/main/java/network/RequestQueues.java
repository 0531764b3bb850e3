/*
 * Creates and starts a Volley queue with a disk cache in the app cache's "upload" folder and a
 * HurlStack network. The overridden add gives every request a retry policy with the caller's retry
 * count and Volley's default timeout and backoff before queuing it.
 */
package network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/** Volley queues whose every request is retried up to the queue's retry count. */
public final class RequestQueues {
    private RequestQueues() {
    }

    public static RequestQueue createQueue(Context context, final int retryCount) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "upload")),
                new BasicNetwork(new HurlStack())) {
            @Override
            public <T> Request<T> add(Request<T> request) {
                // Replaces any retry policy the request already had, so a policy set before add
                // does not survive.
                request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, retryCount,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                return super.add(request);
            }
        };
        queue.start();
        return queue;
    }
}
