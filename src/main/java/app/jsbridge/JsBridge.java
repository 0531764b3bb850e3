/*
 * Host-side callbacks for navigation, refresh control, alerts, image saving, clipboard and
 * messaging, plus string and flag queries. JsBridgeProxy forwards calls to one implementation and
 * tolerates having none.
 */
package app.jsbridge;

public interface JsBridge {

    void goBack();

    void goBackDefault();

    void loadAgain();

    void gofinish();

    void disableRefresh();

    void enableRefresh();

    void onJsAlert(String msg);

    void scanCartNumChanged(int count);

    /** 值为base64*/
    void saveImageWithBase64(String base64);

    void copyText(String text);

    void sendMessage(String imMessage);

    void gotoAppSet();

    void invokeMethod(String text);

    String getKwGps();

    boolean getKwDanMuStatus();

    String getPushStatus();

    String getPhone();

    String fetchIMGroupMemberInfo(String uid);

    void setTitleConfig(String config);

    void onScrollChanged(int l, int t, int oldl, int oldt);

    void setHeaderVisible(String status);
}
