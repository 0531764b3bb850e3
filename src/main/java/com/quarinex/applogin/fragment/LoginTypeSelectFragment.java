/*
 * Shows the screen for choosing how to log in. Each choice is handed to the host activity, and the
 * login choices only go ahead once the terms checkbox is ticked. onCreateView inflates the layout
 * and wires every clickable view to onClick. It also shows the view_login_wechat row only when a
 * stored flag allows it. onClick checks serviceCheckBox and then calls the activity through
 * ResultCallback or PhoneLoginCallback. The activity, not this fragment, decides what happens
 * next. onViewCreated fetches a view model scoped to the host LoginActivity.
 */
package com.quarinex.applogin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.quarinex.applogin.R;
import com.quarinex.applogin.activity.LoginActivity;
import com.quarinex.component.base.KidBaseFragment;

import app.component.core.AppContainer;

import app.login.callback.ResultCallback;

import app.login.util.PrivacyTextFiller;
import app.login.util.Tracker;

import cache2.ConfigManager;

import viewmodel.OneKeyLoginViewModel;

public class LoginTypeSelectFragment extends KidBaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {


    private TextView phoneLoginView;
    /**
     * Assigned in onCreateView and read in onClick as the gate for the login choices.
     */
    private CheckBox serviceCheckBox;

    /**
     * Stays null unless the host is a LoginActivity.
     */
    private OneKeyLoginViewModel viewModel;

    public static LoginTypeSelectFragment getInstance() {
        return new LoginTypeSelectFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_login_type_select, container, false);
        // The flag defaults to false, so the row stays hidden unless the key is stored as true.
        // The click listener is attached only when the row is shown.
        boolean wechatLoginEnable = ConfigManager.SharedPrefs.getBoolean("key_wechat_login_enable", false);
        View view_login_wechat = view.findViewById(R.id.view_login_wechat);
        if (!wechatLoginEnable) {
            view_login_wechat.setVisibility(View.GONE);
        } else {
            view_login_wechat.setVisibility(View.VISIBLE);
            view_login_wechat.setOnClickListener(this);
        }

        phoneLoginView = view.findViewById(R.id.tv_login_phone);
        phoneLoginView.setOnClickListener(this);

        View register = view.findViewById(R.id.tv_register);
        register.setOnClickListener(this);

        View iv_back = view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        serviceCheckBox = view.findViewById(R.id.cb_login_service);
        serviceCheckBox.setOnCheckedChangeListener(this);

        View view_service = view.findViewById(R.id.view_service);
        // view_service gives the checkbox a larger tap area. Its click is turned into a checkbox
        // toggle in onClick.
        view_service.setOnClickListener(this);

        TextView textView = view.findViewById(R.id.tv_login_service);
        // Fills the terms text and gives it this page's tracking ids.
        PrivacyTextFiller.INSTANCE.fillPrivacyText(textView, "210003", "001", "200105");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof LoginActivity) {
            // Scoped to the activity, so the same OneKeyLoginViewModel instance is returned to any
            // other caller that uses that activity's provider.
            viewModel = new ViewModelProvider((LoginActivity) activity).get(OneKeyLoginViewModel.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.postPage("210003", "001");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_login_wechat) {
            // Until the terms are ticked, a tap only shows a reminder toast. The handoff and the
            // tracking click are both skipped.
            if (!serviceCheckBox.isChecked()) {
                AppContainer.getInstance().getToast().show(getActivity(), R.string.login_agree_service_tip);
                return;
            }

            // The host learns of this choice through ResultCallback.onFinish(). If the host does
            // not implement it, only the tracking click is posted.
            if (getActivity() != null && getActivity() instanceof ResultCallback) {
                ((ResultCallback) getActivity()).onFinish();
            }
            Tracker.postClick("210003", "001", "200101");

        } else if (id == R.id.tv_login_phone) {
            // Here the terms check runs inside the host check. With a host that lacks
            // PhoneLoginCallback, a tap does nothing at all, not even the toast.
            if (getActivity() != null && getActivity() instanceof PhoneLoginCallback) {
                if (!serviceCheckBox.isChecked()) {
                    AppContainer.getInstance().getToast().show(getActivity(), R.string.login_agree_service_tip);
                    return;
                }
                ((PhoneLoginCallback) getActivity()).onComplete();
                Tracker.postClick("210003", "001", "200102");
            }
        } else if (id == R.id.iv_back) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }

        } else if (id == R.id.view_service) {
            if (serviceCheckBox != null) {
                // performClick toggles the box and fires onCheckedChanged, so ticking through the
                // larger area is tracked the same way as a direct tap.
                serviceCheckBox.performClick();
            }

        } else if (id == R.id.tv_register) {
            // The register choice goes to ResultCallback.onMessage(null) with no terms check.
            if (getActivity() instanceof ResultCallback) {
                ((ResultCallback) getActivity()).onMessage(null);
            }
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only ticking the box posts a click. Unticking posts nothing.
        if (isChecked && buttonView.getId() == R.id.cb_login_service) {
            Tracker.postClick("210003", "001", "200104");
        }
    }

    /**
     * The host activity implements this to start phone login. onClick calls onComplete() only
     * after the terms are ticked.
     */
    public interface PhoneLoginCallback {
        void onComplete();
    }
}
