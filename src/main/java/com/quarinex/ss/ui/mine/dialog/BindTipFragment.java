/*
 * Shows a frameless bottom dialog that tells the user about binding or unbinding a WeChat account.
 * newInstance passes a confirm listener and four flags into fields. onSaveInstanceState and
 * onCreate carry the flags across recreation, but the listener is not saved. onViewCreated looks
 * up the views and calls updateTips, which picks the one-button or two-button layout and the title
 * and description texts from the flags. onClick records an analytics event for the pressed button
 * and dismisses the dialog.
 */
package com.quarinex.ss.ui.mine.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.appshell.R;
import com.quarinex.ss.util.Analytics;

/**
 * 微信绑定/解绑提示弹窗
 */
public class BindTipFragment extends KidDialogFragment implements View.OnClickListener {
    /**
     * Flags are held in fields set by newInstance and are saved to the instance state Bundle.
     */
    private OnConfirmListener listener;
    /**
     * In each branch it takes, updateTips shows one of these layouts and hides the other. The
     * double layout holds the cancel and confirm buttons, and the single layout holds one
     * acknowledge button.
     */
    private LinearLayout doubleLayout, singleLayout;
    private TextView singleButton;
    /**
     * isUnbindSuccess is read from the field inside updateTips, while the other three flags are
     * passed to it as arguments.
     */
    private boolean isBound, isUnbindPending, isWxAccount, isUnbindSuccess;
    private TextView titleView, descView;

    /**
     * Only the right-hand button of the two-button layout invokes this, just before the dialog
     * dismisses.
     */
    public interface OnConfirmListener {
        /**
         * 完成
         */
        void onConfirm();
    }

    /**
     * The values go into fields through setParams rather than an arguments Bundle, so the listener
     * lives only as long as this instance, while the flags are later copied into the saved state.
     */
    public static BindTipFragment newInstance(OnConfirmListener listener, boolean isBound, boolean isUnbindPending, boolean isWxAccount, boolean isUnbindSuccess) {
        BindTipFragment fragment = new BindTipFragment();
        fragment.setParams(listener, isBound, isUnbindPending, isWxAccount, isUnbindSuccess);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fields set by newInstance are gone, so the flags are read back from
        // the keys written in onSaveInstanceState. A missing key yields false.
        if (savedInstanceState != null) {
            isBound = savedInstanceState.getBoolean("isBound");
            isUnbindPending = savedInstanceState.getBoolean("isUnbindPending");
            isWxAccount = savedInstanceState.getBoolean("isWxAccount");
            isUnbindSuccess = savedInstanceState.getBoolean("isUnbindSuccess");
        }
        // This runs on every creation, recreation included, so the frameless bottom theme is set
        // before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isBound", isBound);
        outState.putBoolean("isUnbindPending", isUnbindPending);
        outState.putBoolean("isWxAccount", isWxAccount);
        outState.putBoolean("isUnbindSuccess", isUnbindSuccess);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.account_bind_wx, container, false);
    }

    private void setParams(OnConfirmListener listener, boolean isBound, boolean isUnbindPending, boolean isWxAccount, boolean isUnbindSuccess) {
        this.listener = listener;
        this.isBound = isBound;
        this.isUnbindPending = isUnbindPending;
        this.isWxAccount = isWxAccount;
        this.isUnbindSuccess = isUnbindSuccess;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        doubleLayout = view.findViewById(R.id.ll_double);
        singleLayout = view.findViewById(R.id.ll_single);
        singleButton = view.findViewById(R.id.tv_single_btn);
        titleView = view.findViewById(R.id.tv_tip_title);
        descView = view.findViewById(R.id.tv_tip_desc);

        // Both buttons of the two-button layout and the single button share this class as their
        // listener, and onClick tells them apart by view id.
        view.findViewById(R.id.tv_left_btn).setOnClickListener(this);
        view.findViewById(R.id.tv_right_btn).setOnClickListener(this);
        singleButton.setOnClickListener(this);
        // This runs after all the lookups above because updateTips writes to each of those views.
        updateTips(isBound, isUnbindPending, isWxAccount);
    }

    /**
     * Not bound and not pending gives a bind-success tip with one button. Bound and not pending
     * depends on the WeChat-account and unbind-success flags. Bound and pending shows either
     * unbind success or an unbind confirmation with two buttons. Not bound but pending matches no
     * branch and leaves the layout as inflated. Example: isBound=true, isUnbindPending=false,
     * isWxAccount=false gives the bind-success title, the cash description and one button.
     */
    private void updateTips(boolean isBound, boolean isUnbindPending, boolean isWxAccount) {
        if (!isBound && !isUnbindPending) {
            singleLayout.setVisibility(View.VISIBLE);
            doubleLayout.setVisibility(View.GONE);
            // Only this branch sets the single button's text. onClick compares the button text
            // with this same string to choose the bind event, so the other branches send the
            // unbind event.
            singleButton.setText(R.string.mine_associated_sure);
            titleView.setText(R.string.mine_bind_success_title);
            if (isWxAccount) {
                descView.setText(getString(R.string.mine_bind_tip_wx));
            } else {
                descView.setText(getString(R.string.mine_bind_tip_wx_cash));
            }
        } else if (isBound && !isUnbindPending) {
            if (isWxAccount) {
                if (isUnbindSuccess) {
                    singleLayout.setVisibility(View.VISIBLE);
                    doubleLayout.setVisibility(View.GONE);
                    titleView.setText(getString(R.string.mine_unbind_success_title));
                } else {
                    singleLayout.setVisibility(View.GONE);
                    doubleLayout.setVisibility(View.VISIBLE);
                    titleView.setText(getString(R.string.mine_unbind_title));
                }
                descView.setText(getString(R.string.mine_unbind_tip_wx));
            } else {
                singleLayout.setVisibility(View.VISIBLE);
                doubleLayout.setVisibility(View.GONE);
                titleView.setText(R.string.mine_bind_success_title);
                descView.setText(getString(R.string.mine_bind_tip_wx_cash));
            }
        } else if (isUnbindPending && isBound) {
            if(isUnbindSuccess) {
                singleLayout.setVisibility(View.VISIBLE);
                doubleLayout.setVisibility(View.GONE);
                titleView.setText(getString(R.string.mine_unbind_success_title));
                descView.setText(getString(R.string.mine_unbind_tip_wx));
            }else{
                singleLayout.setVisibility(View.GONE);
                doubleLayout.setVisibility(View.VISIBLE);
                titleView.setText(getString(R.string.mine_unbind_title));
                if (isWxAccount) {
                    descView.setText(getString(R.string.mine_unbind_tip_wx));
                } else {
                    descView.setText(getString(R.string.mine_unbind_tip_wx_cash));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_left_btn) {
            Analytics.trackBindTipCancel();
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state.
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.tv_right_btn) {
            // After recreation the listener is null because only the flags are saved, so confirm
            // then only tracks the event and dismisses.
            if (listener != null) {
                listener.onConfirm();
            }
            Analytics.trackBindTipConfirm();
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.tv_single_btn) {
            if (singleButton.getText().equals(getResources().getText(R.string.mine_associated_sure))) {
                Analytics.trackEvent("200112");//绑定
            } else {
                Analytics.trackEvent("200111");//解绑
            }
            dismissAllowingStateLoss();
        }
    }
}
