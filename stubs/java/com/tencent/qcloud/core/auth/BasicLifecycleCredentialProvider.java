package com.tencent.qcloud.core.auth;

/**
 * Stand-in for the cloud SDK's credential provider (com.tencent.qcloud, not served): asks the subclass for new
 * credentials when it has none or they ran out.
 */
public abstract class BasicLifecycleCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials();

    public synchronized QCloudLifecycleCredentials getCredentials() {
        if (credentials == null || !credentials.isValid()) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }
}
