/* Stand-in for Huawei HMS Scan Kit's result type: one decoded code, its text and its format. */
package com.huawei.hms.ml.scan;

/**
 * Holds one decoded code's text and its format constant, both fixed in the constructor and
 * readable through the public fields or the getters.
 */
public class HmsScan {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int DATAMATRIX_SCAN_TYPE = 2;
    public static final int PDF417_SCAN_TYPE = 3;
    public static final int AZTEC_SCAN_TYPE = 4;
    public static final int EAN13_SCAN_TYPE = 5;
    public static final int EAN8_SCAN_TYPE = 6;
    public static final int UPCCODE_A_SCAN_TYPE = 7;
    public static final int UPCCODE_E_SCAN_TYPE = 8;
    public static final int CODE128_SCAN_TYPE = 9;
    public static final int CODE39_SCAN_TYPE = 10;
    public static final int CODE93_SCAN_TYPE = 11;
    public static final int ITF14_SCAN_TYPE = 12;
    public static final int CODABAR_SCAN_TYPE = 13;
    public static final int OTHER_FORM = 0;

    public final String showResult;
    public final int scanType;

    public HmsScan(String showResult, int scanType) {
        this.showResult = showResult;
        this.scanType = scanType;
    }

    public String getShowResult() {
        return showResult;
    }

    public int getScanType() {
        return scanType;
    }
}
