/*
 * Extends the shared confirm dialog with factories that pass the title, message and button labels
 * as arguments, either as resource ids or as plain strings, and with three flags that restyle the
 * bound views. The flags are read only in onViewsBound, so they take effect only if they are set
 * before that hook runs.
 */
package com.quarinex.ss.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.appshell.R;

public class ConfirmDialogEx extends ConfirmDialog {
    private boolean needSetColor;
    private boolean needPosColor;
    private boolean needCenter;

    /**
     * Stores resource ids under the Res-suffixed keys and sets both button listeners directly on
     * the instance rather than in the arguments bundle.
     */
    public static ConfirmDialogEx newInstanceRes(int title, int message, int pos, DialogInterface.OnClickListener posListener, int neg, DialogInterface.OnClickListener negListener) {
        Bundle bundle = new Bundle();
        bundle.putInt("titleRes", title);
        bundle.putInt("messageRes", message);

        bundle.putInt("posRes", pos);
        bundle.putInt("negRes", neg);

        ConfirmDialogEx dialog = new ConfirmDialogEx();
        dialog.setArguments(bundle);
        dialog.setPosListener(posListener);
        dialog.setNegListener(negListener);
        return dialog;
    }

    public static ConfirmDialogEx newInstance(int message, int pos, DialogInterface.OnClickListener listener, int neg, DialogInterface.OnClickListener negListener) {
        // Passes 0 as the title resource id.
        return newInstanceRes(0, message, pos, listener, neg, negListener);
    }

    /**
     * Same structure as newInstanceRes, but it uses the plain string keys for text that does not
     * come from resources.
     */
    public static ConfirmDialogEx newInstanceText(String title, String message, String pos, DialogInterface.OnClickListener listener, String neg, DialogInterface.OnClickListener negListener) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);

        bundle.putString("pos", pos);
        bundle.putString("neg", neg);

        ConfirmDialogEx dialog = new ConfirmDialogEx();
        dialog.setArguments(bundle);
        dialog.setPosListener(listener);
        dialog.setNegListener(negListener);
        return dialog;
    }

    public void setNeedsetColor(boolean needsetColor) {
        this.needSetColor = needsetColor;
    }

    public void setPosColor(boolean needPosColor) {
        this.needPosColor = needPosColor;
    }

    public void setNeedCenter(boolean needCenter) {
        this.needCenter = needCenter;
    }


    @Override
    protected void onViewsBound(String title, TextView neg, TextView titleView, TextView messageView, TextView pos) {
        super.onViewsBound(title, neg, titleView, messageView, pos);

        // needSetColor restyles the positive button with white text on the indicator background.
        if (needSetColor) {
            pos.setTextColor(getResources().getColor(android.R.color.white));
            pos.setBackgroundResource(R.drawable.button_background_indicator);
        }

        // needCenter also turns the message text red, besides centering it horizontally.
        if (needCenter) {
            messageView.setGravity(Gravity.CENTER_HORIZONTAL);
            messageView.setTextColor(getResources().getColor(R.color.main_color_red));
        }

        // needPosColor applies the same white-on-indicator styling to the negative button, not the
        // positive one.
        if (needPosColor) {
            neg.setTextColor(getResources().getColor(android.R.color.white));
            neg.setBackgroundResource(R.drawable.button_background_indicator);
        }
    }
}
