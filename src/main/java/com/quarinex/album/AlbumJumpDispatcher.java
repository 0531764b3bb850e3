package com.quarinex.album;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.album.model.Photo;

import java.util.ArrayList;

import app.component.core.AppContainer;

/**
 * The app's picker launcher: opens the gallery, and hands picked media to the screen a target
 * command names (through the app's router) instead of returning them to the caller.
 */
public class AlbumJumpDispatcher extends AlbumLauncher {
    private static final AlbumJumpDispatcher INSTANCE = new AlbumJumpDispatcher();
    /** The directory (under the picker's) that camera shots and crops are written to. */
    private static final String ICON_DIR = "icon";

    public static AlbumJumpDispatcher getInstance() {
        return INSTANCE;
    }

    public String getIconDir() {
        return ICON_DIR;
    }

    public AlbumLauncher createJump(AlbumMediaOptions options) {
        return new AlbumLauncher().setOptions(options);
    }

    /** Opens targetCmd with the photos under "data_album_media"; false when there is no command. */
    public boolean dispatch(Activity activity, String targetCmd, ArrayList<Photo> photos) {
        if (TextUtils.isEmpty(targetCmd)) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data_album_media", photos);
        return AppContainer.getInstance().getRouter().kwOpenRouter(activity, targetCmd, bundle);
    }

    /** The bundle AlbumCrossProcessJumpActivity carries: "target_cmd" and "data_album_media". */
    public boolean dispatch(Activity activity, Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        ArrayList<Photo> photos = bundle.getParcelableArrayList("data_album_media");
        return dispatch(activity, bundle.getString("target_cmd"), photos);
    }
}
