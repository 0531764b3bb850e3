/*
 * Runs a media picker screen that shows device photos and videos in a grid, offers a sliding
 * folder list, camera capture, preview and cropping, and returns the chosen items. Static launch
 * helpers put AlbumMediaOptions into the intent. beforeInit reads those options, initView builds
 * the views and adapters, and initData creates the MediaLoader that loadAlbumData needs, so that
 * setup must happen before the storage-permission callback triggers a load. The loader reports
 * back through LoadCallback: folder lists go into folderAdapter, photo batches are appended to
 * photoAdapter, and onComplete re-sorts the "all" folder. Results leave through
 * AlbumJumpDispatcher or as setResult extras, and a local broadcast receiver lets other code add
 * selections or close the screen.
 */
package com.quarinex.album;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import broadcast.LocalBroadcastHelper;

import com.quarinex.album.external.IAlbumAdapter;
import com.quarinex.album.external.IAlbumVideoPreview;
import com.quarinex.album.model.AlbumFolder;
import com.quarinex.album.model.CameraPhoto;
import com.quarinex.album.model.FakePhoto;
import com.quarinex.album.model.Photo;
import com.quarinex.album.model.TitlePhoto;
import com.quarinex.album.utils.AlbumExecutor;
import com.quarinex.album.utils.AlbumFileUtils;
import com.quarinex.album.utils.FileUtils;
import com.quarinex.album.utils.MediaLoader;
import com.quarinex.album.utils.MediaScanner;
import com.quarinex.component.base.exts.PermissionUtils;
import com.quarinex.component.base.exts.PermissionType;
import com.quarinex.component.util.KwCommonUtils;

import gallery.adapter.FolderGridAdapter;
import gallery.adapter.PhotoGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Acts as the MediaLoader's callback, so folder and photo results arrive through the on...Loaded
 * and onComplete overrides below.
 */
public class AlbumGalleryActivity extends AlbumBaseActivity implements MediaLoader.LoadCallback {

    public static final String ACTION_PICK = "com.quarinex.ss.picture.ACTION_PICK";
    /**
     * startMultiplePick compares the action to this value ignoring case; only a match turns on
     * multi-photo selection.
     */
    public static final String ACTION_MULTIPLE_PICK = "com.quarinex.ss.picture.ACTION_MULTIPLE_PICK";
    public static final int DEFAULT_MAX_COUNT = 9;
    public static final int DEFAULT_LIMIT = 300;
    public static final int DEFAULT_MIN_COUNT = 1;
    /**
     * Both the built-in preview activity and an external IAlbumVideoPreview use this code, so
     * onActivityResult handles their results the same way.
     */
    protected static final int REQUEST_CODE_PREVIEW = 0x997;
    private static final int REQUEST_CODE_CAMERA = 0x998;
    private static final int REQUEST_CODE_CROP = 0x999;
    /**
     * Filled in beforeInit from the intent, or from createDefault when the intent has none, so
     * later code reads it without null checks.
     */
    protected AlbumMediaOptions options;
    protected PhotoGridAdapter photoAdapter;
    /**
     * Clamped in beforeInit to at least 1, so the limit check always allows at least one pick when
     * nothing is preselected.
     */
    protected int maxCount = 1;
    /**
     * Holds either a real folder id or one of the synthetic ids "all_folder" and
     * "all_video_folder" that this class builds itself.
     */
    protected String currentFolderId = "all_folder";
    /**
     * Number of Uris handed in as already selected; the title counter adds it and
     * showLimitHintIfFull subtracts it from maxCount.
     */
    protected int preselectedCount;
    private ImageView leftImage;
    private TextView titleView;
    private TextView rightTitleView;
    private RelativeLayout folderWrapper;
    private RelativeLayout folderListWrapper;
    private RelativeLayout folderButton;
    private TextView folderNameView;
    private ListView folderListView;
    private FolderGridAdapter folderAdapter;
    private MediaLoader folderLoader;
    private RecyclerView gridView;
    /**
     * Set when the camera is launched; it is saved in onSaveInstanceState and restored in onCreate
     * so the REQUEST_CODE_CAMERA result can still find the file after the activity is recreated.
     */
    private Uri cameraUri = null;
    /**
     * Both totals come from the loader callbacks; mergeVideoFolder adds them to set the count
     * shown on the "all" folder.
     */
    private int imageCount;
    private int videoCount;
    /**
     * Both are written by startCrop and read by finishWithCropped when the crop result returns.
     */
    private Uri cropUri = null;
    private String cropSourcePath = null;
    /**
     * Keeps the last synthetic video folder so that a later image-folder load can insert it again
     * through mergeVideoFolder.
     */
    private AlbumFolder currentFolder;
    /**
     * An empty or null selection shows a toast and keeps the screen open instead of returning an
     * empty result.
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ArrayList<Photo> checkList = photoAdapter.getCheckList();
            if (checkList == null || checkList.isEmpty()) {
                KwCommonUtils.showToast(context, R.string.album_no_pic_selected);
            } else {
                finishWithPhotos(checkList);
            }
        }
    };
    private View.OnClickListener folderButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleFolderList();
        }
    };
    /**
     * Closes the list first; picking the folder already shown stops there, otherwise the title,
     * selection mark and grid are reset before the new folder loads.
     */
    private AdapterView.OnItemClickListener folderItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            toggleFolderList();
            AlbumFolder folder = (AlbumFolder) parent.getAdapter().getItem(position);
            if (folder.id.equals(currentFolderId)) {
                return;
            }
            currentFolderId = folder.id;
            setTitleText(folder.name);
            folderAdapter.setSelectedFolderId(currentFolderId);
            photoAdapter.clearData();
            loadFolder(currentFolderId);
        }
    };
    /**
     * The grid's current loader task; loadFolder and onDestroy cancel it so batches from an old
     * folder do not reach photoAdapter.
     */
    private AsyncTask currentTask;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private AlbumReceiver receiver = new AlbumReceiver();

    @Deprecated
    public static void startPick(Activity activity, int requestCode, int maxImageCount, String... sources) {
        startPickWithUris(activity, requestCode, maxImageCount, null, sources);
    }

    @Deprecated
    public static void startPickWithUris(Activity activity, int requestCode, int maxImageCount,
                                         ArrayList<Uri> uris, String... sources) {
        // Passes -1 for both output sizes, so the options built in startMultiplePick never enable
        // cropping.
        startMultiplePick(activity, ACTION_MULTIPLE_PICK, -1, -1, requestCode, maxImageCount, uris, sources);
    }

    /**
     * Cropping turns on only when both outputX and outputY are positive: 300 and 300 enables it,
     * while -1 and 300 does not.
     */
    @Deprecated
    private static void startMultiplePick(Activity activity,
                                          String action,
                                          int outputX,
                                          int outputY,
                                          int requestCode,
                                          int maxImageCount,
                                          ArrayList<Uri> uris,
                                          String... sources) {
        AlbumMediaOptions options
            = new AlbumMediaOptions.AlbumMediaOptionsBuilder()
            .setSelectMultiPhoto(ACTION_MULTIPLE_PICK.equalsIgnoreCase(action))
            .setSelectMultiVideo(false)
            .selectPhotoOnly()
            .setCanCrop(outputX > 0 && outputY > 0)
            .setAspect(outputX, outputY)
            .setMaxCount(maxImageCount)
            .setMediaList(uris)
            .build();
        start(activity, options, requestCode);
    }

    @Deprecated
    public static void start(Activity activity, AlbumMediaOptions options, int requestCode) {
        launch(activity, AlbumGalleryActivity.class, options, requestCode);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP is added to the intent; a requestCode of 0 or less uses
     * startActivity, so the caller gets no onActivityResult.
     */
    @Deprecated
    public static void launch(Activity activity, Class<?> clz, AlbumMediaOptions options,
                              int requestCode) {
        Intent intent = new Intent(activity, clz);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_media_options", options);
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        // The slide-up enter animation pairs with the slide-down exit set in finish.
        activity.overridePendingTransition(R.anim.album_push_up_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated activity has a saved camera Uri; a fresh launch keeps it null.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        receiver.register();
        requestPermissionAndLoad();
    }

    @Override
    public int getLayoutId() {
        return R.layout.album_gallery;
    }

    /**
     * An options maxCount of 0 or below becomes 1; preselectedCount stays 0 when the selected list
     * is null or empty.
     */
    @Override
    public void beforeInit(Bundle bundle) {
        options = getIntent().getParcelableExtra("extra_media_options");
        if (options == null) {
            options = AlbumMediaOptions.createDefault();
        }
        maxCount = Math.max(1, options.getMaxCount());
        List<Uri> mediaListSelected = options.getMediaListSelected();
        if (mediaListSelected != null && !mediaListSelected.isEmpty()) {
            preselectedCount = mediaListSelected.size();
        }
    }

    @Override
    public void initView(View view) {
        bindTitleViews(view);
        folderWrapper = (RelativeLayout) findViewById(R.id.folderWraper);
        folderListWrapper = (RelativeLayout) findViewById(R.id.photoFolderWraper);
        folderButton = (RelativeLayout) findViewById(R.id.folder);
        folderNameView = (TextView) findViewById(R.id.folderName);
        gridView = findViewById(R.id.gridGallery);
        gridView.setLayoutManager(createLayoutManager());
        gridView.addItemDecoration(createItemDecoration());
        photoAdapter = createAdapter();
        gridView.setAdapter(photoAdapter);
        folderListView = (ListView) findViewById(R.id.photoFolderList);
        folderAdapter = new FolderGridAdapter(this);
        folderListView.setAdapter(folderAdapter);
        folderButton.setOnClickListener(folderButtonClickListener);
        folderListView.setOnItemClickListener(folderItemClickListener);
        photoAdapter.setOnPhotoListener(new PhotoGridAdapter.OnPhotoListener() {
            @Override
            public void onCameraClick() {
                if (showLimitHintIfFull()) {
                    return;
                }
                PermissionUtils.requestPermissions(
                        AlbumGalleryActivity.this,
                        new PermissionType[]{PermissionType.CAMERA},
                        false,
                        () -> {
                            // Runs only when the CAMERA permission is granted; the Uri goes to
                            // createUri together with REQUEST_CODE_CAMERA, which onActivityResult
                            // later matches, and a denial does nothing.
                            String fileName = FileUtils.generateFileName(".jpg", null);
                            String filePath = FileUtils.createFilePath(context,
                                    AlbumJumpDispatcher.getInstance().getIconDir(), fileName, true);
                            cameraUri = AlbumFileUtils.createUri(AlbumGalleryActivity.this, filePath,
                                    REQUEST_CODE_CAMERA);
                            return null;
                        },
                        (permission, showRationale) -> null
                );
            }

            @Override
            public void onSelectionChanged() {
                int selectedCount = photoAdapter.getCheckList().size();
                updateSelectedCount(selectedCount);
                // Without multi-video selection, every cell is rebound rather than only the one
                // that changed.
                if (!options.canSelectMultiVideo()) {
                    photoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPhotoClick(View v, int position) {
                AlbumGalleryActivity.this.onPhotoClick(v, position);
            }
        });
        folderListWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFolderList();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // A video-only picker has no folder bar, so the grid padding that made room for it is
        // removed.
        if (isOnlyVideoPick()) {
            folderWrapper.setVisibility(View.GONE);
            gridView.setPadding(0, 0, 0, 0);
        }
        String title = options.canSelectVideo() && options.canSelectPhoto() ? ""
                : options.canSelectVideo() ? "" : "";
        setTitleText(title);
        updateSelectedCount(0);
        photoAdapter.setMediaOptions(options);
        // Created here, after the views exist, because loader callbacks write straight into
        // folderAdapter and photoAdapter.
        folderLoader = new MediaLoader(this, this);
    }

    private void bindTitleViews(View root) {
        leftImage = findViewById(R.id.img_title_left);
        titleView = findViewById(R.id.tv_title);

        rightTitleView = findViewById(R.id.tv_title_right);
        // The back arrow closes an open folder list first; otherwise it ends with RESULT_OK and no
        // data intent.
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folderListWrapper.getVisibility() == View.VISIBLE) {
                    toggleFolderList();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        // The confirm button is shown only in multi-select mode; single pick returns as soon as an
        // item is chosen.
        if (isMultiplePick()) {
            rightTitleView.setVisibility(View.VISIBLE);
            rightTitleView.setOnClickListener(confirmClickListener);
        } else {
            rightTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * The counter is preselectedCount plus the current selection, shown against maxCount.
     */
    private void updateSelectedCount(int selectedCount) {
        String text = "" + String.format("", preselectedCount + selectedCount, maxCount);
        rightTitleView.setText(text);
    }

    private void setTitleText(String title) {
        titleView.setText(title);
        folderNameView.setText(title);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraUri != null) {
            outState.putParcelable("cameraUri", cameraUri);
        }
    }

    @Override
    protected void onDestroy() {
        receiver.unregister();
        super.onDestroy();
        folderLoader.reloadAll();
        // Cancels the in-flight grid load so no callback reaches adapters after destruction.
        if (currentTask != null && !currentTask.isCancelled()) {
            currentTask.cancel(true);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish path gets the slide-down exit animation.
        overridePendingTransition(0, R.anim.album_push_down_out);
    }

    @Override
    public void onBackPressed() {
        // While the folder list is open, back only closes the list.
        if (folderListWrapper.getVisibility() == View.VISIBLE) {
            toggleFolderList();
            return;
        }
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

    /**
     * The dispatcher gets the selection first with the options' target command; only when it
     * reports not handled does the result intent carry a Uri list under EXTRA_STREAM plus the
     * Photo list, and the screen finishes in both cases.
     */
    protected void finishWithPhotos(ArrayList<Photo> photos) {
        boolean dispatched = AlbumJumpDispatcher.getInstance()
                .dispatch(this, options.getTargetCmd(), photos);
        if (!dispatched) {
            ArrayList<Uri> uris = extractUris(photos);
            Intent data = new Intent();
            data.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            data.putParcelableArrayListExtra("data_album_media", photos);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /**
     * Same flow as finishWithPhotos, but EXTRA_STREAM holds one Uri rather than a list, so
     * receivers must read it as a single value.
     */
    private void finishWithPhoto(Photo photo) {
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo);
        boolean dispatched = AlbumJumpDispatcher.getInstance()
                .dispatch(this, options.getTargetCmd(), photos);
        if (!dispatched) {
            Intent data = new Intent();
            data.putExtra(Intent.EXTRA_STREAM, photo.getMediaUri());
            data.putParcelableArrayListExtra("data_album_media", photos);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /**
     * Null entries are skipped, so the Uri list can be shorter than the Photo list stored beside
     * it.
     */
    private ArrayList<Uri> extractUris(ArrayList<Photo> photos) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Photo photo : photos) {
            if (photo != null) {
                uris.add(photo.getMediaUri());
            }
        }
        return uris;
    }

    protected void loadFolder(String folderId) {
        if (currentTask != null && !currentTask.isCancelled()) {
            currentTask.cancel(true);
        }
        // For "all_folder", loadAllPhotos is used only when video is allowed; otherwise it loads
        // with media type 0. "all_video_folder" uses type 1, and any other id uses type 0.
        if ("all_folder".equals(folderId)) {
            if (options.canSelectVideo()) {
                currentTask = folderLoader.loadAllPhotos();
            } else {
                currentTask = folderLoader.loadFolderPhotos(folderId, 0);
            }
        } else {
            boolean isVideo = "all_video_folder".equals(folderId);
            currentTask = folderLoader.loadFolderPhotos(folderId, isVideo ? 1 : 0);
        }
    }

    /**
     * Free slots are maxCount minus preselectedCount: with max 9 and 3 preselected, a sixth
     * checked item counts as full.
     */
    public boolean showLimitHintIfFull() {
        if (photoAdapter.getCheckList().size() >= maxCount - preselectedCount) {
            String hint;
            if (options.canSelectMultiVideo() && options.canSelectMultiPhoto()) {
                hint = context.getString(R.string.album_max_pic_video_count_hint, maxCount);
            } else if (options.canSelectMultiPhoto()) {
                // With max 9 and an extra-video value of 1, the hint gets 8 and 1 as its numbers.
                if (options.getExtraVideoExceptPhoto() > 0) {
                    hint = context.getString(R.string.album_extra_video_except_photo,
                            maxCount - options.getExtraVideoExceptPhoto(),
                            options.getExtraVideoExceptPhoto());
                } else {
                    hint = context.getString(R.string.album_max_pic_count_hint, maxCount);
                }
            } else if (options.canSelectMultiVideo()) {
                hint = context.getString(R.string.album_max_video_count_hint, maxCount);
            } else if (options.canSelectVideo()) {
                hint = context.getString(R.string.album_max_video_count_hint, maxCount);
            } else {
                // This last case covers single picks that allow neither multi mode nor video, so
                // the hint says 1.
                hint = context.getString(R.string.album_max_pic_count_hint, 1);
            }
            KwCommonUtils.showToast(context, hint);
            return true;
        }
        return false;
    }

    /**
     * The wrapper's visibility is the open/closed state. Hiding fades the wrapper, slides the list
     * down by its own height and sets GONE when it ends; showing sets VISIBLE when it starts so
     * both animations can be seen.
     */
    private void toggleFolderList() {
        if (folderListWrapper.getVisibility() == View.VISIBLE) {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator appearAlpha = ObjectAnimator.ofFloat(
                    folderListWrapper, "alpha", 1f, 0f);
            ObjectAnimator updatedY = ObjectAnimator.ofFloat(
                    folderListView, "translationY", 0, folderListView.getHeight());
            set.play(updatedY).with(appearAlpha);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    folderListWrapper.setVisibility(View.GONE);
                }
            });
            set.start();
        } else {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator appearAlpha = ObjectAnimator.ofFloat(
                    folderListWrapper, "alpha", 0f, 1f);
            ObjectAnimator updatedY = ObjectAnimator.ofFloat(
                    folderListView, "translationY", folderListView.getHeight(), 0);
            set.play(appearAlpha).with(updatedY);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    folderListWrapper.setVisibility(View.VISIBLE);
                }
            });
            set.start();
        }
    }

    public boolean isMultiplePick() {
        return options.canSelectMultiPhoto() || options.canSelectMultiVideo();
    }

    public boolean isOnlyVideoPick() {
        return options.canSelectVideo() && !options.canSelectPhoto();
    }

    /**
     * Multi-select clicks open a preview of the matching items. A video cannot join a selection
     * that already has images unless multi-video is on. Single-select clicks return the item,
     * preview a lone video, or send an image through crop.
     */
    protected void onPhotoClick(View v, int position) {
        Photo photo = getPhoto(position);
        if (photo == null) {
            return;
        }
        if (isMultiplePick()) {
            if (photo.isVideo()) {
                if (options.canSelectVideo()) {
                    // Mixing is blocked when multi-video is off and either an image is checked in
                    // the grid or the options already carry selected media.
                    boolean reachedPhotoLimit = !options.canSelectMultiVideo()
                            && (photoAdapter.isPhotoSelected() || options.haveMediaSelected());
                    if (reachedPhotoLimit) {
                        KwCommonUtils.showToast(context, "不能同时选择图片和视频");
                    } else {
                        if (options.canSelectMultiVideo()) {
                            ArrayList<Photo> allPhotos = new ArrayList<>();
                            // Type 3 previews every real item, and the returned index points at
                            // the clicked one inside that filtered list.
                            int index = collectPhotosOfType(3, position, allPhotos);
                            AlbumGalleryPreviewActivity.startForResult(
                                    this, index, allPhotos, preselectedCount, maxCount,
                                    photoAdapter.getCheckList(), REQUEST_CODE_PREVIEW);
                        } else {
                            ArrayList<Photo> tempList = new ArrayList<>();
                            int index = collectPhotosOfType(1, position, tempList);
                            previewPhotos(index, tempList);
                        }
                    }
                } else {
                    KwCommonUtils.showToast(context, "不能选择视频");
                }
            } else {
                ArrayList<Photo> previewList = new ArrayList<>();
                // With multi-video on, images preview alongside videos (type 3); otherwise only
                // images are collected (type 2).
                int previewType = options.canSelectVideo() && options.canSelectMultiVideo()
                        ? 3
                        : 2;
                int index = collectPhotosOfType(previewType, position, previewList);
                AlbumGalleryPreviewActivity.startForResult(this, index, previewList, preselectedCount,
                        maxCount, photoAdapter.getCheckList(), REQUEST_CODE_PREVIEW);
            }
        } else {
            if (photo.isVideo()) {
                if (options.isSkipVideoPreview()) {
                    pickVideoDirectly(photo);
                } else {
                    ArrayList<Photo> previewList = new ArrayList<>();
                    previewList.add(photo);
                    previewPhotos(position, previewList);
                }
            } else {
                cropOrPick(photo);
            }
        }
    }

    // type：1 仅视频，2 仅图片，3 全部；返回 position 在筛选后列表中的下标
    protected int collectPhotosOfType(int type, int position, ArrayList<Photo> photos) {
        // A null list returns the position unchanged.
        if (photos == null) {
            return position;
        }
        ArrayList<Photo> allPhotos = photoAdapter.getDatas();
        int index = position;
        int size = allPhotos.size();
        // Example: items [camera tile, imgA, video, imgB], position 3, type 2. The camera tile and
        // the video come before the position and do not match, so the index drops from 3 to 1, and
        // the list [imgA, imgB] has imgB at index 1.
        for (int i = 0; i < size; i++) {
            Photo item = allPhotos.get(i);
            boolean matchVideo = type == 1 && item.isVideo();
            boolean matchImage = type == 2 && !item.isVideo();
            boolean matchAll = type == 3;
            if (isRealPhoto(item) && (matchVideo || matchImage || matchAll)) {
                photos.add(item);
            } else if (i < position) {
                index--;
            }
        }
        return index;
    }

    /**
     * Instances of CameraPhoto, TitlePhoto and FakePhoto are never passed to previews or counted
     * in filtered indexes.
     */
    private boolean isRealPhoto(Photo photo) {
        if (photo instanceof CameraPhoto) return false;
        if (photo instanceof TitlePhoto) return false;
        if (photo instanceof FakePhoto) return false;
        return true;
    }

    /**
     * Returns null instead of throwing when the position is out of range or the data is missing;
     * onPhotoClick ignores null.
     */
    protected Photo getPhoto(int position) {
        Photo photo = null;
        try {
            photo = photoAdapter.getDatas().get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result counts only if it is OK and the file exists with a non-zero length; in
        // multi-select the new photo is checked and placed in the grid, while single pick sends it
        // through crop or returns it.
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode != RESULT_OK) {
                return;
            }
            if (cameraUri != null) {
                String filePath = cameraUri.getPath();
                File imgFile = new File(filePath);
                if (imgFile.exists() && imgFile.length() > 0) {
                    scanNewFile(filePath);
                    Photo photo = new Photo(null, filePath, cameraUri, 0);
                    if (isMultiplePick()) {
                        insertCameraPhoto(photo);
                        int selectedCount = photoAdapter.getCheckList().size();
                        updateSelectedCount(selectedCount);
                    } else {
                        cropOrPick(photo);
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_CROP) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // cropUri is the output location that startCrop recorded before the crop screen ran.
            finishWithCropped(cropUri);
        } else if (requestCode == REQUEST_CODE_PREVIEW) {
            // Preview results carry Photo objects under EXTRA_STREAM. OK returns them at once,
            // while a cancel keeps them as the grid's new selection.
            if (data == null) {
                return;
            }
            ArrayList<Photo> checkList =
                    data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (resultCode == RESULT_OK) {
                finishWithPhotos(checkList);
            } else if (resultCode == RESULT_CANCELED) {
                photoAdapter.setCheckList(checkList);
                updateSelectedCount(checkList.size());
            }
        }
    }

    /**
     * Puts a synthetic "all_folder" first, using the first folder's cover, or zero count and empty
     * covers when there are no folders. It then restores any earlier video folder and, when video
     * is allowed, asks for video folders (media type 1).
     */
    @Override
    public void onImageFoldersLoaded(ArrayList<AlbumFolder> folders, int imageCount) {
        this.imageCount = imageCount;
        String allName = options.canSelectVideo() ? "" : "";
        if (folders.size() > 0) {
            AlbumFolder folder = new AlbumFolder("all_folder", allName,
                    imageCount, folders.get(0).coverPath, folders.get(0).coverUri);
            folder.mediaType = 0;
            folders.add(0, folder);
        } else {
            AlbumFolder folder = new AlbumFolder("all_folder", allName,
                    0, "", "");
            folder.mediaType = 0;
            folders.add(0, folder);
        }
        mergeVideoFolder(folders, currentFolder);
        folderAdapter.setData(folders);
        if (options.canSelectVideo()) {
            folderLoader.loadMedia(1);
        }
    }

    /**
     * Does nothing when no videos exist (first folder count 0) or when the image folder list has
     * not arrived yet.
     */
    @Override
    public void onVideoFoldersLoaded(ArrayList<AlbumFolder> folders, int videoCount) {
        this.videoCount = videoCount;
        if (folders == null || folders.size() == 0 || folders.get(0).count == 0) {
            return;
        }

        ArrayList<AlbumFolder> allFolders = folderAdapter.getData();
        if (allFolders == null) {
            return;
        }

        AlbumFolder videoFolder;
        if (folders.size() > 0) {
            // The synthetic video folder takes the first entry's cover and is merged into the list
            // already held by folderAdapter.
            videoFolder = new AlbumFolder("all_video_folder", "", videoCount,
                    folders.get(0).coverPath, folders.get(0).coverUri);
            videoFolder.mediaType = 1;
            folders.add(0, videoFolder);
        } else {
            videoFolder = new AlbumFolder("all_video_folder", "", 0, "", "");
            videoFolder.mediaType = 1;
            folders.add(0, videoFolder);
        }
        mergeVideoFolder(allFolders, videoFolder);
        folderAdapter.notifyDataSetChanged();
        // Remembered so the next onImageFoldersLoaded can insert it into a fresh list.
        currentFolder = videoFolder;
    }

    /**
     * Batches are appended, so the grid fills in as the loader reports.
     */
    @Override
    public void onPhotosLoaded(ArrayList<Photo> photos) {
        if (photoAdapter != null) {
            photoAdapter.addData(photos);
        }
    }

    /**
     * Only the "all" folder is re-sorted by date after loading; the sort itself runs on the UI
     * thread through runOnUiThread.
     */
    @Override
    public void onComplete() {
        if (!"all_folder".equals(currentFolderId) || photoAdapter == null) {
            return;
        }
        AlbumExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (photoAdapter != null) {
                            PhotoGridAdapter.sortByDate((List) photoAdapter.getDatas());
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * With two or more entries it sets the "all" count to imageCount plus videoCount and puts the
     * video folder at index 1, replacing an existing one: [all, Camera] becomes [all, video,
     * Camera], while [all, oldVideo, Camera] keeps its length. With fewer entries it is appended.
     */
    private void mergeVideoFolder(ArrayList<AlbumFolder> folders, AlbumFolder videoFolder) {
        if (videoFolder == null) {
            return;
        }
        if (folders != null && folders.size() >= 2) {
            AlbumFolder allFolder = folders.get(0);
            if (allFolder != null) {
                allFolder.count = imageCount + videoCount;
            }
            AlbumFolder first = folders.get(1);
            if ("all_video_folder".equals(first.id)) {
                folders.set(1, videoFolder);
            } else {
                folders.add(1, videoFolder);
            }
        } else {
            folders.add(videoFolder);
        }
    }

    private void scanNewFile(String path) {
        File albumDir = FileUtils.getAlbumDir(context, null, true);
        if (albumDir != null) {
            // Removing a .nomedia file from the album directory lets the Android media scanner
            // index the new photo there.
            File newFile = new File(albumDir.getAbsolutePath() + "/.nomedia");
            if (newFile.exists()) {
                newFile.delete();
            }
        }
        MediaScanner scanner = new MediaScanner(context.getApplicationContext());
        scanner.scanFiles(new String[]{path}, null);
    }

    /**
     * Records the source path for finishWithCropped and keeps the Uri that AlbumFileUtils returns
     * as the output read on REQUEST_CODE_CROP.
     */
    private void startCrop(Uri originalUri, int outputX, int outputY, int requestCode) {
        String sourcePath = originalUri != null ? originalUri.getPath() : null;
        String outputPath = getCropOutputPath();
        cropSourcePath = sourcePath;
        cropUri = AlbumFileUtils.createCropUri(this, sourcePath, outputPath,
                options.getAspectX(), options.getAspectY(), outputX, outputY, requestCode);
    }

    public String getCropOutputPath() {
        // A new file name is generated on each call, so every crop writes to its own file.
        String fileName = FileUtils.generateFileName(".jpg", "");
        return FileUtils.createFilePath(context,
                AlbumJumpDispatcher.getInstance().getIconDir(), fileName);
    }

    private void finishWithCropped(Uri uri) {
        // The returned photo has only the cropped Uri and the pre-crop source path.
        Photo photo = new Photo(null, null, uri, 0);
        photo.sourcePath = cropSourcePath;
        finishWithPhoto(photo);
    }

    private void pickVideoDirectly(Photo photo) {
        finishWithPhoto(photo);
    }

    /**
     * Returns true when a crop was started and false when the photo was returned directly. Without
     * fixed output sizes, width is the screen width and height follows the aspect: 1080 wide at
     * 4:3 gives 1080*3/4 = 810.
     */
    protected boolean cropOrPick(Photo photo) {
        int aspectX = options.getAspectX();
        int aspectY = options.getAspectY();
        if (!options.canCrop()) {
            finishWithPhoto(photo);
            return false;
        }
        int outputX = options.getOutputX();
        int outputY = options.getOutputY();
        if (outputX > 0 && outputY > 0) {
            startCrop(photo.getMediaUri(), outputX, outputY, REQUEST_CODE_CROP);
        } else {
            int size = getResources().getDisplayMetrics().widthPixels;
            outputY = aspectX == aspectY ? size : (int) (1f * size * aspectY / aspectX);
            startCrop(photo.getMediaUri(), size, outputY, REQUEST_CODE_CROP);
        }
        return true;
    }

    public boolean isShowCamera() {
        // The camera tile is hidden while the video folder is shown.
        return options.isShowCamera() && !"all_video_folder".equals(currentFolderId);
    }

    protected void insertCameraPhoto(Photo photo) {
        // The photo is checked before any grid lookup, so it stays selected even when no camera
        // tile is found and nothing is inserted.
        photoAdapter.addChecked(photo);
        ArrayList<Photo> datas = photoAdapter.getDatas();
        if (datas == null) {
            return;
        }
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            Photo item = datas.get(i);
            if (item instanceof CameraPhoto) {
                // Placing it right after the camera tile puts the new shot at the front of the
                // grid.
                datas.add(i + 1, photo);
                photoAdapter.notifyItemInserted(i + 1);
                return;
            }
        }
    }

    /**
     * The decoration and the layout manager both read getSpanCount, so an override changes columns
     * and spacing together.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemSpacingDecoration(getSpanCount(), getResources().getDimensionPixelSize(R.dimen.album_gallery_space), true);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, getSpanCount());
    }

    protected int getSpanCount() {
        return 3;
    }

    /**
     * An IAlbumAdapter in the options may supply the adapter; if it is absent or returns null, the
     * default PhotoGridAdapter is used.
     */
    protected PhotoGridAdapter createAdapter() {
        IAlbumAdapter albumAdapter = options.getAlbumAdapter();
        PhotoGridAdapter photoAdapter = albumAdapter != null ? albumAdapter.createAdapter(this) : null;
        if (photoAdapter == null) {
            photoAdapter = new PhotoGridAdapter(this);
        }
        return photoAdapter;
    }

    /**
     * An external video preview takes over when one is set. The built-in preview gets a limit of 1
     * and a preselected count capped at 1: 3 preselected becomes 1, and 0 stays 0.
     */
    public void previewPhotos(int position, ArrayList<Photo> photos) {
        int shownCount = Math.max(0, preselectedCount);
        int cappedPreselected = Math.min(1, shownCount);
        IAlbumVideoPreview videoPreview = options.getVideoPreview();
        if (videoPreview != null) {
            videoPreview.previewVideo(this, position, photos,
                    options.getCropVideoDuration(), options.isCropVideoBackground(), REQUEST_CODE_PREVIEW);
        } else {
            AlbumGalleryPreviewActivity.startForResult(this, position, photos, cappedPreselected,
                    1, photoAdapter.getCheckList(), REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * Called by AlbumReceiver for each item it applies, after toggleSelection.
     */
    protected void onPhotoAdded(Photo camera) {
        // 供子类扩展：图片加入选择后的回调
    }

    /**
     * Both the granted and the denied callback end in loadAlbumData, so the screen tries to load
     * in either case.
     */
    protected void requestPermissionAndLoad() {
        PermissionUtils.requestPermissions(
                this,
                new PermissionType[]{PermissionType.EXTERNAL_STORAGE},
                false,
                () -> {
                    loadAlbumData();
                    return null;
                },
                (permission, showRationale) -> loadFoldersAfterPermission(false)
        );
    }

    private Unit loadFoldersAfterPermission(Boolean granted) {
        loadAlbumData();
        return null;
    }

    private void loadAlbumData() {
        // A video-only picker loads the video folder straight into the grid and never asks for the
        // folder list; other modes load the grid and the image folder list, which then chains to
        // video folders.
        if (isOnlyVideoPick()) {
            folderLoader.loadFolderPhotos("all_video_folder", 1);
        } else {
            loadFolder(currentFolderId);
            folderLoader.loadMedia(0);
        }
    }

    /**
     * A null photo sends nothing; otherwise it goes to AlbumReceiver through LocalBroadcastHelper
     * under "album_check_pic_photo".
     */
    public static void broadcastPhoto(Context context, Photo photo) {
        if (photo != null) {
            ArrayList<Photo> photos = new ArrayList<Photo>();
            photos.add(photo);
            Intent intent = new Intent(AlbumReceiver.ACTION_ALBUM_DATA);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("album_check_pic_photo", photos);
            intent.putExtra("album_data", bundle);
            LocalBroadcastHelper.getInstance(context).sendBroadcast(intent);
        }
    }

    public static void broadcastUris(Context context, ArrayList<Uri> uris, boolean finish) {
        // A null or empty list sends nothing.
        if (uris != null && !uris.isEmpty()) {
            Intent intent = new Intent(AlbumReceiver.ACTION_ALBUM_DATA);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("album_check_pic", uris);
            intent.putExtra("album_data", bundle);
            LocalBroadcastHelper.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * The receiver checks the close flag before anything else in the bundle.
     */
    public static void broadcastClose(Context context) {
        Intent intent = new Intent(AlbumReceiver.ACTION_ALBUM_DATA);
        Bundle bundle = new Bundle();
        bundle.putBoolean("close_album", true);
        intent.putExtra("album_data", bundle);
        LocalBroadcastHelper.getInstance(context).sendBroadcast(intent);
    }

    /**
     * As an inner class it finishes and updates the activity that created it.
     */
    public class AlbumReceiver extends BroadcastReceiver {

        public static final String ACTION_ALBUM_DATA = "com.quarinex.ss.ui.bbs.activity.action.ALBUM_DATA";
        private IntentFilter intentFilter;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ACTION_ALBUM_DATA.equals(intent.getAction())) {
                return;
            }
            Bundle bundle = intent.getBundleExtra("album_data");
            // A close request ends the screen and skips any selection data in the same bundle.
            if (bundle.getBoolean("close_album")) {
                AlbumGalleryActivity.this.finish();
                return;
            }
            ArrayList<Uri> uris = bundle.getParcelableArrayList("album_check_pic");
            if (uris != null && !uris.isEmpty()) {
                for (Uri uri : uris) {
                    // Each Uri is wrapped in a new Photo before it goes to toggleSelection.
                    Photo photo = new Photo();
                    photo.setMediaUri(uri);
                    photoAdapter.toggleSelection(null, photo);
                    onPhotoAdded(photo);
                }
                // One full rebind and one counter update after the loop, not one per item.
                photoAdapter.notifyDataSetChanged();
                int selectedCount = photoAdapter.getCheckList().size();
                updateSelectedCount(selectedCount);
            }

            ArrayList<Photo> photos = bundle.getParcelableArrayList("album_check_pic_photo");
            if (photos != null && !photos.isEmpty()) {
                for (Photo photo : photos) {
                    photoAdapter.toggleSelection(null, photo);
                    onPhotoAdded(photo);
                }
                photoAdapter.notifyDataSetChanged();
                int selectedCount = photoAdapter.getCheckList().size();
                updateSelectedCount(selectedCount);
            }
        }

        /**
         * Registration goes through LocalBroadcastHelper, so only broadcasts sent through the same
         * helper, as the static methods above do, reach this receiver.
         */
        public void register() {
            intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_ALBUM_DATA);
            LocalBroadcastHelper.getInstance(AlbumGalleryActivity.this).registerReceiver(this, intentFilter);
        }

        public void unregister() {
            LocalBroadcastHelper.getInstance(AlbumGalleryActivity.this).unregisterReceiver(this);
        }
    }

}
