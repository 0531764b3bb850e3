/*
 * Shows a swipeable preview of the items held in a static list and lets the user send the current
 * item to KWUniversalVideoEditActivity for trimming. start fills previewList and launches this
 * screen with the index and crop settings in the Intent. initData reads and checks the crop
 * length, initView wires the edit button and swaps in the video bottom bar, and bindData calls
 * onPageChanged so currentPhoto is set before any swipe. The edit screen answers on request code
 * 888, and its Photo gets the current item's metadata before it is returned to the caller as this
 * activity's result.
 */
package com.quarinex.universalmedia.video.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.quarinex.album.ImagePreviewActivity;
import com.quarinex.album.model.Photo;
import com.quarinex.album.utils.AlbumFileUtils;
import com.quarinex.universalmedia.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KWUniversalPreviewVideoActivity extends ImagePreviewActivity<Photo> {
    private boolean cropBackground;
    /**
     * Crop length in seconds as given to start; it is passed unchanged to the edit screen, which
     * converts it to milliseconds.
     */
    private int cropDuration;
    /**
     * Static so the list given to start reaches the new activity without going through the
     * Intent. Every start call replaces it, and onDestroy empties it once the screen finishes.
     */
    private static List<Photo> previewList = new ArrayList<>();
    private TextView editView;
    private TextView hintView;
    private View bottomVideoBar;
    /**
     * Item on the visible page, set by onPageChanged; both the edit button and the 888 result read
     * it.
     */
    private Photo currentPhoto;


    /**
     * The list is cleared before copying, so items from an earlier preview never remain, and a
     * null items list leaves the preview empty.
     */
    public static void start(Activity activity, int position, ArrayList<Photo> items, int cropDuration, boolean cropBackground, int requestCode) {
        previewList.clear();
        if (items != null) {
            previewList.addAll(items);
        }
        Intent intent = new Intent(activity, KWUniversalPreviewVideoActivity.class);
        intent.putExtra("index", position);
        intent.putExtra("video_crop_duration", cropDuration);
        intent.putExtra("video_crop_background", cropBackground);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        cropDuration = getIntent().getIntExtra("video_crop_duration", 0);
        // A missing extra reads as 0 and fails here, so every caller must pass a positive length.
        if (cropDuration <= 0) {
            throw new IllegalArgumentException("video crop length is <= 0");
        }
        cropBackground = getIntent().getBooleanExtra("video_crop_background", false);
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);

        bottomVideoBar = this.findViewById(R.id.bottom_video);
        hintView = (TextView) this.findViewById(R.id.tv_video_hint);
        editView = (TextView) this.findViewById(R.id.finish_video);
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentPhoto is read at click time; bindData has already set it for the first
                // page.
                KWUniversalVideoEditActivity.start(KWUniversalPreviewVideoActivity.this, currentPhoto.mediaPath, cropDuration, cropBackground, 888);
            }
        });
        bottomVideoBar.setVisibility(View.VISIBLE);
        // The base class's bottom bar and selection button are hidden, so editing is the only
        // action offered.
        findViewById(R.id.bottom).setVisibility(View.GONE);
        checkButton.setVisibility(View.GONE);

    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        super.bindData(savedInstanceState);

        hintView.setText(String.format("只能分享%d秒内的视频", cropDuration));
        // Runs once for the starting page so currentPhoto and the toolbar are ready before the
        // user swipes.
        onPageChanged(currentIndex);
    }

    @Override
    protected void onCheckClick() {
    }

    @Override
    protected void onComplete() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less result leaves the preview open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 888:
                // The edit screen sends one Photo under EXTRA_STREAM; a reply is sent only when
                // both it and currentPhoto exist.
                Photo photo = data.getParcelableExtra(Intent.EXTRA_STREAM);
                if (photo != null && currentPhoto != null) {
                    returnEditedPhoto(currentPhoto, photo);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected List<Photo> getItems() {
        return previewList;
    }

    @Override
    protected void onBindImage(View view, Bundle savedInstanceState, int position) {
        final Photo photo = items.get(position);
        PhotoView imageView = (PhotoView) view.findViewById(R.id.iv_image);
        final ImageView videoView = (ImageView) view.findViewById(R.id.img_video);
        Glide.with(context)
                .load(photo.mediaPath)
                .placeholder(R.drawable.album_default_pic)
                .into(imageView);
        imageView.setOnPhotoTapListener(this);
        imageView.setOnOutsidePhotoTapListener(this);
        // The play icon shows only for video items, and tapping it opens the file in an external
        // viewer.
        videoView.setVisibility(photo.isVideo() ? View.VISIBLE : View.GONE);
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File file = new File(photo.getMediaUri().getPath());
                    Uri contentUri = AlbumFileUtils.getUriForFile(context, file);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setDataAndType(contentUri, "video/*");
                } else {
                    intent.setDataAndType(photo.getMediaUri(), "video/*");
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPageChanged(int position) {
        super.onPageChanged(position);
        if (items == null || items.isEmpty()) {
            return;
        }
        // Clamps the page into range, e.g. position 7 with 5 items reads item 4.
        int index = Math.max(0, Math.min(position, items.size() - 1));
        Photo data = items.get(index);
        updateToolbar(data);

        currentPhoto = data;
    }

    @Override
    public void onPhotoTap(ImageView imageView, float x, float y) {
        toggleBars();
    }

    @Override
    public void onOutsidePhotoTap(ImageView imageView) {
        toggleBars();
    }

    @Override
    protected void updateTitle(int position, int count) {
        titleView.setText(String.format("视频预览(%d/%d)", position + 1, count));
    }

    private void updateToolbar(Photo data) {
        hintView.setVisibility(View.VISIBLE);
        editView.setText("编辑");
    }

    private void toggleBars() {
        // A translation of 0 means the bar is showing: the title bar slides up by its height and
        // the bottom bar down by its height. Any other value, including one caught mid-animation,
        // slides both back to 0.
        int topTargetY = titleBar.getTranslationY() == 0 ? -titleBar.getHeight() : 0;
        titleBar.animate().translationY(topTargetY).setInterpolator(new DecelerateInterpolator()).start();

        int bottomTargetY = bottomVideoBar.getTranslationY() == 0 ? bottomVideoBar.getHeight() : 0;
        bottomVideoBar.animate().translationY(bottomTargetY).setInterpolator(new DecelerateInterpolator()).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The list is static and would outlive this instance unless cleared here; a recreated
        // instance (e.g. after rotation) still reads it, so it is kept until the screen finishes.
        if (previewList != null && isFinishing()) {
            previewList.clear();
        }
    }


    /**
     * The edited Photo takes the original's id, bucketId, size and display name, so the result
     * describes the same item. It is then returned as a one-item list under EXTRA_STREAM and the
     * screen closes.
     */
    private void returnEditedPhoto(Photo original, Photo edited) {
        edited.id = original.id;
        edited.bucketId = original.bucketId;
        edited.width = original.width;
        edited.height = original.height;
        edited.displayName = original.displayName;

        ArrayList<Photo> results = new ArrayList<>();
        results.add(edited);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, results);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
