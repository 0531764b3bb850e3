/*
 * Two string helpers with no state.
 */
package utils;

/** The router's text helpers. */
public final class AppInfo {

    private AppInfo() {
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        // Trims first, so "   " counts as empty.
        return text == null || text.toString().trim().length() == 0;
    }

    public static String formatStackTrace(StackTraceElement[] stackTrace) {
        StringBuilder sb = new StringBuilder();
        // Each frame goes on its own line, indented and led by "at"; an empty array gives "".
        for (StackTraceElement element : stackTrace) {
            sb.append("    at ").append(element.toString()).append("\n");
        }
        return sb.toString();
    }
}
