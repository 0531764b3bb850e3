package com.quarinex.component.dialog.manager;

/**
 * A dialog waiting in KwDialogManager's queue: shown when its turn comes, identified for the pop config.
 */
public interface IDialogShowListener {
    void showDialog(IDialogDismissListener dismissListener);

    String getDialogIdentity();
}
