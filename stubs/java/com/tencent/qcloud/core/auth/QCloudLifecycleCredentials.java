package com.tencent.qcloud.core.auth;

/** Stand-in for the cloud SDK's temporary credentials type (com.tencent.qcloud, not served): they hold until their end. */
public interface QCloudLifecycleCredentials {
    String getSecretId();

    String getToken();

    boolean isValid();
}
