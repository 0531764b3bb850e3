/*
 * Share dialog with no visible UI: the view is hidden and the background left undimmed. When
 * exactly one channel is configured, it shares to that channel immediately. It closes itself after
 * a cancel or success callback. Share-key loading is replaced with a no-op.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.view.View;

import com.quarinex.kwmoduleshare.model.KwShareParamBox;

public class KwShareEmptyFragment extends KwShareFragment {

    public static KwShareEmptyFragment newInstance(KwShareParamBox paramBox) {
        KwShareEmptyFragment shareXFragment = new KwShareEmptyFragment();
        shareXFragment.setShareParamBox(paramBox);
        return shareXFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void bindViews(View root) {
        // Hidden rather than gone, so the layout stays in place while nothing shows to the user.
        root.setVisibility(View.INVISIBLE);
        if(getDialog() != null) {
            // A dim amount of zero leaves the screen behind the invisible dialog undarkened.
            getDialog().getWindow().setDimAmount(0.0f);
        }
        //如果只有一个channel, 则自动分享到该channel
        if(channels.size() == 1) {
            // With zero or several channels nothing is shared here, and the dialog stays
            // invisible.
            shareToChannel(channels.get(0));
        }
    }

    @Override
    protected void loadShareKey() {
    }

    @Override
    public void onShareCancel() {
        super.onShareCancel();
        // Closes only after the base class has handled the callback.
        dismissAllowingStateLoss();
    }

    @Override
    public void onShareSuccess() {
        super.onShareSuccess();
        dismissAllowingStateLoss();
    }
}
