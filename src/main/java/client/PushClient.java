package client;

/** The push client the app holds in PushManagerHolder (PushManager): started once, told the user and the makers' tokens. */
public interface PushClient {

    void init();

    void setUserId(String userId);

    void setHttpsEnabled(boolean enable);

    void setThirdToken(String thirdToken, int thirdTokenType);
}
