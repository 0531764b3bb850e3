package com.quarinex.scan.callback;

import com.quarinex.scan.model.KwScanResult;

/**
 * Receives a scanner's decoded code, or why nothing was decoded.
 */
public interface KwScanCallBack {
    void onScanResult(KwScanResult result);

    void onScanError(Exception error);
}
