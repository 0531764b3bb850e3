/*
 * Full-screen pager that previews album items and lets the user check or uncheck them up to a
 * limit. startForResult fills two static lists before launching: the items to page through and the
 * items already checked. The pager reads the first list through getItems, and initData copies the
 * second into checkedPhotos or restores it from saved state. Each check toggle updates the check
 * button, broadcasts the photo through AlbumGalleryActivity and refreshes the confirm button's
 * count. Confirm returns RESULT_OK, while back and onComplete return RESULT_CANCELED, and both
 * send the checked list in EXTRA_STREAM.
 */
package com.quarinex.album;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.quarinex.album.model.Photo;
import com.quarinex.album.utils.AlbumFileUtils;
import com.quarinex.album.utils.AlbumViewUtils;
import com.quarinex.component.glide.GlideImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 */
public class AlbumGalleryPreviewActivity extends ImagePreviewActivity<Photo> {

    /**
     * Static lists pass the photos from startForResult to the new instance without parcelling
     * them. photos is cleared in onDestroy once the screen finishes (a recreated instance reads it
     * again), and pendingPhotos is emptied once it has been copied.
     */
    private static List<Photo> photos = new ArrayList<>();
    private static List<Photo> pendingPhotos = new ArrayList<>();
    /**
     * Upper limit on rawCount plus checkedPhotos.size(); it is 9 when the extra is missing.
     */
    private int maxCount;
    /**
     * Count supplied by the caller and added to the local checks in getSelectedCount; it is 9 when
     * the extra is missing.
     */
    private int rawCount;
    private TextView confirmButton;
    private View bottomBar;
    /**
     * Items checked on this screen, kept across recreation through onSaveInstanceState.
     */
    private ArrayList<Photo> checkedPhotos = new ArrayList<>();

    public static void startForResult(Activity activity, int position, ArrayList<Photo> photos, int rawCount, int maxCount, ArrayList<Photo> checkedMedia, int requestCode) {
        // Both static lists are cleared first so that items from an earlier launch are not carried
        // over; a null argument leaves its list empty.
        AlbumGalleryPreviewActivity.photos.clear();
        AlbumGalleryPreviewActivity.pendingPhotos.clear();
        if (photos != null) {
            AlbumGalleryPreviewActivity.photos.addAll(photos);
        }
        if (checkedMedia != null) {
            AlbumGalleryPreviewActivity.pendingPhotos.addAll(checkedMedia);
        }
        Intent intent = new Intent(activity, AlbumGalleryPreviewActivity.class);
        intent.putExtra("index", position);
        intent.putExtra("rawCount", rawCount);
        intent.putExtra("maxCount", maxCount);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        bottomBar = findViewById(R.id.bottom);
        confirmButton = (TextView) findViewById(R.id.finish);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(false);
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        maxCount = getIntent().getIntExtra("maxCount", 9);
        rawCount = getIntent().getIntExtra("rawCount", 9);

        // This local variable shadows the static list. It refers to the static list unless saved
        // state supplies the checks.
        List<Photo> pendingPhotos = AlbumGalleryPreviewActivity.pendingPhotos;
        if (savedInstanceState != null) {
            // A recreated instance (e.g. after rotation) keeps the checks made before.
            pendingPhotos = savedInstanceState.getParcelableArrayList("checked_photos");
        }
        if (pendingPhotos != null) {
            checkedPhotos.addAll(pendingPhotos);
            // The static list is emptied even when the restored list was used instead.
            AlbumGalleryPreviewActivity.pendingPhotos.clear();
        }

        // Syncs the check button with the starting page; currentIndex is held by the base class.
        onPageChanged(currentIndex);
        updateConfirmButton();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        int action = event.getAction();
        // Back on key-down returns the checked list with RESULT_CANCELED and consumes the event,
        // so the default back handling never runs.
        if ((code == KeyEvent.KEYCODE_BACK) && (action == KeyEvent.ACTION_DOWN)) {
            returnResult(true);
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected List<Photo> getItems() {
        return photos;
    }

    @Override
    protected void onBindImage(View view, Bundle arguments, int position) {
        final Photo photo = items.get(position);
        PhotoView ivImage = (PhotoView) view.findViewById(R.id.iv_image);
        ImageView imgVideo = (ImageView) view.findViewById(R.id.img_video);

        Uri thumbUri = photo.getMediaUri();
        GlideImageLoader.INSTANCE.loadImage(context, thumbUri != null ? thumbUri.toString() : "", ivImage, 0, 0, 0, R.color.album_F9F9F9);
        ivImage.setOnPhotoTapListener(this);
        ivImage.setOnOutsidePhotoTapListener(this);
        imgVideo.setVisibility(photo.isVideo() ? View.VISIBLE : View.GONE);
        imgVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // From API 24 the file path goes through AlbumFileUtils.getUriForFile with read
                // and write grants, because the platform rejects plain file URIs passed to other
                // apps there.
                if (Build.VERSION.SDK_INT >= 24) {
                    File file = new File(photo.getMediaUri().getPath());
                    Uri uri = AlbumFileUtils.getUriForFile(context, file);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setDataAndType(uri, "video/*");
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
        updateCheckState(position);
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        toggleBars();
    }

    @Override
    public void onOutsidePhotoTap(ImageView imageView) {
        toggleBars();
    }

    private void toggleBars() {
        // Each bar slides out by its own height when it is at rest (translation 0) and returns to
        // 0 otherwise; a 120px title bar moves to -120 and back on the next tap.
        int titleValue = titleBar.getTranslationY() == 0 ? -titleBar.getHeight() : 0;
        titleBar.animate().translationY(titleValue).setInterpolator(new DecelerateInterpolator()).start();
        int bottomValue = bottomBar.getTranslationY() == 0 ? bottomBar.getHeight() : 0;
        bottomBar.animate().translationY(bottomValue).setInterpolator(new DecelerateInterpolator()).start();
    }

    @Override
    public void beforeInit(Bundle savedInstanceState) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("checked_photos", checkedPhotos);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a finishing instance clears the shared list; an instance recreated after a
        // configuration change still reads it.
        if (photos != null && isFinishing()) {
            photos.clear();
        }
    }

    private void toggleSelection(int position) {
        // The position is clamped into 0..size-1. With maxCount 9, rawCount 3 and 6 checked, the
        // count of 9 blocks a new check, but unchecking still works.
        int itemIndex = Math.max(0, Math.min(position, items.size() - 1));
        Photo photo = items.get(itemIndex);
        if (checkedPhotos.contains(photo)) {
            checkedPhotos.remove(photo);
            checkButton.setSelected(false);
        } else {
            if(getSelectedCount() >= maxCount) {
                return;
            }
            checkedPhotos.add(photo);
            checkButton.setSelected(true);
        }
    }

    /**
     * Broadcasts the photo at the clamped position whether it was just checked or unchecked.
     */
    public void openGallery(int position) {
        int itemIndex = Math.max(0, Math.min(position, items.size() - 1));
        Photo photo = items.get(itemIndex);
        AlbumGalleryActivity.broadcastPhoto(context, photo);
    }

    private void updateConfirmButton() {
        int count = getSelectedCount();
        if (count > 0) {
            // With rawCount 2, one checked and maxCount 9, the label reads "确定 3/9"; a count of 0
            // greys out and disables the button.
            String btnStr = String.format("确定 %s/%s", count, maxCount);
            AlbumViewUtils.setBackgroundFromAttr(this, confirmButton, R.attr.kw_album_confirm_btn_bg);
            confirmButton.setEnabled(true);
            confirmButton.setText(btnStr);
        } else {
            confirmButton.setBackgroundResource(R.drawable.album_ok_gray_btn);
            confirmButton.setEnabled(false);
            confirmButton.setText("确定");
        }
    }

    private void updateCheckState(int position) {
        // An empty list leaves the check button unchanged, and a position past the end is pulled
        // back to the last item.
        if (items.size() == 0) {
            return;
        }
        if (position > items.size() - 1) {
            position = items.size() - 1;
        }
        Photo photo = items.get(position);
        if (checkedPhotos.contains(photo)) {
            checkButton.setSelected(true);
        } else {
            checkButton.setSelected(false);
        }
    }

    @Override
    protected void onComplete() {
        returnResult(true);
        finish();
    }

    @Override
    protected void onCheckClick() {
        // The order is toggle, broadcast, then refresh the count, so the label reflects the toggle
        // that was just made.
        int position = viewPager.getCurrentItem();
        toggleSelection(position);
        openGallery(position);
        updateConfirmButton();
    }

    private void returnResult(boolean canceled) {
        Intent i = new Intent();
        // The checked list is attached for both result codes, so a cancelled result still carries
        // the current checks.
        i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, checkedPhotos);
        setResult(canceled ? RESULT_CANCELED : RESULT_OK, i);
    }

    private int getSelectedCount() {
        // The limit check in toggleSelection counts the caller's rawCount together with the local
        // checks.
        return rawCount + checkedPhotos.size();
    }
}
