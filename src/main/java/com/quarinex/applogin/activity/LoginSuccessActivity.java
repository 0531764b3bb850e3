/*
 * Shows the post-login success page by hosting LoginSuccessFragment and handing it the launch
 * extras unchanged. The two starters fill those extras differently, either the invite and
 * coordinates or a pa_info object. Leaving by the back icon or by Back calls
 * AddressService.exitLogin first.
 */
package com.quarinex.applogin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.applogin.R;
import com.quarinex.applogin.fragment.LoginSuccessFragment;
import com.quarinex.applogin.model.StaffInfoResp;

import app.track.AddressService;

public class LoginSuccessActivity extends BaseActivity implements View.OnClickListener {


    public static void start(Context context, String invite, String lng, String lat) {
        Intent intent = new Intent(context, LoginSuccessActivity.class);
        // The invite travels under the key staffid, and lng and lat may be null.
        intent.putExtra("staffid", invite);
        intent.putExtra("lng", lng);
        intent.putExtra("lat", lat);
        context.startActivity(intent);
    }

    public static void startWithPaInfo(Context context, StaffInfoResp.StaffData.StaffPaInfo staffPaInfo) {

        Intent intent = new Intent(context, LoginSuccessActivity.class);
        intent.putExtra("pa_info", staffPaInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        // The fragment is added only on a fresh create; after recreation the fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, LoginSuccessFragment.newInstance(getIntent().getExtras()), "FRAGMENT_TAG").commit();
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_back) {
            ServiceLocator.get(AddressService.class).exitLogin(this);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        ServiceLocator.get(AddressService.class).exitLogin(this);
        super.onBackPressed();
    }
}
