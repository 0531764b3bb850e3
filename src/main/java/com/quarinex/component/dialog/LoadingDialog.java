/*
 * Shows an indeterminate, cancelable ProgressDialog whose message is the text from setTips or,
 * when that text is empty, the base_loading string.
 */
package com.quarinex.component.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.component.R;

public class LoadingDialog extends KidDialogFragment {
    String tips;

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // tips is read only when the dialog is created, so setTips must be called before showing.
        if (TextUtils.isEmpty(tips)) {
            progressDialog.setMessage(getString(R.string.base_loading));
        } else {
            progressDialog.setMessage(tips);
        }
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        return progressDialog;
    }
}
