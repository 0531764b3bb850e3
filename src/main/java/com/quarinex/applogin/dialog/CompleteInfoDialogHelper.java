/*
 * Shows a confirm dialog with a tip about completing info; the listener passed alongside the
 * give-up label posts a LoginGiveUpEvent and then finishes the given activity.
 */
package com.quarinex.applogin.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.applogin.R;
import com.quarinex.applogin.eventbus.LoginGiveUpEvent;
import com.quarinex.applogin.fragment.LoginConfirmDialog;
import com.quarinex.component.eventbus.EventBusHelper;

public class CompleteInfoDialogHelper {

    public static void showGiveUpDialog(final AppCompatActivity activity) {
        // The third argument is null, so the give-up choice is the only one given custom behaviour
        // here.
        LoginConfirmDialog.createDialogDefaultTitle(
                R.string.complete_info_tip,
                R.string.goon_complete,
                null,
                R.string.giveup_profit,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The event is posted before the activity is asked to finish.
                        EventBusHelper.post(new LoginGiveUpEvent());
                        activity.finish();
                    }
                }).show2(activity.getSupportFragmentManager(), null);
    }
}
