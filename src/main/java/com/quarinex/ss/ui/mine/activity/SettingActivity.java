/*
 * Settings screen that hosts SettingFragment in the settings_list container under a title bar,
 * with a button that switches between login and logout. onCreate adds the fragment and presenter,
 * then onComplete wires the title bar and button, and onResume refreshes the button text. Tapping
 * the button while logged out asks for login. Otherwise it shows a confirm dialog whose OK logs
 * out, resets shared agreement state, closes this screen and opens the login route. The presenter
 * is detached in onDestroy.
 */
package com.quarinex.ss.ui.mine.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quarinex.appshell.R;
import com.quarinex.ss.account.Account;
import com.quarinex.ss.account.AccountManager;
import app.mine.info.SettingCallback;
import app.mine.info.SettingPresenter;
import com.quarinex.ss.internal.RouteHelper;
import com.quarinex.ss.ui.base.BaseActivity;
import com.quarinex.ss.ui.mine.fragment.SettingFragment;
import com.quarinex.ss.ui.mine.model.SettingRespModel;
import com.quarinex.component.base.RespModel;
import com.quarinex.component.base.Ordered;
import com.quarinex.component.base.RefreshCallback;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.function.net.DefaultCallback;
import com.quarinex.component.util.StatusBarUtil;
import com.quarinex.component.util.AppConstants;
import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.ss.util.Analytics;

public class SettingActivity extends BaseActivity implements View.OnClickListener, SettingCallback {

    SettingFragment settingFragment;
    private TextView logoutButton;
    private SettingPresenter settingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initSettingList();
        // onComplete must run after setContentView, because it looks up the title bar and logout
        // button in that layout.
        onComplete();
    }

    @Override
    public void applyStatusBarStyle() {
        StatusBarUtil.setTransparentStatusBarForView(this, null);
        StatusBarUtil.setLightMode(SettingActivity.this);
    }

    private void initSettingList()  {
        settingPresenter = new SettingPresenter();
        settingPresenter.setView(this);
        settingFragment=new SettingFragment();
        // commitAllowingStateLoss lets the transaction commit even if the activity state was
        // already saved, at the cost of possibly losing it on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.settings_list, settingFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.reportSettingPage();
        // Refreshing on every resume keeps the text correct after returning from a login screen.
        updateLogoutText();
    }

    private void onComplete() {
        initTitleBarWithTitleRes(R.id.layout_titlebar, R.string.setting);
        logoutButton = (TextView) findViewById(R.id.log_out);
        logoutButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.log_out) {
			// With no login, the screen asks for login and skips the confirm dialog.
			if(!AccountManager.getInstance().isLogin()) {
				showLoginRequest(provideId(), 0);
				return;
			}
            ConfirmDialog.newResInstance(R.string.quit_prompt, R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    logout();
                    updateLogoutText();

                    finish();
                    RouteHelper.openLogin(SettingActivity.this, provideId(), 0);


                }
            }, R.string.cancel, null).show2(getSupportFragmentManager(), null);
            Analytics.reportLogoutClick();

        }
    }

    private void logout() {

        Account mAccount = AccountManager.getInstance().getAccount();
        // uid and skey are read from the account before the request, so the account must still
        // exist here. AccountManager.logout() runs in the callback's onStart.
        settingPresenter.logout(mAccount.getUid(), mAccount.getSkey(),
                new DefaultCallback<RespModel>() {

                    @Override
                    public void onStart() {
                        AccountManager.getInstance().logout();
                    }

                    @Override
                    public void onSuccess(RespModel model) {
                        super.onSuccess(model);
                    }
                });
        // Runs right after the request is issued, without waiting for its result.
        onConfirm();
    }

    private void updateLogoutText() {
		logoutButton.setText(AccountManager.getInstance().isLogin()
				? R.string.logout : R.string.login_sign);
	}

    @Override
    public void onSettingLoaded(SettingRespModel model, int pageType,
                                RefreshCallback<Ordered> callback) {
        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in initSettingList, so the null check covers an onDestroy that
        // runs before it was set.
        if (settingPresenter != null) {
            settingPresenter.detachView();
        }
    }

    public void onConfirm() {
        // Clears both agreement flags, empties the pending URL and resets the open-module task
        // IDs.
        AppConstants.agreedDefault = AppConstants.agreedState = false;
        AppConstants.pendingUrl = "";
        OpenConstants.setSubtaskIdAndTaskIdNull();
    }
}
