/*
 * Callback for text messages and a finish notice.
 */
package app.login.callback;

public interface ResultCallback {
    void onMessage(String msg);
    void onFinish();
}
