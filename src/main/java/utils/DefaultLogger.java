/*
 * Writes through android.util.Log at three levels, gated by two switches that both start off.
 */
package utils;

import android.util.Log;

import template.ILogger;

/** The router's log on android.util.Log, silent until showLog(true). */
public class DefaultLogger implements ILogger {

    /**
     * Used whenever a caller passes a null tag.
     */
    private final String defaultTag;
    private boolean showLog;
    private boolean showStackTrace;

    public DefaultLogger(String defaultTag) {
        this.defaultTag = defaultTag;
    }

    @Override
    public void showLog(boolean show) {
        showLog = show;
    }

    @Override
    public void showStackTrace(boolean show) {
        showStackTrace = show;
    }

    @Override
    public void info(String tag, String message) {
        // The message is dropped unless showLog(true) ran first.
        if (showLog) Log.i(tag == null ? defaultTag : tag, message + where());
    }

    @Override
    public void warning(String tag, String message) {
        if (showLog) Log.w(tag == null ? defaultTag : tag, message + where());
    }

    @Override
    public void error(String tag, String message) {
        if (showLog) Log.e(tag == null ? defaultTag : tag, message + where());
    }

    private String where() {
        // The trace is taken here, so its first frames are where() and the logging method,
        // followed by the caller.
        return showStackTrace ? " " + AppInfo.formatStackTrace(new Throwable().getStackTrace()) : "";
    }
}
