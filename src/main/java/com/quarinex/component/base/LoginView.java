/*
 * View side of ViewHelper: shows a dialog and receives openLogin and reLogin calls.
 */
package com.quarinex.component.base;

import com.quarinex.component.dialog.KidDialogFragment;

public interface LoginView {
    void showDialog(KidDialogFragment dialogFragment);

    void openLogin(int eventid, int code);

    void reLogin(int eventid, int code);
}
