/*
 * Static names written by the KwRouter builder and read by RouterCenterActivity.
 */
package com.quarinex.router;

public final class RouterConfig {

    public static volatile String appHomeActivityName;
    public static volatile String launcherActivityName;

}
