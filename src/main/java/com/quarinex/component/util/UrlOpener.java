/*
 * Opens a URL through an ACTION_VIEW intent started for a result. Success or the thrown exception
 * goes to the callback; a null or empty url does nothing and calls no callback.
 */
package com.quarinex.component.util;

import util.log.Logger;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class UrlOpener {

    public static void openUrl(Activity activity, String url, OpenCallback callback) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
            	activity.startActivityForResult(intent, 8899);
                // Reached only if starting the activity did not throw, for example when some
                // installed app handles the URI.
                callback.onOpened();
			} catch (Exception e) {
                callback.onFailed(e);
				Logger.error("lqqqqqqqqqq:\u5f02\u5e38", e);
			}
        }
    }

    public interface OpenCallback {
        void onOpened();

        void onFailed(Throwable e);
    }

}
