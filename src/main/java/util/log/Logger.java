/*
 * Static logging facade that tags each message with the caller's simple class name, method and
 * line, optionally prefixed by tagPrefix. Each level checks its own enable flag first and returns
 * at once when disabled. When printer is set, output goes to it instead of android.util.Log. All
 * settings are public static mutable fields shared process-wide, so a change applies to every
 * later call from any thread that sees it.
 */
package util.log;

import com.quarinex.component.util.StackTraceUtil;
import android.text.TextUtils;
import android.util.Log;

public class Logger {

    /**
     * Prepended as prefix plus a colon when non-empty: the prefix App gives tags like
     * App:Foo.bar(L:42).
     */
    public static String tagPrefix = "";

    /**
     * Each flag gates its level's methods and is read before any stack lookup, so a disabled level
     * costs only a field read.
     */
    public static boolean debugEnabled = true;
    public static boolean errorEnabled = true;
    public static boolean infoEnabled = true;
    public static boolean verboseEnabled = true;
    public static boolean warnEnabled = true;
    public static boolean assertEnabled = true;

    /**
     * When non-null it replaces android.util.Log for every level; reassigning it takes effect on
     * the next call.
     */
    public static Printer printer = null;

    /**
     * Pluggable output sink; it receives the tag already formatted by formatLocation, never the
     * raw stack frame.
     */
    public interface Printer {

        void debug(String tag, String msg);

        void debug(String tag, String msg, Throwable t);

        void debug(String tag, Throwable t);

        void error(String tag, String msg);

        void error(String tag, String msg, Throwable t);

        void error(String tag, Throwable t);

        void fatal(String tag, String msg);

        void fatal(String tag, String msg, Throwable t);

        void warn(String tag, String msg);

        void warn(String tag, String msg, Throwable t);

        void info(String tag, String msg);

        void info(String tag, String msg, Throwable t);

        void verbose(String tag, String msg);

        void verbose(String tag, String msg, Throwable t);

    }

    private Logger() {

    }

    private static String formatLocation(StackTraceElement stackTraceElement) {
        String className = stackTraceElement.getClassName();
        String location = String.format("%s.%s(L:%d)", className.substring(className.lastIndexOf(".") + 1), stackTraceElement.getMethodName(), stackTraceElement.getLineNumber());
        if (!TextUtils.isEmpty(tagPrefix)) {
            location = tagPrefix + ":" + location;
        }
        return location;
    }

    public static void debug(String message) {
        if (!debugEnabled) {
            return;
        }
        // The tag comes from the frame StackTraceUtil reports as the caller, looked up only after
        // the level check.
        StackTraceElement stackTraceElement = StackTraceUtil.getCallerStackTraceElement();
        String tag = formatLocation(stackTraceElement);
        if (printer != null) {
            printer.debug(tag, message);
        } else {
            // Without a printer, output goes to logcat at debug priority under the computed tag.
            Log.d(tag, message);
        }
    }

    public static void debug(String message, Throwable throwable) {
        if (!debugEnabled) {
            return;
        }
        StackTraceElement stackTraceElement = StackTraceUtil.getCallerStackTraceElement();
        String tag = formatLocation(stackTraceElement);
        if (printer != null) {
            printer.debug(tag, message, throwable);
        } else {
            // Log.d with a throwable appends its stack trace after the message.
            Log.d(tag, message, throwable);
        }
    }

    public static void error(String message) {
        if (!errorEnabled) {
            return;
        }
        StackTraceElement stackTraceElement = StackTraceUtil.getCallerStackTraceElement();
        String tag = formatLocation(stackTraceElement);
        if (printer != null) {
            printer.error(tag, message);
        } else {
            // Error level maps to Log.e; this flag and path are independent of debugEnabled.
            Log.e(tag, message);
        }
    }

    public static void error(String message, Throwable throwable) {
        if (!errorEnabled) {
            return;
        }
        StackTraceElement stackTraceElement = StackTraceUtil.getCallerStackTraceElement();
        String tag = formatLocation(stackTraceElement);
        if (printer != null) {
            printer.error(tag, message, throwable);
        } else {
            Log.e(tag, message, throwable);
        }

    }

    /**
     * Info follows the same flag, tag and printer flow as debug, ending in Log.i.
     */
    public static void info(String message) {
        if (!infoEnabled) {
            return;
        }
        StackTraceElement stackTraceElement = StackTraceUtil.getCallerStackTraceElement();
        String tag = formatLocation(stackTraceElement);
        if (printer != null) {
            printer.info(tag, message);
        } else {
            Log.i(tag, message);
        }

    }

    public static void info(String message, Throwable throwable) {
        if (!infoEnabled) {
            return;
        }
        StackTraceElement stackTraceElement = StackTraceUtil.getCallerStackTraceElement();
        String tag = formatLocation(stackTraceElement);
        if (printer != null) {
            printer.info(tag, message, throwable);
        } else {
            Log.i(tag, message, throwable);
        }

    }

    /**
     * Verbose maps to Log.v; the printer, when set, sees the same tag format as every other level.
     */
    public static void verbose(String message) {
        if (!verboseEnabled) {
            return;
        }
        StackTraceElement stackTraceElement = StackTraceUtil.getCallerStackTraceElement();
        String tag = formatLocation(stackTraceElement);
        if (printer != null) {
            printer.verbose(tag, message);
        } else {
            Log.v(tag, message);
        }
    }

    public static void verbose(String message, Throwable throwable) {
        if (!verboseEnabled) {
            return;
        }

        StackTraceElement stackTraceElement = StackTraceUtil.getCallerStackTraceElement();
        String tag = formatLocation(stackTraceElement);
        if (printer != null) {
            printer.verbose(tag, message, throwable);
        } else {
            Log.v(tag, message, throwable);
        }

    }

    /**
     * Warn maps to Log.w under the same caller-derived tag.
     */
    public static void warn(String message) {
        if (!warnEnabled) {
            return;
        }

        StackTraceElement stackTraceElement = StackTraceUtil.getCallerStackTraceElement();
        String tag = formatLocation(stackTraceElement);
        if (printer != null) {
            printer.warn(tag, message);
        } else {
            Log.w(tag, message);
        }

    }

    public static void warn(String message, Throwable throwable) {
        if (!warnEnabled) {
            return;
        }

        StackTraceElement stackTraceElement = StackTraceUtil.getCallerStackTraceElement();
        String tag = formatLocation(stackTraceElement);
        if (printer != null) {
            printer.warn(tag, message, throwable);
        } else {
            Log.w(tag, message, throwable);
        }
    }

    /**
     * This variant has no message: without a printer Log.w logs only the throwable's stack trace,
     * and with a printer it goes to the Printer's tag-and-throwable overload.
     */
    public static void warn(Throwable throwable) {
        if (!warnEnabled) {
            return;
        }

        StackTraceElement stackTraceElement = StackTraceUtil.getCallerStackTraceElement();
        String tag = formatLocation(stackTraceElement);
        if (printer != null) {
            printer.debug(tag, throwable);
        } else {
            Log.w(tag, throwable);
        }

    }

}
