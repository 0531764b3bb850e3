/*
 * Shows a web page in a fragment with transparent backgrounds and no progress bar, loading the
 * page at most once per instance. getInstance puts the URL into the arguments under key_web_url
 * and keeps the close listener. Any navigation that intercept does not handle is opened through
 * the app router as a new kwh5 page, and then the close listener is called.
 */
package com.quarinex.component.viewmodel.instantpop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.component.core.AppContainer;

import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.component.router.WebParam;
import com.quarinex.component.view.WebView;

public class H5TransparentFragment extends KidH5Fragment {
    /**
     * Becomes true after the first successful load, so later loadUrl calls do nothing.
     */
    private boolean mHasLoadOnce;
    private OnCloseDialogListener mCloseDialog;

    public static H5TransparentFragment getInstance(String url, OnCloseDialogListener listener) {
        H5TransparentFragment fragment = new H5TransparentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_web_url", url);
        fragment.setArguments(bundle);
        // The listener is a plain field, not part of the Bundle, so a fragment recreated by the
        // system has none until setCloseDialogListener is called again.
        fragment.setCloseDialogListener(listener);
        return fragment;
    }

    public void setCloseDialogListener(OnCloseDialogListener listener) {
        this.mCloseDialog = listener;
    }


    @Override
    protected void loadUrl(WebView webView) {
        String url = getOriginalUrl();
        if (!mHasLoadOnce && webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            mHasLoadOnce = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() != null) {
            // Colour 0 is fully transparent ARGB, so whatever lies behind the fragment shows
            // through.
            getView().setBackgroundColor(0);
        }
        getWebview().setBackgroundColor(0);
    }

    @Override // com.quarinex.component.h5.KidH5Fragment
    protected boolean kwShouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        try {
            boolean handled = intercept(url, null);
            if (!handled) {
                WebParam webParam = new WebParam();
                webParam.setUrl(url);
                // The url opens as a separate kwh5 route and the result is true, so this WebView
                // does not load it itself.
                AppContainer.getInstance().getRouter().kwOpenRouter(getActivity(), "kwh5", webParam.toBundle());
                if (mCloseDialog != null) {
                    mCloseDialog.onClose();
                }
                handled = true;
            }
            return handled;
        } catch (Exception e) {
            // On any exception the message is shown as a toast and false is returned, which leaves
            // the load to the WebView.
            AppContainer.getInstance().getToast().show(getActivity(), e.getMessage());
        }
        return false;
    }

    @Override // com.quarinex.component.h5.KidH5Fragment
    protected boolean showProgressBar() {
        return false;
    }

    public interface OnCloseDialogListener {
        void onClose();
    }
}
