/*
 * Dialog that shares several products as one editable text. Companion.newInstance puts the WeChat
 * app id, sku ids and share key into the arguments, and onViewCreated copies them into fields. It
 * then wires the two buttons and requests the long text from LongTextService. ShareUtils2 turns
 * the answer's product list into text for the edit box. OK copies whatever the box holds to the
 * clipboard, opens WeChat with appId and closes the dialog.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.ShareUtils2;
import com.quarinex.kwmoduleshare.model.KwLongTextRespModel;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import share.api.LongTextService;

/**
 * The long-text share: the products of the sku ids as one text the user may edit; OK copies it
 * and opens WeChat (appId) to paste it there.
 */
public class KwShareLongTextFragment extends KidDialogFragment {
    /**
     * Factory holder shaped like a Kotlin companion object, so callers write
     * KwShareLongTextFragment.Companion.newInstance(...); its private constructor keeps this the
     * only instance.
     */
    public static final Companion Companion = new Companion();

    private String appId;
    private String skuIds;
    private String shareKey;

    public static final class Companion {
        private Companion() {
        }

        /**
         * These three keys must match the ones read in onViewCreated; a fragment made without this
         * factory keeps all three fields null.
         */
        public KwShareLongTextFragment newInstance(String appId, String skuIds, String shareKey) {
            KwShareLongTextFragment fragment = new KwShareLongTextFragment();
            Bundle args = new Bundle();
            args.putString("appId", appId);
            args.putString("skuIds", skuIds);
            args.putString("shareKey", shareKey);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_fragment_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            appId = args.getString("appId");
            skuIds = args.getString("skuIds");
            shareKey = args.getString("shareKey");
        }
        EditText textView = view.findViewById(R.id.share_et_edit);
        view.findViewById(R.id.share_tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        // The text is read at click time, so the user's edits are what gets copied, and a click
        // before the request answers copies whatever the box holds then.
        view.findViewById(R.id.share_tv_ok).setOnClickListener(v -> {
            ShareHelper.copyToClipboard(getContext(), textView.getText().toString(), "16");
            WXAPIFactory.createWXAPI(getContext(), appId).openWXApp();
            dismissAllowingStateLoss();
        });
        Map<String, String> params = new HashMap<>();
        params.put("skuIds", skuIds);
        // A missing share key is sent as an empty string, so the hserecomkey entry is always
        // present in the request.
        params.put("hserecomkey", shareKey == null ? "" : shareKey);
        // Bound until DESTROY so the answer is dropped once the fragment is gone; the request runs
        // on the io scheduler and both callbacks run on the main thread, where the field and toast
        // are touched.
        ApiClient.create(LongTextService.class).fetchLongText(params)
                .compose(this.<KwLongTextRespModel>bindLifecycleUntil(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> textView.setText(ShareUtils2.Companion.generateMultiProLongText(getContext(), answer.getData())),
                        error -> ShareHelper.showToast(getContext(), error.getMessage()));
    }
}
