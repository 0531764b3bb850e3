package com.quarinex.component.dialog.manager;

/**
 * Told by a dialog queued in KwDialogManager when it goes away, so the manager can show the next one.
 */
public interface IDialogDismissListener {
    void onDismiss();
}
