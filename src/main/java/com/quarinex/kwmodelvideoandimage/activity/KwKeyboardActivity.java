/*
 * Shows a message input over an otherwise empty screen and returns the text through the event bus.
 * onCreate calls onConfirm, which prefills the field from the "video_message" extra, listens for
 * keyboard changes and opens the soft keyboard. The screen closes when the keyboard hides, the
 * empty area is tapped, or a valid message is sent. finish always posts a PostMessage with the
 * text and the confirmed flag, so every way out reports the text.
 */
package com.quarinex.kwmodelvideoandimage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.NetworkUtils;
import com.quarinex.kwmodelvideoandimage.R;

import app.component.core.AppContainer;

import validation.InputValidator;

import post.PostMessage;

public class KwKeyboardActivity extends KidBaseActivity implements View.OnClickListener, KeyboardHelper.KeyboardListener {

    private EditText messageInput;
    private boolean confirmed;

    public static void start(Context context, Bundle args) {
        Intent intent = new Intent(context, KwKeyboardActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_activity_keyboard);
        // Despite its name, onConfirm only sets up the views and listeners and opens the keyboard;
        // nothing is sent here.
        onConfirm();
    }

    private void onConfirm() {
        messageInput = findViewById(R.id.tv_message);
        if (getIntent() != null) {
            String defaultValue = getIntent().getStringExtra("video_message");
            messageInput.setText(defaultValue);
        }
        KeyboardHelper activityRootView = new KeyboardHelper(this);
        activityRootView.setKeyBoardListener(this);
        findViewById(R.id.empty_view).setOnClickListener(this);
        findViewById(R.id.tv_input).setOnClickListener(this);
        NetworkUtils.showKeyboard(this, messageInput);
    }

    @Override
    public void onKeyboardStateChanged(boolean isOpen, int keyboardSize) {
        // Hiding the keyboard closes the whole screen, so dismissing the keyboard counts as
        // cancelling.
        if (!isOpen) {
            findViewById(R.id.cl_input).setVisibility(View.GONE);
            finish();
        } else {
            findViewById(R.id.cl_input).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.empty_view) {
            finish();
        } else if (v.getId() == R.id.tv_input) {
            // Input rejected by InputValidator is ignored, and the screen stays open.
            if (InputValidator.isInvalid(messageInput.getText().toString())) {
                return;
            }
            // Without an account that has both a uid and an skey, a login request is shown instead
            // of sending.
            if (AppContainer.getInstance().getAuthAccount() == null || TextUtils.isEmpty(AppContainer.getInstance().getAuthAccount().getUid()) || TextUtils.isEmpty(AppContainer.getInstance().getAuthAccount().getSkey())) {
                showLoginRequest(provideId(), 0);
                return;
            }
            // Only this path sets confirmed, so the message posted from finish is marked as sent.
            confirmed = true;
            finish();
        }
    }


    @Override
    public void finish() {
        // Every close path posts the current text, so listeners must check the confirmed flag to
        // tell a send from a cancel.
        EventBusHelper.post(new PostMessage(messageInput.getText().toString(), confirmed));
        super.finish();
        overridePendingTransition(0, 0);
    }
}
