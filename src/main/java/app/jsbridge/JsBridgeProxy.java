/*
 * Null-tolerant forwarder in front of an optional JsBridge. Each forwarding method calls the
 * corresponding bridge method when a bridge is set and otherwise does nothing. Exceptions from the
 * bridge reach the caller. When detached, getKwGps returns an empty string, getKwDanMuStatus
 * false, and the other queries null. setBridge replaces any earlier bridge, and after clearBridge
 * calls are dropped until a new bridge is set.
 */
package app.jsbridge;

public class JsBridgeProxy {

    /**
     * Null means detached; every forwarder checks it before use.
     */
    private JsBridge bridge;

    public void setBridge(JsBridge bridge) {
        this.bridge = bridge;
    }

    public void clearBridge() {
        bridge = null;
    }

    public void goBack() {
        if (bridge != null) {
            bridge.goBack();
        }
    }

    public void goBackDefault() {
        if (bridge != null) {
            bridge.goBackDefault();
        }
    }

    public void loadAgain() {
        if (bridge != null) {
            bridge.loadAgain();
        }
    }

    /**
     * Forwards to the bridge's gofinish.
     */
    public void goFinish() {
        if (bridge != null) {
            bridge.gofinish();
        }
    }

    public void disableRefresh() {
        if (bridge != null) {
            bridge.disableRefresh();
        }
    }

    public void enableRefresh() {
        if (bridge != null) {
            bridge.enableRefresh();
        }
    }

    public void jsAlert(String msg) {
        if (bridge != null) {
            bridge.onJsAlert(msg);
        }
    }

    public void notifyCartNumChanged(int count) {
        if (bridge != null) {
            bridge.scanCartNumChanged(count);
        }
    }

    public void saveImage(String base64) {
        if (bridge != null) {
            bridge.saveImageWithBase64(base64);
        }
    }

    public void copyText(String text) {
        if (bridge != null) {
            bridge.copyText(text);
        }
    }

    public void sendMessage(String msg) {
        if (bridge != null) {
            bridge.sendMessage(msg);
        }
    }

    public void gotoAppSet() {
        if (bridge != null) {
            bridge.gotoAppSet();
        }
    }

    /**
     * Returns an empty string rather than null when detached, unlike getPushStatus and getPhone.
     */
    public String getKwGps() {
        return bridge != null ? bridge.getKwGps() : "";
    }

    public boolean getKwDanMuStatus() {
        return bridge != null ? bridge.getKwDanMuStatus() : false;
    }

    public String getPushStatus() {
        return bridge != null ? bridge.getPushStatus() : null;
    }

    public String getPhone() {
        return bridge != null ? bridge.getPhone() : null;
    }

    public String fetchGroupMemberInfo(String uid) {
        return bridge != null ? bridge.fetchIMGroupMemberInfo(uid) : null;
    }

    /**
     * Forwards the value to the bridge's setTitleConfig.
     */
    public void setChannelConfig(String value) {
        if (bridge != null) {
            bridge.setTitleConfig(value);
        }
    }

    public void scrollChanged(int l, int t, int oldl, int oldt) {
        if (bridge != null) {
            bridge.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setHeaderVisible(String type) {
        if (bridge != null) {
            bridge.setHeaderVisible(type);
        }
    }
}
