/*
 * Builds ConfirmDialog instances that carry their title, message and button text resource ids in
 * the arguments Bundle, with the click listeners set on the instance, and restyles the negative
 * button.
 */
package com.quarinex.applogin.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.quarinex.applogin.R;
import com.quarinex.component.dialog.ConfirmDialog;

public class LoginConfirmDialog extends ConfirmDialog {

    /**
     * Passes 0 as the title resource id; how a zero id is shown is left to ConfirmDialog.
     */
    public static ConfirmDialog createDialogDefaultTitle(int messageRes, int posRes, DialogInterface.OnClickListener listener, int negRes, DialogInterface.OnClickListener negListener) {
        return LoginConfirmDialog.createDialog(0, messageRes, posRes, listener, negRes, negListener);
    }

    public static ConfirmDialog createDialog(int titleRes, int messageRes, int posRes, DialogInterface.OnClickListener listener, int negRes, DialogInterface.OnClickListener negListener) {
        Bundle bundle = new Bundle();
        bundle.putInt("titleRes", titleRes);
        bundle.putInt("messageRes", messageRes);
        bundle.putInt("posRes", posRes);
        bundle.putInt("negRes", negRes);
        LoginConfirmDialog instance = new LoginConfirmDialog();
        instance.setArguments(bundle);
        instance.setPosListener(listener);
        instance.setNegListener(negListener);
        return instance;
    }

    @Override
    protected void onViewsBound(String title, TextView titleTV, TextView messageTV, TextView posTV, TextView negTV) {
        if (negTV != null && getActivity() != null) {
            negTV.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color._444444));
            negTV.setBackgroundResource(R.drawable.button_solid_lightgray_selector);
        }
    }
}
