package token;

import android.content.Context;

/**
 * Keeps the push token each phone maker's channel gave, by channel type, for the push reports.
 */
public final class PushTokenHelper {
    private static final String PREFS = "push_third_tokens";

    private PushTokenHelper() {
    }

    public static void saveThirdToken(Context context, int tokenType, String token) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(String.valueOf(tokenType), token).apply();
    }

    public static String getToken(Context context, int tokenType) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(String.valueOf(tokenType), "");
    }
}
