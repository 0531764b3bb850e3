/*
 * Asks the user to follow the official account. Each button goes through the scene's
 * OfficialHelper: declining stamps the show time, and following stamps it and then opens WeChat.
 * That time is what canShow checks against its one-day interval.
 */
package com.quarinex.component.dialog.official;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.quarinex.component.dialog.KidDialogFragment;

/**
 * Asks the user to follow the official account; its scene's OfficialHelper records the answer.
 */
public class OfficialAttentDialog extends KidDialogFragment {
    /**
     * Set only by newInstance and may be null, so each button checks it before recording.
     */
    private OfficialHelper helper;

    public static OfficialAttentDialog newInstance(OfficialHelper helper) {
        OfficialAttentDialog dialog = new OfficialAttentDialog();
        dialog.helper = helper;
        return dialog;
    }

    /**
     * Only the fragment manager and tag are passed on to show2.
     */
    public void show(Context context, FragmentManager fragmentManager, String tag) {
        show2(fragmentManager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("关注官方公众号，订单、活动和到货提醒第一时间送达")
                .setNegativeButton("暂不", (d, which) -> {
                    if (helper != null) {
                        helper.onClose(getContext());
                    }
                })
                .setPositiveButton("去关注", (d, which) -> {
                    if (helper != null) {
                        helper.onFollow(getContext());
                    }
                })
                .create();
    }
}
