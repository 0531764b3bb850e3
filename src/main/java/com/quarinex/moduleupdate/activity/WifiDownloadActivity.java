/*
 * Shows a dialog that offers to install a downloaded APK file. start passes the file as a
 * serializable extra, and onCreate reads it and wires the close, install and cancel views to
 * onClick. Install opens the file through an ACTION_VIEW intent typed as an APK, records a click
 * and closes. Cancel records a different click and closes, and close just closes.
 */
package com.quarinex.moduleupdate.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.component.util.NetworkUtils;
import com.quarinex.moduleupdate.R;

import app.component.core.AppContainer;

import java.io.File;

public class WifiDownloadActivity extends KidBaseActivity implements View.OnClickListener {

    private File file;

    public static void start(Context context, File file) {
        Intent intent = new Intent(context, WifiDownloadActivity.class);
        intent.putExtra("file", file);
        // FLAG_ACTIVITY_NEW_TASK lets callers start the activity from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_download);

        if (getIntent() != null) {
            // file stays null if the extra is missing, and install then does nothing.
            file = (File) getIntent().getSerializableExtra("file");
        }

        onConfirm();
    }

    private void onConfirm() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_install).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The width is set on each resume to 80 percent of the screen width; for example, 1080
            // pixels gives 864.
            params.width = (int) (NetworkUtils.getScreenWidth() * 0.8);
            getWindow().setAttributes(params);
        }
    }

    /**
     * Replaces the file that install will open.
     */
    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_install) {
            installApk();
            if (AppContainer.getInstance().getTrackProxy() != null) {
                AppContainer.getInstance().getTrackProxy().beginTracker().setBizType("001").setPageId("121013851").setBlockId("200038").postClickEvent();
            }
            finish();
        } else if (id == R.id.tv_cancel) {
            if (AppContainer.getInstance().getTrackProxy() != null) {
                AppContainer.getInstance().getTrackProxy().beginTracker().setBizType("001").setPageId("121013851").setBlockId("200037").postClickEvent();
            }
            finish();
        } else if (id == R.id.iv_close) {
            // Close finishes without a tracking event.
            finish();
        }
    }

    private void installApk() {
        // Without a file nothing is launched, though onClick still tracks the click and finishes.
        if (file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The file is turned into a URI by KwCommonUtils.getFileUri, which is also given the
        // intent, and typed as an Android package archive.
        intent.setDataAndType(KwCommonUtils.getFileUri(getApplicationContext(), intent, file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

}
