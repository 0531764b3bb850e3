/*
 * Hosts the reset-password step in ResetPasswordFragment and closes once a login finishes there. A
 * BabyCompleteEvent, or a pa_info result with request code 200, posts LoginCompleteEvent with this
 * screen's provideId(), and the event opens LoginSuccessActivity for a returning user while the
 * result opens it whenever it carries data. The bus registration spans onCreate to onDestroy.
 */
package com.quarinex.applogin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarinex.applogin.R;
import com.quarinex.applogin.eventbus.LoginCompleteEvent;
import com.quarinex.applogin.fragment.ResetPasswordFragment;
import com.quarinex.applogin.model.StaffInfoResp;
import com.quarinex.component.eventbus.BabyCompleteEvent;
import com.quarinex.component.eventbus.EventBusHelper;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The caller's extras are copied as given and passed to the fragment in initViews.
     */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        setContentView(R.layout.activity_reset_password);
        initViews();
    }
    /**
     * A first login skips the success screen, but the completion event and finish happen either
     * way; the invite comes from the event, not from the extras.
     */
    public void onEventMainThread(BabyCompleteEvent event) {
        if (!event.isFirstLogin()) {
            LoginSuccessActivity.start(this, event.getInviteCode(), event.getLng(), event.getLat());
        }
        EventBusHelper.post(new LoginCompleteEvent(provideId()));
        finish();
    }


    private void initViews() {
        // Checks the container before adding, so a recreation, which restores the fragment, does
        // not add a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, ResetPasswordFragment.newInstance(getIntent().getExtras())).commitAllowingStateLoss();
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 with RESULT_OK always finishes the screen; the success screen and event
        // need the result data, so an OK result without data just closes.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (data != null) {
                StaffInfoResp.StaffData.StaffPaInfo staffPaInfo = (StaffInfoResp.StaffData.StaffPaInfo) data.getSerializableExtra("pa_info");
                LoginSuccessActivity.startWithPaInfo(this, staffPaInfo);
                EventBusHelper.post(new LoginCompleteEvent(provideId()));
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
