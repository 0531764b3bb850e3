package client;

import android.content.Context;

import com.quarinex.kidpush.model.PushMessage;

/**
 * The push client the app holds in PushManagerHolder (PushManager): started once, told the user and the makers' tokens;
 * the push SDK hands it the messages to show and the tapped ones, and tells it when an activity starts.
 */
public interface PushClient {

    void init();

    void setUserId(String userId);

    void setHttpsEnabled(boolean enable);

    void setThirdToken(String thirdToken, int thirdTokenType);

    void handleMessage(int type, Context context, PushMessage message);

    void showNotification(PushMessage message, int notifyId);

    void onContextReady(Context context);
}
