package model;

import android.content.Context;

import com.tencent.cos.COSClient;

/**
 * The app's cloud-storage client for one app id; tasks are named by their request id as text.
 */
public class CosManager {
    public final COSClient cosService;

    public CosManager(Context context, String appId) {
        cosService = new COSClient(context, appId);
    }

    public boolean cancel(String tag) {
        return cosService.cancelTask(Integer.parseInt(tag));
    }

    public void stop(String tag) {
        cosService.pauseTask(Integer.parseInt(tag));
    }

    public void remove(String tag) {
        cosService.cancelTask(Integer.parseInt(tag));
    }

    public void cancelAll() {
        cosService.cancelAll();
    }
}
