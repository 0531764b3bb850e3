/*
 * Shows the hint for a permission the user has denied and asked not to be asked about again: the
 * message is looked up through the inherited findFor and the denial-message map, and the positive
 * button opens this app's details page in system settings. The optional finish callback gets true
 * when settings were opened and false when the user declined. Calls chain, for example new
 * PermissionDenialForeverHintDialog().setPermission(p).setFinishCallback(cb).
 */
package com.quarinex.component.base.exts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tells the user what a denied permission costs and offers the app's settings to allow it; the
 * callback hears whether the settings were opened.
 */
public class PermissionDenialForeverHintDialog extends PermissionDenialTipDialog {
    /**
     * Optional; when null, the button presses still close the dialog but nobody is told which one
     * was chosen.
     */
    private Function1<Boolean, Unit> finishCallback;

    /**
     * Overridden only to narrow the return type, so a chain can go on to setFinishCallback without
     * a cast.
     */
    @Override
    public PermissionDenialForeverHintDialog setPermission(String permission) {
        super.setPermission(permission);
        return this;
    }

    public PermissionDenialForeverHintDialog setFinishCallback(Function1<Boolean, Unit> finishCallback) {
        this.finishCallback = finishCallback;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The map comes back untyped from Kotlin, so it is cast here; a permission no
        // PermissionType lists gives null and an empty message.
        @SuppressWarnings("unchecked")
        String message = findFor((Map<PermissionType, String>) PermissionExtsKt.getPermissionDenialMessages(), permission);
        return new AlertDialog.Builder(requireContext())
                .setMessage(message == null ? "" : message)
                .setNegativeButton("取消", (dialog, which) -> finish(false))
                .setPositiveButton("去设置", (dialog, which) -> {
                    // The package Uri makes settings open this app's own details page, where the
                    // permission can be switched on.
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + requireContext().getPackageName())));
                    finish(true);
                })
                .create();
    }

    /**
     * Runs only from the two button handlers, so it reports true solely after settings were
     * launched.
     */
    private void finish(boolean toSettings) {
        if (finishCallback != null) {
            finishCallback.invoke(toSettings);
        }
    }
}
