package app.login.util;

import android.util.Base64;

/**
 * Encodes request values as Base64 text (no line breaks), as the captcha and clue endpoints take them.
 */
public final class ByteEncoder {
    private ByteEncoder() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
