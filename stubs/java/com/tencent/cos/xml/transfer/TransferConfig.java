package com.tencent.cos.xml.transfer;

/** Stand-in for the COS XML SDK's transfer settings (com.tencent.cos.xml, not served); the defaults only. */
public class TransferConfig {
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
