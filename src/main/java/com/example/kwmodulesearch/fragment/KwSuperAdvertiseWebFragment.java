/*
 * Provides a web page fragment built on KidH5Fragment for the search result screen. The static
 * factories pack the page address and display flags into an arguments Bundle and attach a
 * listener. onCreateView inflates a dedicated layout. When the host is
 * KwMixedSearchResultActivity, the fragment asks that activity to expand the web view once, after
 * the first finished load, and turns off the web view's focus on each resume.
 */
package com.example.kwmodulesearch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.activity.result.KwMixedSearchResultActivity;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.component.view.WebView;

/**
 * WebFragment
 */
public class KwSuperAdvertiseWebFragment extends KidH5Fragment {

    /**
     * Set after the first expandWebView call, so later finished loads in the same instance don't
     * expand again; it isn't kept in the arguments, so a recreated fragment starts at false.
     */
    private boolean hasLoad = false;
    /**
     * Shortcut that passes a null sale picture, show_wx_share false, new_h5_window true and no
     * listener.
     */
    public static KwSuperAdvertiseWebFragment getInstance(String url) {
        return getInstance(url, null, false, true, null);
    }

    public static KwSuperAdvertiseWebFragment getInstance(String url, String salePic, boolean isShowWXShare, boolean isNewWindow, WebviewListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("key_web_url", url);
        bundle.putString("sale_pic", salePic);
        bundle.putBoolean("show_wx_share", isShowWXShare);
        bundle.putBoolean("new_h5_window", isNewWindow);
        return getInstance(bundle, listener);
    }

    /**
     * A null bundle leaves the arguments unset, but the listener is set in both cases, even when
     * it is null.
     */
    public static KwSuperAdvertiseWebFragment getInstance(Bundle bundle, WebviewListener listener) {
        KwSuperAdvertiseWebFragment fragment = new KwSuperAdvertiseWebFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        fragment.setOnWebviewListener(listener);
        return fragment;
    }


    /**
     * Returns false so this fragment asks for no progress bar.
     */
    @Override
    protected boolean showProgressBar() {
        return false;
    }

    @Override
    public void webViewFinishLoad(Object webView, Bundle bundle) {
        super.webViewFinishLoad(webView, bundle);
        // The superclass handler runs first; only a KwMixedSearchResultActivity host, and only
        // once, gets expandWebView, while other hosts get just the superclass behavior.
        if (getActivity() instanceof KwMixedSearchResultActivity && !hasLoad) {
            ((KwMixedSearchResultActivity) getActivity()).expandWebView();
            hasLoad = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both focus flags are cleared on every resume, not just the first, and only inside
        // KwMixedSearchResultActivity.
        if (getActivity() instanceof KwMixedSearchResultActivity) {
            getWebview().setFocusable(false);
            getWebview().setFocusableInTouchMode(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent and no attach, so the container argument is not used and the
        // root is returned as is.
        View contanerView = inflater.inflate(R.layout.kwsearch_fragment_h5_page, null, false);
        return contanerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView wvWebview = (WebView) view.findViewById(R.id.wv_webview);
        wvWebview.setTag("web");
    }
}
