/*
 * Tagged info, warning and error messages, plus switches that turn logging and stack traces on or
 * off.
 */
package template;

/** The router's log. */
public interface ILogger {

    void showLog(boolean show);

    void showStackTrace(boolean show);

    void info(String tag, String message);

    void warning(String tag, String message);

    void error(String tag, String message);
}
