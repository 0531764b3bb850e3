package login;

/**
 * Whether the login background video is being downloaded, so a second download is not started.
 */
public final class RemoteControlHelper {
    public static final RemoteControlHelper INSTANCE = new RemoteControlHelper();

    private volatile boolean loginCache;

    private RemoteControlHelper() {
    }

    public boolean isLoginCache() {
        return loginCache;
    }

    public void setLoginCache(boolean loginCache) {
        this.loginCache = loginCache;
    }
}
