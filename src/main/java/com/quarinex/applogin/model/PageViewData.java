/*
 * Mutable holder for an int pv, a string pvid and a raw byte array.
 */
package com.quarinex.applogin.model;

public class PageViewData {

    private int pv;
    private String pvid;
    private byte[] bytes;

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public String getPvid() {
        return pvid;
    }

    public void setPvid(String pvid) {
        this.pvid = pvid;
    }

    /**
     * Returns the stored array itself, not a copy, so edits show through.
     */
    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
