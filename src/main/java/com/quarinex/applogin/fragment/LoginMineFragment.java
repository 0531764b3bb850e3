/*
 * Hosts the login screen as a two-page ViewPager that cannot be swiped: one page is for code
 * login, the other for password login, with WeChat, phone and register entries around it. The page
 * order is fixed once in onViewCreated, from the invite argument or the saved login type.
 * toggleLoginMode then flips the ViewSwitcher label and the pager page together. LoginPagerAdapter
 * remembers the current page fragment, so the host can ask it whether the protocol box is ticked
 * or tell it to resync the phone field. Login results come up from the pages through this
 * fragment's LoginInfoView methods, which pass them on to the activity.
 */
package com.quarinex.applogin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.quarinex.applogin.R;
import com.quarinex.applogin.activity.LoginActivity;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.component.util.networkstate.NetworkMonitor;
import com.quarinex.component.view.NoScrollViewPager;

import app.login.callback.ResultCallback;
import cache2.ConfigManager;
import app.component.core.AppContainer;
import app.login.LoginInfoView;
import app.login.util.Tracker;
import viewmodel.OneKeyLoginViewModel;

import java.lang.ref.SoftReference;

public class LoginMineFragment extends KidBaseFragment implements View.OnClickListener, LoginInfoView {

    private NoScrollViewPager viewPager;

    /**
     * These match the integer stored under key_login_type: 0 puts code login on page 0 and 1 puts
     * password login there.
     */
    private static final int LOGIN_TYPE_CODE = 0;
    private static final int LOGIN_TYPE_PASSWORD = 1;

    /**
     * 默认验证码登录
     */
    public static final int TAB_CODE = 0;

    /**
     * 默认密码登录
     */
    public static final int TAB_PASSWORD = 1;

    /**
     * Child index 0 or 1 mirrors the pager page, and toggleLoginMode reads it to decide which way
     * to flip.
     */
    private ViewSwitcher viewSwitcher;

    private View phoneLoginLayout;

    private View wxLoginLayout;

    /**
     * Set only when the host activity implements ResultCallback. While it is null, the WeChat,
     * register and phone handlers do nothing after the WeChat protocol check.
     */
    private ResultCallback callback;

    private NetworkMonitor networkMonitor;

    private OneKeyLoginViewModel viewModel;

    private String invite;
    private String busType;

    private View otherLoginView;

    /**
     * Arguments must be non-null, because onCreate finishes the activity when they are missing;
     * the keys read are invite and bustype.
     */
    public static LoginMineFragment newInstance(Bundle bundle) {
        LoginMineFragment fragment = new LoginMineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments there is no invite or business type to hand to the pages, so the host
        // activity is closed and the rest of setup is skipped.
        if (bundle == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        if (getActivity() instanceof ResultCallback) {
            callback = (ResultCallback) getActivity();
        }
        invite = bundle.getString("invite");
        busType = bundle.getString("bustype");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The monitor is created once but registered on every resume, paired with the unregister
        // in onPause, so it listens only between onResume and onPause.
        if (networkMonitor == null) {
            networkMonitor = new NetworkMonitor();
        }
        networkMonitor.register(getActivity());
        Tracker.postPage("040101", "001");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (networkMonitor != null) {
            networkMonitor.unregister();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login_mine, null, false);
        viewPager = rootView.findViewById(R.id.vp_login);
        viewSwitcher = rootView.findViewById(R.id.vs_switch_left);
        phoneLoginLayout = rootView.findViewById(R.id.layout_phone_login);
        phoneLoginLayout.setOnClickListener(this);
        otherLoginView = rootView.findViewById(R.id.view_login_other);
        // The WeChat entry is hidden unless this preference is true; with the default false it
        // stays hidden when the flag was never written, and no click listener is attached while it
        // is hidden.
        boolean couldUseWechatLogin = ConfigManager.SharedPrefs.getBoolean("key_wechat_login_enable", false);
        wxLoginLayout = rootView.findViewById(R.id.layout_wx_login);
        if (!couldUseWechatLogin) {
            wxLoginLayout.setVisibility(View.GONE);
        } else {
            wxLoginLayout.setVisibility(View.VISIBLE);
            wxLoginLayout.setOnClickListener(this);
        }

        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        rootView.findViewById(R.id.tv_register).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int loginType;
        //邀请优先，邀请时验证码登录
        if (!TextUtils.isEmpty(invite)) {
            loginType = LOGIN_TYPE_CODE;
        } else {
            //获取上一次登录的方式是验证码登录还是密码登录
            loginType = ConfigManager.SharedPrefs.getInt("key_login_type", LOGIN_TYPE_CODE);
        }
        // Pages change only through toggleLoginMode, which keeps the pager and the ViewSwitcher
        // label in step.
        viewPager.setScrollable(false);
        LoginPagerAdapter adapter = new LoginPagerAdapter(getChildFragmentManager(), loginType, invite, busType);
        viewPager.setAdapter(adapter);

        TextView firstLoginType = view.findViewById(R.id.tv_login_type_one);
        TextView secondLoginType = view.findViewById(R.id.tv_login_type_two);
        // The labels follow the adapter's page order. For example, with no invite and
        // key_login_type 1, the first label reads password way and the second reads code way.
        firstLoginType.setText(loginType == LOGIN_TYPE_CODE ? R.string.login_code_way : R.string.login_password_way);
        secondLoginType.setText(loginType == LOGIN_TYPE_CODE ? R.string.login_password_way : R.string.login_code_way);

        FragmentActivity context = getActivity();
        if (context != null) {
            // 根据一键登录的状态，作出不同的响应
            viewModel = new ViewModelProvider((LoginActivity) context).get(OneKeyLoginViewModel.class);
            // The view model is activity-scoped, so the page fragments get the same instance.
            // Observing with the view lifecycle owner stops the updates once this view is
            // destroyed.
            viewModel.getOneKeyLoginStateLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    onOneKeyStateChanged(aBoolean);
                }

                public void onOneKeyStateChanged(Boolean enable) {
                    phoneLoginLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
                    // The other-login row shows while at least one of the phone or WeChat entries
                    // is visible. For example, WeChat disabled by preference plus enable false
                    // hides both entries and the row.
                    if (!(phoneLoginLayout.getVisibility() == View.VISIBLE || wxLoginLayout.getVisibility() == View.VISIBLE)) {
                        otherLoginView.setVisibility(View.GONE);
                    } else {
                        otherLoginView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back calls onConfirm on LoginActivity before finishing; the password page calls the same
        // hook before it submits.
        if (id == R.id.iv_back) {
            if (getActivity() != null) {
                if (getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).onConfirm();
                }
                getActivity().finish();
            }
        } else if (id == R.id.layout_wx_login) {
            boolean isProtocolChecked = false;
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).onConfirm();
            }
            // The WeChat path needs the protocol box on whichever page is currently primary.
            // getCurrentFragment returns null before the first setPrimaryItem, which leaves
            // isProtocolChecked false.
            if (viewPager != null && viewPager.getAdapter() instanceof LoginPagerAdapter) {
                LoginPagerAdapter adapter = (LoginPagerAdapter) viewPager.getAdapter();
                Fragment codeFragment = adapter.getCurrentFragment();
                if (codeFragment instanceof AbstractCodeFragment) {
                    isProtocolChecked = ((AbstractCodeFragment) codeFragment).isProtocolChecked();
                }
            }

            // This check only blocks when the view model was obtained in onViewCreated; with a
            // null viewModel the flow goes straight on to onFinish.
            if (viewModel != null && !isProtocolChecked) {
                AppContainer.getInstance().getToast().show(getActivity(), R.string.login_agree_service_tip);
                return;
            }
            if (callback != null) {
                Tracker.postClick("040101", "001", "20013");
                callback.onFinish();
            }
        } else if (id == R.id.tv_register) {
            if (callback != null) {
                Tracker.postClick("040101", "001", "200148");
                // Register is signalled through onMessage with a null argument.
                callback.onMessage(null);
            }
        } else if (id == R.id.layout_phone_login) {
            // Tapping the phone entry only records a click event here.
            if (callback != null) {
                Tracker.postClick("040101", "001", "200152");
            }
        }
    }

    /**
     * Child 0 moves to page 1 and child 1 moves back to page 0, both with a smooth scroll.
     * Afterwards the fragment the adapter last recorded as primary is told to resync.
     * LoginPasswordFragment.retry copies the phone from the shared view model into its field.
     */
    public void toggleLoginMode() {
        int resId = viewSwitcher.getDisplayedChild();
        if (resId == 0) {
            viewSwitcher.showNext();
            viewPager.setCurrentItem(1, true);
            if (viewPager.getAdapter() instanceof LoginPagerAdapter) {
                LoginPagerAdapter adapter = (LoginPagerAdapter) viewPager.getAdapter();
                Fragment codeFragment = adapter.fragmentRef.get();
                if (codeFragment instanceof LoginCodeFragment) {
                    //切换后同步手机号输入
                    ((LoginCodeFragment) codeFragment).restorePhoneInput();
                } else if (codeFragment instanceof LoginPasswordFragment) {
                    ((LoginPasswordFragment) codeFragment).retry();
                }
            }
        } else if (resId == 1) {
            viewSwitcher.showPrevious();
            viewPager.setCurrentItem(0, true);
            if (viewPager.getAdapter() instanceof LoginPagerAdapter) {
                LoginPagerAdapter adapter = (LoginPagerAdapter) viewPager.getAdapter();
                Fragment codeFragment = adapter.fragmentRef.get();
                if (codeFragment instanceof LoginCodeFragment) {
                    //切换后同步手机号输入
                    ((LoginCodeFragment) codeFragment).restorePhoneInput();
                } else if (codeFragment instanceof LoginPasswordFragment) {
                    ((LoginPasswordFragment) codeFragment).retry();
                }
            }
        }
    }

    @Override
    public void onLoginInfo(String uid, String skey, boolean newuser, boolean onBoarding, boolean isComplete, String preferStatus, boolean showCouponDialog) {
        // Results are forwarded only when the activity implements LoginInfoView; otherwise login
        // results from the pages stop here.
        if (getActivity() instanceof LoginInfoView) {
            ((LoginInfoView) getActivity()).onLoginInfo(uid, skey, newuser, onBoarding, isComplete, preferStatus, showCouponDialog);
        }
    }

    @Override
    public void showLoading() {
        showLoadingProgress();
    }

    @Override
    public void hideLoading() {
        hideLoadingProgress();
    }

    @Override
    public void showError(String errorMsg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(errorMsg)) {
            KwCommonUtils.showToast(getContext(), errorMsg);
        }
    }

    /**
     * Pages are built from loginType: 0 gives code then password, any other value gives password
     * then code. The code page receives invite and busType, while the password page receives only
     * invite.
     */
    static class LoginPagerAdapter extends FragmentStatePagerAdapter {

        private String invite;
        private String busType;

        private int loginType;

        public LoginPagerAdapter(FragmentManager fm, int loginType, String invite, String busType) {
            super(fm);
            this.loginType = loginType;
            this.invite = invite;
            this.busType = busType;
        }

        /**
         * Holds the page most recently passed to setPrimaryItem. It is null until the pager first
         * calls that method and can be cleared by the garbage collector under memory pressure, so
         * readers must handle null.
         */
        private SoftReference<Fragment> fragmentRef;

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return loginType == 0 ? LoginCodeFragment.newInstance(invite, busType) : LoginPasswordFragment.newInstance(invite);
                case 1:
                    return loginType == 0 ? LoginPasswordFragment.newInstance(invite) : LoginCodeFragment.newInstance(invite, busType);
            }
            // Not reached while getCount returns 2.
            return null;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (object instanceof Fragment) {
                // Only the last fragment passed to setPrimaryItem is kept; the previous reference is cleared
                // first.
                if (fragmentRef != null) {
                    fragmentRef.clear();
                }
                fragmentRef = new SoftReference<>((Fragment) object);
            }
        }

        /**
         * Returns null before any primary item is set or once the soft reference has been cleared.
         */
        public Fragment getCurrentFragment() {
            if (fragmentRef == null) {
                return null;
            }
            return fragmentRef.get();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
