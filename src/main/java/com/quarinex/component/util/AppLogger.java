/*
 * Sends log messages at five levels (verbose, debug, info, warn, error) through one shared static
 * setup. Each public method first checks its level's flag. It then builds a tag from the caller's
 * class, method and line, and passes the message to the installed printer, or to android.util.Log
 * when no printer is set. The flags are plain statics and start false, so nothing is logged until
 * setAllEnabled(true) runs. The flags, tag and printer are shared by every thread that logs.
 */
package com.quarinex.component.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 应用日志类，可以利用其定向输出日志
 *
 */
public class AppLogger {
    /**
     * Prefix joined to every location tag with a colon; while it is empty, which is the default,
     * the location is used alone with no colon.
     */
    public static String tag = "";

    /**
     * One switch per level, all false until set; setAllEnabled is the only method here that
     * changes them, so levels cannot be switched on one at a time.
     */
    private static boolean debugEnabled;
    private static boolean errorEnabled;
    private static boolean infoEnabled;
    private static boolean verboseEnabled;
    private static boolean warnEnabled;
    private static boolean traceEnabled;

    private AppLogger() {}

    private static String formatLocation(StackTraceElement traceElement) {


        String className = traceElement.getClassName();
        int last = className.lastIndexOf(".");
        className = className.substring(last + 1);

        String formatStr = String.format("%s.%s(L:%d)", className,
                traceElement.getMethodName(), traceElement.getLineNumber());
        return TextUtils.isEmpty(tag) ? formatStr : tag + ":" + formatStr;
    }

    /**
     * 设置所有日志级别是否允许
     */
    public static void setAllEnabled(boolean enabled) {
        // Both branches give all six flags the argument's value.
        if (enabled) {
            debugEnabled = true;
            errorEnabled = true;
            infoEnabled = true;
            verboseEnabled = true;
            warnEnabled = true;
            traceEnabled = true;
        } else {
            debugEnabled = false;
            errorEnabled = false;
            infoEnabled = false;
            verboseEnabled = false;
            warnEnabled = false;
            traceEnabled = false;
        }
    }

    /**
     * debug信息
     *
     * @param msg debug信息
     */
    public static void debug(String msg) {
        // Returning before formatLocation means a disabled level does no caller lookup and no
        // string formatting.
        if (!debugEnabled) {
            return;
        }

        String formatLocation = formatLocation(StackTraceUtil.getCallerStackTraceElement());
        // The printer is read again on every call, so installing or clearing it affects the next
        // message; it receives the formatted location as its tag argument.
        if (printer != null) {
            printer.debug(formatLocation, msg);
        } else {
            Log.d(formatLocation, msg);
        }

    }

    /**
     * debug信息
     *
     * @param msg 自定义信息
     * @param t   exception
     */
    public static void debug(String msg, Throwable t) {
        if (!debugEnabled) {
            return;
        }

        String formatLocation = formatLocation(StackTraceUtil.getCallerStackTraceElement());
        if (printer != null) {
            printer.debug(formatLocation, msg, t);
        } else {
            Log.d(formatLocation, msg, t);
        }
    }

    /**
     * error信息
     *
     * @param msg 自定义信息
     */
    public static void error(String msg) {
        if (!errorEnabled) {
            return;
        }

        String formatLocation = formatLocation(StackTraceUtil.getCallerStackTraceElement());
        if (printer != null) {
            printer.error(formatLocation, msg);
        } else {
            Log.e(formatLocation, msg);
        }
    }

    /**
     * error信息
     *
     * @param msg 自定义信息
     * @param t   exception
     */
    public static void error(String msg, Throwable t) {
        if (!errorEnabled) {
            return;
        }

        String formatLocation = formatLocation(StackTraceUtil.getCallerStackTraceElement());
        if (printer != null) {
            printer.error(formatLocation, msg, t);
        } else {
            Log.e(formatLocation, msg, t);
        }
    }

    /**
     * info信息
     *
     * @param msg 自定义信息
     */
    public static void info(String msg) {
        if (!infoEnabled) {
            return;
        }

        String formatLocation = formatLocation(StackTraceUtil.getCallerStackTraceElement());
        if (printer != null) {
            printer.info(formatLocation, msg);
        } else {
            Log.i(formatLocation, msg);
        }
    }

    /**
     * info信息
     *
     * @param msg 自定义信息
     * @param t   exception
     */
    public static void info(String msg, Throwable t) {
        if (!infoEnabled) {
            return;
        }

        String formatLocation = formatLocation(StackTraceUtil.getCallerStackTraceElement());
        if (printer != null) {
            printer.info(formatLocation, msg, t);
        } else {
            Log.i(formatLocation, msg, t);
        }
    }

    /**
     * verbose信息
     *
     * @param msg 自定义信息
     */
    public static void verbose(String msg) {
        if (!verboseEnabled) {
            return;
        }

        String formatLocation = formatLocation(StackTraceUtil.getCallerStackTraceElement());
        if (printer != null) {
            printer.verbose(formatLocation, msg);
        } else {
            Log.v(formatLocation, msg);
        }
    }

    /**
     * verbose信息
     *
     * @param msg 自定义信息
     */
    public static void verbose(String msg, Throwable t) {
        if (!verboseEnabled) {
            return;
        }

        String formatLocation = formatLocation(StackTraceUtil.getCallerStackTraceElement());
        if (printer != null) {
            printer.verbose(formatLocation, msg, t);
        } else {
            Log.v(formatLocation, msg, t);
        }
    }

    /**
     * warn信息
     *
     * @param msg 自定义信息
     */
    public static void warn(String msg) {
        if (!warnEnabled) {
            return;
        }

        String formatLocation = formatLocation(StackTraceUtil.getCallerStackTraceElement());
        if (printer != null) {
            printer.warn(formatLocation, msg);
        } else {
            Log.w(formatLocation, msg);
        }
    }

    /**
     * warn信息
     *
     * @param msg 自定义信息
     * @param t   exception
     */
    public static void warn(String msg, Throwable t) {
        if (!warnEnabled) {
            return;
        }

        String formatLocation = formatLocation(StackTraceUtil.getCallerStackTraceElement());
        if (printer != null) {
            printer.warn(formatLocation, msg, t);
        } else {
            Log.w(formatLocation, msg, t);
        }
    }

    /**
     * warn信息
     *
     * @param t exception
     */
    public static void warn(Throwable t) {
        if (!warnEnabled) {
            return;
        }

        String formatLocation = formatLocation(StackTraceUtil.getCallerStackTraceElement());
        if (printer != null) {
            // LogPrinter has no warn(tag, Throwable) overload, so the printer gets an empty
            // message, while the Log fallback uses Log.w(tag, Throwable), which has no message
            // text.
            printer.warn(formatLocation, "", t);
        } else {
            Log.w(formatLocation, t);
        }
    }

    /**
     * Public and static, so any code can install or remove the output target; null, the default,
     * sends every message to android.util.Log.
     */
    public static LogPrinter printer;

    /**
     * The tag parameter of each method carries formatLocation's output, such as "Foo.load(L:42)",
     * and not the raw tag field.
     */
    public interface LogPrinter {

        void verbose(String tag, String msg);

        void verbose(String tag, String msg, Throwable t);

        void debug(String tag, String msg);

        void debug(String tag, String msg, Throwable t);

        void debug(String tag, Throwable t);

        void info(String tag, String msg);

        void info(String tag, String msg, Throwable t);

        void warn(String tag, String msg);

        void warn(String tag, String msg, Throwable t);

        void wtf(String tag, String msg);

        void wtf(String tag, String msg, Throwable t);

        void error(String tag, String msg);

        void error(String tag, String msg, Throwable t);

        void error(String tag, Throwable t);
    }

}
