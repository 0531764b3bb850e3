/*
 * Shows an app-update dialog and follows the progress of the APK download. start packs the link,
 * text, force flag and title into extras. onCreate reads them, subscribes to progress broadcasts
 * and then binds the views. Tapping confirm hides the buttons, shows the progress bar and starts
 * KWDownloadService with the link. Progress broadcasts then move the bar, and one without content
 * restores the buttons. When force is set, cancel stays hidden and back is ignored.
 */
package com.quarinex.moduleupdate.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cantrowitz.rxbroadcast.RxBroadcast;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.util.AppConstants;
import com.quarinex.moduleupdate.R;
import com.quarinex.moduleupdate.service.KWDownloadService;

import com.jakewharton.rxbinding2.view.RxView;

import app.component.core.AppContainer;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class UpdateActivity extends KidBaseActivity implements View.OnClickListener {

    private TextView confirmButton;
    private TextView cancelButton;
    private TextView titleText;
    private ProgressBar progressBar;
    private TextView progressText;
    private View progressLayout;
    private String link;
    private String content;
    private boolean force;
    private String nextVersionDesc;
    private String title;


    /**
     * force is passed as a string, and only 1 makes the update forced. context must be an
     * Activity, since it is cast to turn off the opening animation.
     */
    public static void start(Context context, String link, String content, String force, String nextVersionDesc, String title) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra(AppConstants.UpdateKeys.linkKey, link);
        intent.putExtra(AppConstants.UpdateKeys.contentKey, content);
        intent.putExtra(AppConstants.UpdateKeys.forceKey, force);
        intent.putExtra(AppConstants.UpdateKeys.nextVersionDescKey, nextVersionDesc);
        intent.putExtra(AppConstants.UpdateKeys.titleKey, title);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        onConfirm();
        bindViews();
    }

    private void onConfirm() {
        readExtras();
        // Touches outside the window do not close the dialog.
        setFinishOnTouchOutside(false);
        onComplete();
    }

    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        // With no extras or an empty link the activity finishes and the fields keep their
        // defaults, but onCreate still goes on to bind the views.
        if (bundle == null) {
            finish();
            return;
        }
        String link = bundle.getString(AppConstants.UpdateKeys.linkKey);
        if (TextUtils.isEmpty(link)) {
            finish();
            return;
        }
        this.link = link;
        this.content = bundle.getString(AppConstants.UpdateKeys.contentKey);
        // Any force value other than 1, including null, leaves force false.
        this.force = TextUtils.equals("1", bundle.getString(AppConstants.UpdateKeys.forceKey));
        nextVersionDesc = bundle.getString(AppConstants.UpdateKeys.nextVersionDescKey, "");
        title = bundle.getString(AppConstants.UpdateKeys.titleKey, "");
    }

    private void onComplete() {
        // The action is the package name followed by _config_action_apk_progress. Errors on this
        // stream are ignored.
        RxBroadcast.fromBroadcast(this, new IntentFilter(String.format("%s_config_action_apk_progress", getPackageName())))
                .compose(bindToLifecycle())
                .subscribe(new io.reactivex.functions.Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) throws Exception {
                        handleProgress(intent);

                    }

                    public void handleProgress(Intent intent) {
                        // content carries the percentage as a decimal string. For example, 42
                        // fills update_text_progress with 42 and moves the bar to 42, while a
                        // missing or empty value resets the dialog to its confirm state.
                        String content = intent.getStringExtra(AppConstants.UpdateKeys.contentKey);
                        if (!TextUtils.isEmpty(content)) {
                            progressText.setText(String.format(getString(R.string.update_text_progress), content));
                            progressBar.setProgress(Integer.valueOf(content));
                        } else {
                            resetProgress();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);

                    }

                    public void handleError(Throwable throwable) {
                    }
                });
    }

    private void bindViews() {
        confirmButton = (TextView) findViewById(R.id.update_tv_confirm);
        TextView tvContent = (TextView) findViewById(R.id.update_tv_content);
        progressBar = (ProgressBar) findViewById(R.id.update_pb_progress);
        progressText = (TextView) findViewById(R.id.update_tv_progress);
        progressLayout = findViewById(R.id.ll_pb_layout);
        cancelButton = (TextView) findViewById(R.id.update_tv_cancel);
        tvContent.setText(content);
        cancelButton.setOnClickListener(this);
        // A forced update offers no way to cancel.
        if (force) {
            cancelButton.setVisibility(View.GONE);
        }
        startDownloadOnConfirm();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is as wide as the screen less update_space_dp; for example, 1080 minus 96
        // pixels gives 984.
        params.width = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelOffset(R.dimen.update_space_dp);
        getWindow().setAttributes(params);
    }

    private void startDownloadOnConfirm() {
        // throttleFirst lets only the first tap in each one-second window through, so a quick
        // double tap starts the download service once.
        RxView.clicks(confirmButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        confirmButton.setVisibility(View.GONE);
                        cancelButton.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(UpdateActivity.this, KWDownloadService.class);
                        intent.putExtra(AppConstants.UpdateKeys.linkKey, link);
                        startService(intent);
                        if (AppContainer.getInstance().getTrackProxy() != null) {
                            AppContainer.getInstance().getTrackProxy().beginTracker().setBizType("001").setPageId("121013851").setBlockId("200038").postClickEvent();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);

                    }

                    public void handleError(Throwable throwable) {
                    }
                });
    }

    private void resetProgress() {
        confirmButton.setVisibility(View.VISIBLE);
        // Cancel comes back only when the update is not forced.
        cancelButton.setVisibility(force ? View.GONE : View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        progressBar.setProgress(0);
        progressText.setText(R.string.update_text_progress_default);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the update is forced.
        if (!force) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // No exit animation, matching the opening animation turned off in start.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        if (AppContainer.getInstance().getTrackProxy() != null) {
            AppContainer.getInstance().getTrackProxy().beginTracker().setBizType("001").setPageId("121013851").setBlockId("200039").postClickEvent();
        }
        finish();
    }
}
