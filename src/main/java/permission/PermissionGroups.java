package permission;

import android.Manifest;

/**
 * The permissions whose grant is broadcast to the app (PermissionChangeBroadcaster): location.
 */
public final class PermissionGroups {
    public static final String[] MONITORED = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private PermissionGroups() {
    }
}
