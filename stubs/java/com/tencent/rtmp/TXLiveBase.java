/* Stand-in for Tencent's live SDK global switches; only the console log switch is called. */
package com.tencent.rtmp;

public class TXLiveBase {
    public static void setConsoleEnabled(boolean enabled) {
    }
}
