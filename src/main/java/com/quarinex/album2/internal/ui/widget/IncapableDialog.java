/*
 * Shows an alert dialog built from a title and message that newInstance stores in the fragment's
 * argument bundle. onCreateDialog reads them back under the same keys, so it relies on that bundle
 * being set before the dialog is created.
 */
package com.quarinex.album2.internal.ui.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.quarinex.album2.R;

/**
 * A simple dialog fragment that shows a title and a message to users.
 */
public class IncapableDialog extends DialogFragment {

    /**
     * Bundle keys shared by newInstance when writing and onCreateDialog when reading.
     */
    public static final String extraTitle = "extra_title";
    public static final String extraMessage = "extra_message";

    public static IncapableDialog newInstance(String title, String message) {
        IncapableDialog dialog = new IncapableDialog();

        Bundle args = new Bundle();
        args.putString(extraTitle, title);
        args.putString(extraMessage, message);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString(extraTitle);
        String msg = getArguments().getString(extraMessage);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // TextUtils.isEmpty treats both null and "" as empty, so a missing title or message is
        // left out rather than shown blank.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        // The OK button only dismisses; no result is passed back to the caller.
        builder.setPositiveButton(R.string.album_button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

}
