package com.quarinex.component.dialog.manager;

/**
 * A dialog or window that tells KwDialogManager's dismiss listener when it closes.
 */
public interface DialogObserver {
    void bindDismissListener(IDialogDismissListener dismissListener);
}
