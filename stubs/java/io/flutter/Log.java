package io.flutter;

/** Stand-in for the Flutter embedding's io.flutter.Log (not served by any registry): the platform log. */
public final class Log {

    private Log() {
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
