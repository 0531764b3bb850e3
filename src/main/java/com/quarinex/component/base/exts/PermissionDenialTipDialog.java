/*
 * Base dialog for permission denials: it keeps the permission asked for and shows the title and
 * message paired with it in the denial-tip map. The static findFor maps a permission string to its
 * PermissionType's entry; the forever-denied subclass reuses it for its own map.
 */
package com.quarinex.component.base.exts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.quarinex.component.dialog.KidDialogFragment;

import java.util.Map;

import kotlin.Pair;

/**
 * Tells the user, after a denial, which feature the permission serves (PermissionExtsKt's tips).
 */
public class PermissionDenialTipDialog extends KidDialogFragment {
    /**
     * Set before showing; a null or unlisted permission leaves the title and message empty.
     */
    protected String permission;

    public PermissionDenialTipDialog setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    /** The entry of the map whose PermissionType asks for this permission, or null. */
    static <V> V findFor(Map<PermissionType, V> map, String permission) {
        // Scans every type's permissions, so ACCESS_COARSE_LOCATION finds the LOCATION entry. If
        // two types listed the same permission, the map's iteration order would decide which entry
        // wins.
        for (Map.Entry<PermissionType, V> entry : map.entrySet()) {
            for (String p : entry.getKey().getPermissions()) {
                // Called on p, so a null permission never matches and the method returns null.
                if (p.equals(permission)) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressWarnings("unchecked")
        Pair<String, String> tip = findFor((Map<PermissionType, Pair<String, String>>) PermissionExtsKt.getPermissionDenialTips(), permission);
        // The positive button has no listener; pressing it only closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(tip == null ? "" : tip.getFirst())
                .setMessage(tip == null ? "" : tip.getSecond())
                .setPositiveButton("我知道了", null)
                .create();
    }
}
