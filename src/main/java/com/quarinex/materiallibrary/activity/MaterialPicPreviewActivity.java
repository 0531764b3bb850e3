/*
 * Full-screen image preview built on ImagePreviewActivity, with the base title bar, check button
 * and bottom bar hidden. start() passes the start index, an ArrayList of image URLs and a
 * user-type int. initData stores the URL list that getItems hands to the base class, and
 * onBindImage loads each URL into a page's PhotoView. initView overlays a badge chosen from the
 * user type, plus an inflated close button and page counter, on the window's content frame.
 * updateTitle keeps that counter in step with the base title.
 */
package com.quarinex.materiallibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.quarinex.album.ImagePreviewActivity;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.materiallibrary.MaterialUserType;
import com.quarinex.materiallibrary.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialPicPreviewActivity extends ImagePreviewActivity<String> {

    private ArrayList<String> imageList;
    private TextView pageNumText;

    public static void start(Context context, int index, ArrayList<String> list, int userType) {
        Intent intent = new Intent(context, MaterialPicPreviewActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("data", list);
        intent.putExtra("user_type", userType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Immersive sticky fullscreen hides the status bar, and a swipe brings it back only for a
        // short time.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        checkButton.setVisibility(View.GONE);
        findViewById(R.id.bottom).setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);

        FrameLayout content = getWindow().getDecorView().findViewById(android.R.id.content);
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dp_94), getResources().getDimensionPixelOffset(R.dimen.dp_36)));
        // A missing extra gives -1, which matches no code, so only an OFFICIAL value of 1 shows
        // the official badge; 0, 2 or -1 all show the common one.
        int userType = getIntent().getIntExtra("user_type", -1);
        if (userType == MaterialUserType.OFFICIAL.code) {
            imageView.setImageResource(R.drawable.official_flag);
        } else {
            imageView.setImageResource(R.drawable.common_flag);
        }
        content.addView(imageView);

        // Inflated with attachToRoot false, so it takes its layout params from content but is only
        // added by the explicit addView below.
        View rightView = LayoutInflater.from(this).inflate(R.layout.material_pic_preview_right, content, false);
        ImageView closeView = rightView.findViewById(R.id.iv_close);
        pageNumText = rightView.findViewById(R.id.tv_num);
        content.addView(rightView);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned before super.initData so that getItems returns this list from that point on.
        imageList = getIntent().getStringArrayListExtra("data");
        super.initData(savedInstanceState);
    }

    public void bindData(Bundle savedInstanceState) {

    }

    @Override
    protected void onComplete() {
        // Completing the preview just closes the screen.
        finish();
    }

    @Override
    protected void onCheckClick() {

    }

    @Override
    protected void updateTitle(int position, int count) {
        super.updateTitle(position, count);
        // Mirrors the base title text into the overlay counter; pageNumText is set in initView,
        // which must run before the first call.
        pageNumText.setText(titleView.getText());
    }

    @Override
    protected List<String> getItems() {
        return imageList;
    }

    @Override
    protected void onBindImage(View customView, Bundle savedInstanceState, int i) {
        // Each page shows the URL at its position; the video marker from the shared page layout is
        // always hidden here.
        String item = items.get(i);
        PhotoView imageView = customView.findViewById(R.id.iv_image);
        ImageView videoImg = customView.findViewById(R.id.img_video);
        GlideImageLoader.loadImage(context, item, imageView, 0, 0, 0, R.color.m_F9F9F9);
        imageView.setOnPhotoTapListener(this);
        imageView.setOnOutsidePhotoTapListener(this);
        videoImg.setVisibility(View.GONE);
    }

    private void toggleOverlay() {
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        toggleOverlay();
    }

    @Override
    public void onOutsidePhotoTap(ImageView view) {
        toggleOverlay();
    }
}
