package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

/** Stand-in for the COS XML SDK's service (com.tencent.cos.xml, not served): the settings and credentials its transfers use. */
public class CosXmlService {
    private final CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider provider;

    public CosXmlService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider provider) {
        this.config = config;
        this.provider = provider;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }

    public BasicLifecycleCredentialProvider getCredentialProvider() {
        return provider;
    }
}
