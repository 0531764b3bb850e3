/*
 * A frameless dialog that asks the user to turn notifications on. show does not display it at
 * once: it queues an IDialogShowListener with KwDialogManager. When the manager calls showDialog,
 * the manager's dismiss listener is bound first and then the fragment is shown. Each button
 * records the answer through the scene's IPushHelper and then dismisses.
 */
package com.quarinex.component.dialog.push;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.quarinex.component.R;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.dialog.manager.IDialogDismissListener;
import com.quarinex.component.dialog.manager.IDialogShowListener;
import com.quarinex.component.dialog.manager.KwDialogManager;

/**
 * Asks the user to turn notifications on; its scene's IPushHelper records the answer. Shown through
 * the page's pop-up queue (KwDialogManager).
 */
public class PushNotifyDialog extends KidDialogFragment {
    /**
     * Set only by newInstance and may be null; the buttons still dismiss without it.
     */
    private IPushHelper pushHelper;

    public static PushNotifyDialog newInstance(IPushHelper pushHelper) {
        PushNotifyDialog dialog = new PushNotifyDialog();
        dialog.pushHelper = pushHelper;
        return dialog;
    }

    public void show(LifecycleOwner owner, final FragmentManager fragmentManager, final String tag) {
        // Calling this method only queues the dialog; the actual show happens later, inside
        // showDialog.
        KwDialogManager.kwShowDialog(owner, 0, new IDialogShowListener() {
            @Override
            public void showDialog(IDialogDismissListener dismissListener) {
                // The listener is bound before showing so the manager hears about the dismissal
                // and can move on.
                bindDismissListener(dismissListener);
                show2(fragmentManager, tag);
            }

            @Override
            public String getDialogIdentity() {
                // The fixed identity the manager matches against the pop config.
                return "PushNotify";
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the default dialog frame, so only the inflated layout is drawn.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_push_notify, container, false);
        // Records the answer and opens settings through the helper, then closes the dialog.
        view.findViewById(R.id.tv_push_setting).setOnClickListener(v -> {
            if (pushHelper != null) {
                pushHelper.onSetting(getContext());
            }
            // dismissAllowingStateLoss does not throw if the host's state has already been saved.
            dismissAllowingStateLoss();
        });
        // Records the close, then dismisses in the same way as the settings button.
        view.findViewById(R.id.tv_push_close).setOnClickListener(v -> {
            if (pushHelper != null) {
                pushHelper.onClose(getContext());
            }
            dismissAllowingStateLoss();
        });
        return view;
    }
}
