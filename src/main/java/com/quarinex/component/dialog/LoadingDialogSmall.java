/*
 * Shows a 100dp square loading dialog with optional text, and forwards the fragment's dismiss
 * callback to a listener set through setOnDismissListener. The fragment passes its tips into
 * SmallProgressDialog when the framework asks for the dialog, and the inner dialog builds its view
 * in its own onCreate.
 */
package com.quarinex.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.component.R;
import com.quarinex.component.util.DensityUtil;

public class LoadingDialogSmall extends KidDialogFragment {
    String tips;

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Inner non-static class, so each instance holds a reference to the enclosing fragment.
     */
    public class SmallProgressDialog extends android.app.Dialog {

        String tips;

        /**
         * Chains to the theme constructor with LoadingDialogSmall, then stores tips; onCreate runs
         * later, so initView sees the stored value.
         */
        public SmallProgressDialog(Context context, String tips) {
            this(context, R.style.LoadingDialogSmall);
            this.tips = tips;
        }

        public SmallProgressDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initView(getContext());
        }

        private void initView(Context context) {
            setCancelable(true);
            setCanceledOnTouchOutside(false);
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_progressbar_small, null);
            TextView tvLoading = v.findViewById(R.id.tv_load_dialog);
            // Empty tips keep the text from the layout.
            if (!TextUtils.isEmpty(tips)) {
                tvLoading.setText(tips);
            }
            // Both sides are 100dp, converted to pixels by DensityUtil for this context.
            int size = DensityUtil.dpToPx(context, 100);

            setContentView(v, new ViewGroup.LayoutParams(size, size));
        }

        @Override
        public void show() {
            super.show();
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }

    }

    LoadingDialogSmall.SmallProgressDialog dialog;

    private DialogInterface.OnDismissListener dismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * super runs first, so the framework's own dismiss handling is done before the listener is
     * called.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a field; tips is read here, so setTips must be called before the dialog is
        // created.
        dialog = new LoadingDialogSmall.SmallProgressDialog(getActivity(), tips);
        return dialog;
    }
}
