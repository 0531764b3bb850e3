/*
 * Holds only the region and the https flag, out of the many settings the SDK's config carries.
 */
package com.tencent.cos.xml;

/** Stand-in for the COS XML SDK's service settings (com.tencent.cos.xml, not served): the region and the scheme. */
public class CosXmlServiceConfig {
    private final String region;
    private final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        https = builder.https;
    }

    public String getRegion() {
        return region;
    }

    public boolean isHttps() {
        return https;
    }

    public static class Builder {
        private String region;
        private boolean https;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
