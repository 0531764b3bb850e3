/*
 * Shows the list of items offered after login, filled by a LoginDataLoader. When the list base
 * class asks for a page, the loader here ignores paging and asks the presenter to load login data
 * for the longitude and latitude read from the arguments. The presenter then calls back
 * onLoginSuccess or getLoginFailResult, and each one rebuilds the adapter from scratch with the
 * local fallback row first. Taps on adapter items come back through the ActionListener methods,
 * which open routed URLs, copy text to the clipboard and post tracking clicks.
 */
package com.quarinex.applogin.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quarinex.applogin.R;
import com.quarinex.applogin.model.LoginModels;
import com.quarinex.applogin.model.PriorityOneModel;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.ItemListFragment;
import com.quarinex.component.base.Ordered;
import com.quarinex.component.base.PageLoader;
import com.quarinex.component.base.RefreshCallback;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.component.router.WebParam;
import com.quarinex.component.util.KwCommonUtils;

import app.login.LoginDataLoader;
import app.login.LoginListener;
import app.login.adapter.LoginRecommendAdapter;

import app.login.util.LoginUtils;
import app.login.util.Tracker;

import java.util.ArrayList;
import java.util.List;

public class LoginSuccessFragment extends ItemListFragment<Ordered> implements LoginRecommendAdapter.ActionListener, LoginListener {

    /**
     * Set from the "lng" and "lat" arguments in onCreate. They stay null when there are no
     * arguments or no such keys, and they reach the loader unchanged.
     */
    private String longitude;
    private String latitude;
    /**
     * Built in onCreate with this fragment passed in twice. The page loader checks it for null,
     * because it exists only once onCreate has run.
     */
    private LoginDataLoader loginPresenter;


    /**
     * Arguments are attached only when they are non-null. Without them, onCreate leaves both
     * coordinates null.
     */
    public static LoginSuccessFragment newInstance(Bundle args) {
        LoginSuccessFragment fragment = new LoginSuccessFragment();
        if (null != args) {
            fragment.setArguments(args);
        }

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null != getArguments()) {
            //设置参数
            longitude = getArguments().getString("lng");
            latitude = getArguments().getString("lat");
        }
        // This must exist before the list asks for its first page, because loadPage does nothing
        // while the presenter is null.
        loginPresenter = new LoginDataLoader(this, this);

    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.postPage("210004", "001");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRecyclerView().setBackgroundColor(ContextCompat.getColor(getRecyclerView().getContext(), R.color._F4F4F4));
    }

    @Override
    protected ItemAdapter<Ordered> createAdapter() {
        return new LoginRecommendAdapter(this);
    }


    @Override
    protected PageLoader<Ordered> createDataLoader() {
        // pageNum, pageSize and callback are ignored. Each page request triggers one full reload,
        // and the results come back through onLoginSuccess or getLoginFailResult, not through the
        // callback.
        return new PageLoader<Ordered>() {
            @Override
            public void loadPage(int pageNum, int pageSize, RefreshCallback<Ordered> callback) {
                if (loginPresenter != null) {
                    loginPresenter.loadLoginData(longitude, latitude);
                }
            }
        };
    }

    @Override
    public void onLoginSuccess(LoginModels loginModels) {
        // With no adapter or null models the method does nothing, and the list keeps what it
        // showed before.
        ItemAdapter<Ordered> adapter = getAdapter();
        if (adapter != null && loginModels != null) {
            // Clearing first makes each response replace the list instead of appending to it, so
            // repeated loads do not duplicate rows.
            adapter.clear();
            // The list always starts with the local fallback model. Example: a staff model whose
            // user info says not yet a friend, plus a non-null banner, gives three rows: fallback,
            // staff, banner.
            List<Ordered> list = new ArrayList<>();
            //本地兜底数据
            list.add(new PriorityOneModel());

            // The staff row is added only when the staff model and its user info both exist and
            // isWxFriendBool() is false.
            if (loginModels.getRmdStaffModel() != null
                    && loginModels.getRmdStaffModel().getStaffUserInfo()!= null
                    && !loginModels.getRmdStaffModel().getStaffUserInfo().isWxFriendBool()) {
                list.add(loginModels.getRmdStaffModel());
            }

            // The banner row needs both the banner model and its banner to be non-null.
            if (loginModels.getLoginSuccessBannerModel() != null && loginModels.getLoginSuccessBannerModel().getBanner() != null) {
                list.add(loginModels.getLoginSuccessBannerModel());
            }
            adapter.addItems(list);
            // A full refresh is needed because every row was cleared and then re-added.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getLoginFailResult() {
        ItemAdapter<Ordered> adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        // When the request fails, the list shows only the fallback row.
        adapter.clear();
        //接口异常本地兜底数据
        adapter.addItem(new PriorityOneModel());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBannerClick(String url) {
        WebParam mWebParam = new WebParam();
        if (TextUtils.isEmpty(url)) {
            mWebParam.setUrl("https://w.store-one.example/active/new-client.html?activeId=7208");
        } else {
            mWebParam.setUrl(url);
        }

        // A null or empty url is replaced by the fixed default page, so the router always gets an
        // address to open.
        if (TextUtils.isEmpty(url)) {
            url = "https://w.store-one.example/active/new-client.html?activeId=7208";
        }
        RouterLauncher.openUrl(requireContext(), url);
        Tracker.postClick("210004", "001", "200104");
    }

    @Override
    public void onGroupTalk(String businesskey, String name) {
        // The business key is appended to the query exactly as given.
        String url = "https://api.appc.store-two.example?cmd=imgroup" + "&businesskey=" + businesskey;
        RouterLauncher.openUrl(requireContext(), url);
    }

    @Override
    public void onCopyWechat(String staffIdWechatNo) {
        // Without an activity there is no way to reach the clipboard service, so the copy is
        // skipped and no toast is shown.
        if (getActivity() == null) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The same string serves as both the clip label and its text.
        cmb.setPrimaryClip(ClipData.newPlainText(staffIdWechatNo, staffIdWechatNo));
        KwCommonUtils.showToast(getActivity(), getString(R.string.copy_wechat_account_success));
    }

    @Override
    public void onConsultClick(String userName) {
        // Fills in a fixed command, scene type and business value, with the user name placed in
        // the userid parameter. This link is opened through LoginUtils, not RouterLauncher.
        String url = String.format(
                "https://api.appc.store-one.example?cmd=%s&userid=%s&scenetype=%s&business=%s",
                "imconversation", userName, "11", "appRegister");
        LoginUtils.openUrl(getContext(), url);
        Tracker.postClick("210004", "001", "200105");
    }



}
