/*
 * Full-screen player screen for one album Photo. start() stores the Photo as a parcelable extra.
 * onCreate hides the system bars on Lollipop and later and sets a root container. onConfirm then
 * maps the Photo into a ProductImageOrVideoModel and shows it in a VideoFragment placed in that
 * container.
 */
package com.quarinex.materiallibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.quarinex.album.model.Photo;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;
import com.quarinex.materiallibrary.R;
import com.quarinex.materiallibrary.fragment.VideoFragment;
import app.util.ParamKeys;

public class MaterialVideoPreviewActivity extends KidBaseActivity {

    FrameLayout screenContainer;

    /**
     * Callers must pass a Photo whose media URI is set, since onConfirm dereferences it.
     */
    public static void start(Context context, Photo photo) {
        Intent intent = new Intent(context, MaterialVideoPreviewActivity.class);
        intent.putExtra(ParamKeys.videoAndImageModel, photo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below Lollipop, none of the fullscreen flags and no transparent status bar are applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
            // This adds FLAG_FULLSCREEN to the existing window flags, keeping the others.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_root);
        screenContainer = findViewById(R.id.fl_root);

        onConfirm();
    }

    protected void onConfirm() {
        // Requires the extra set by start(). The photo's media URI becomes the video URL and its
        // cover URL becomes the cover.
        Photo photo = getIntent().getParcelableExtra(ParamKeys.videoAndImageModel);
        ProductImageOrVideoModel infoDataBean = new ProductImageOrVideoModel();
        infoDataBean.setType(1);
        // A null media URI throws a NullPointerException here, before any fragment is created.
        infoDataBean.setUrl(photo.getMediaUri().toString());
        infoDataBean.setScreenShotUrl(photo.coverUrl);
        VideoFragment fragment = VideoFragment.newInstance(infoDataBean, null, null, true);
        // replace tags the fragment "VideoFragment", so it can later be looked up with
        // findFragmentByTag.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_root, fragment, "VideoFragment")
                .commit();
    }
}
