/*
 * Passes a context and url on to RouterLauncher.openUrl, so callers need not use that router
 * directly.
 */
package app.util;

import android.content.Context;

import com.quarinex.component.router.RouterLauncher;

public class UrlRouter {
    public static void openUrl(Context context, String url) {
        RouterLauncher.openUrl(context, url);
    }
}
