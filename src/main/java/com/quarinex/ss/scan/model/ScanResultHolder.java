/*
 * Pairs a scan request's ScanResource with the scanned text and type, both of which can be set
 * after construction.
 */
package com.quarinex.ss.scan.model;

import com.quarinex.ss.scan.zxing.model.ScanResp;

public class ScanResultHolder {
    public final ScanResource<ScanResp> resource;
    public String scanText;
    public String scanType;
    public ScanResultHolder(ScanResource<ScanResp> resource) {
        this.resource = resource;
    }
}
