/*
 * Shows the already-registered notice. On create it submits the invite, sid and bustype extras
 * through a short-lived LoginRepository, and every way out, either of the two buttons or Back,
 * calls AddressService.exitLogin before the screen closes.
 */
package com.quarinex.applogin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.applogin.R;

import app.login.LoginRepository;

import app.track.AddressService;

public class LoginHasRegisterActivity extends BaseActivity implements View.OnClickListener {
    private String invite;
    private String busType;
    private String sid;

    /**
     * The extras bundle is copied into the intent as given; this screen reads only invite, bustype
     * and sid from it.
     */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, LoginHasRegisterActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_has_register);
        findViewById(R.id.tv_action_first).setOnClickListener(this);
        findViewById(R.id.backLeftRL).setOnClickListener(this);
        LoginRepository presenter = new LoginRepository();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            invite = extras.getString("invite");
            busType = extras.getString("bustype");
            sid = extras.getString("sid");
        }
        // Runs even without extras, in which case all three values are null.
        presenter.submitPromote(invite, sid, busType);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The header back area and the main action leave the same way, ending the login before
        // finishing.
        if (id == R.id.backLeftRL || id == R.id.tv_action_first) {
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
