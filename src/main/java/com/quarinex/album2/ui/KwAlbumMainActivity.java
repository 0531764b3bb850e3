/*
 * Runs the media picker screen. It reads its settings from the shared SelectionSpec, loads albums
 * through AlbumCollection, shows the chosen album in a MediaSelectionFragment that other methods
 * look up by its class-name tag, and records picks in a SelectedItemCollection that reports back
 * through onUpdate. Request codes tie the screen to the screens it starts: preview is 23, camera
 * is 24 and crop is 26. Results leave either as an Intent of URIs and paths plus the spec's
 * callbacks or, in publish mode, through MediaSelectionManager and an opened route. In
 * smart-recognize mode the next button and item clicks work only while the AlbumBabyRecognizeView
 * is paused.
 */
package com.quarinex.album2.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarinex.album2.R;
import com.quarinex.album2.internal.entity.Album;
import com.quarinex.album2.internal.entity.MediaItem;
import com.quarinex.album2.internal.entity.SelectionSpec;
import com.quarinex.album2.internal.entity.MediaSelectionManager;
import com.quarinex.album2.internal.model.AlbumCollection;
import com.quarinex.album2.internal.model.SelectedItemCollection;
import com.quarinex.album2.internal.ui.MediaSelectionFragment;
import com.quarinex.album2.internal.ui.preview.AlbumSelectPreviewActivity;
import com.quarinex.album2.internal.ui.widget.AlbumBabyRecognizeView;
import com.quarinex.album2.internal.ui.widget.AlbumListPopWindow;
import com.quarinex.album2.internal.ui.widget.SwitchButton;
import com.quarinex.album2.internal.ui.widget.MediaQualityPopWindow;
import com.quarinex.album2.internal.utils.CaptureHelper;
import com.quarinex.album.utils.MediaScanner;
import com.quarinex.album2.internal.utils.AlbumMediaUtils;
import com.quarinex.album2.internal.utils.AlbumTrackerUtils;
import com.quarinex.album2.internal.utils.PathUtils;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.component.util.NetworkUtils;

import cache2.ConfigManager;

import app.album.listener.OnSelectedListener;

import event.AlbumEditDeleteEvent;
import event.AlbumSelectCloseEvent;

import com.quarinex.album2.internal.ui.listener.CheckStateListener;
import com.quarinex.album2.internal.ui.listener.OnMediaClickListener;
import com.quarinex.album2.internal.ui.listener.OnMediaRecognizeListener;
import com.quarinex.album2.internal.ui.listener.OnPhotoCapture;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "", d2 = {"Lcom/quarinex/album2/ui/KwAlbumMainActivity;", "Lcom/quarinex/component/base/KidBaseActivity;", "Lcom/quarinex/album2/internal/model/AlbumCollection$AlbumCallbacks;", "Lcom/quarinex/album2/internal/ui/MediaSelectionFragment$SelectionProvider;", "Lcom/quarinex/album2/internal/ui/listener/CheckStateListener;", "Lcom/quarinex/album2/internal/ui/listener/OnMediaClickListener;", "Lcom/quarinex/album2/internal/ui/listener/OnPhotoCapture;", "Lcom/quarinex/album2/internal/ui/listener/OnMediaRecognizeListener;", "()V", "albumCollection", "Lcom/quarinex/album2/internal/model/AlbumCollection;", "albumList", "", "Lcom/quarinex/album2/internal/entity/Album;", "albumPopWindow", "Lcom/quarinex/album2/internal/ui/widget/AlbumListPopWindow;", "container", "Landroid/view/View;", "emptyTitle", "Landroid/widget/TextView;", "emptyView", "imageCropPath", "", "ivTitleSelect", "Landroid/widget/ImageView;", "mediaStoreCompat", "Lcom/quarinex/album2/internal/utils/MediaStoreCompat;", "qualityPopWindow", "Lcom/quarinex/album2/internal/ui/widget/MediaQualityPopWindow;", "recognizeView", "Lcom/quarinex/album2/internal/ui/widget/AlbumBabyRecognizeView;", "selectedCollection", "Lcom/quarinex/album2/internal/model/SelectedItemCollection;", "selectionSpec", "Lcom/quarinex/album2/internal/entity/SelectionSpec;", "getSelectionSpec", "()Lcom/quarinex/album2/internal/entity/SelectionSpec;", "selectionSpec$delegate", "Lkotlin/Lazy;", "tvMediaQuality", "tvRecognizeTitle", "tvSelectNext", "tvTitleSelect", "viewBottom", "viewTitle", "viewTitleSelect", "backBindData", "", "selectMediaList", "Lcom/quarinex/album2/internal/entity/MediaItem;", "backBuildIntent", "Landroid/content/Intent;", "selectUri", "Ljava/util/ArrayList;", "Landroid/net/Uri;", "Lkotlin/collections/ArrayList;", "selectPath", "backWithData", "canMediaClick", "", "capture", "clickSelectNext", "handleAlbumList", "cursor", "Landroid/database/Cursor;", "initData", "initListener", "initState", "initView", "loadAlbums", "savedInstanceState", "Landroid/os/Bundle;", "onActivityResult", "requestCode", "", "resultCode", "data", "onAlbumItemSelected", "position", "onAlbumLoad", "onAlbumReset", "onAlbumSelected", "album", "onBackPressed", "onCreate", "onDestroy", "onEventMainThread", "event", "Lcom/quarinex/album2/internal/event/AlbumEditDeleteEvent;", "Lcom/quarinex/album2/internal/event/AlbumSelectCloseEvent;", "onMediaClick", "item", "adapterPosition", "onMediaSelect", "index", "remove", "onRecognizePause", "recognize", "onRecognizeProgress", "count", "recognizeCount", "end", "onRecognizeUpdate", "onSaveInstanceState", "outState", "onUpdate", "pauseRecognize", "pause", "provideSelectedItemCollection", "recognizePaused", "selectAlbum", "selectMediaQuality", "updateBottomToolbar", "updateBottomToolbarInner", "updateToolbarByRecognize", "kwalbum_release"}, xi = 48)
public final class KwAlbumMainActivity extends KidBaseActivity implements AlbumCollection.AlbumCallbacks, MediaSelectionFragment.SelectionProvider, CheckStateListener, OnMediaClickListener, OnMediaRecognizeListener, OnPhotoCapture {
    // Created only when the spec enables capture; otherwise it stays null, and capture and the
    // camera result do nothing with it.
    private CaptureHelper captureHelper;
    private View viewTitleSelect;
    private TextView tvTitleSelect;
    private ImageView ivTitleSelect;
    private TextView tvRecognizeTitle;
    private View viewTitle;
    private View container;
    private View emptyView;
    private TextView emptyTitle;
    private TextView tvMediaQuality;
    private TextView tvSelectNext;
    private View viewBottom;
    private AlbumBabyRecognizeView recognizeView;
    // Output file chosen by cropImage in clickSelectNext; onActivityResult reads it back for
    // request 26.
    private String imageCropPath;
    // Non-null exactly while the album list popup is open; the title click uses this to toggle the
    // popup open or closed.
    private AlbumListPopWindow albumPopWindow;
    // Non-null while the quality popup is open, so that a second tap on the quality label
    // dismisses it instead of opening another.
    private MediaQualityPopWindow qualityPopWindow;
    private final AlbumCollection albumCollection = new AlbumCollection();
    // Built with this activity as its listener, so selection changes arrive in onUpdate.
    private final SelectedItemCollection selectedCollection = new SelectedItemCollection(this);
    private final Lazy selectionSpec$delegate = LazyKt.lazy(() -> SelectionSpec.getInstance());
    // Filled from the album cursor by handleAlbumList; the album popup shows it and
    // onAlbumItemSelected indexes into it.
    private final List<Album> albumList = new ArrayList<>();

    private final SelectionSpec getSelectionSpec() {
        return (SelectionSpec) this.selectionSpec$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without an initialised spec there is nothing to configure the picker, so the screen
        // cancels before it registers for events or inflates views.
        if (!getSelectionSpec().getHasInited()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        EventBusHelper.register(this);
        setContentView(R.layout.album_activity_main);
        // Runs before initView because it may throw when capture has no strategy; loadAlbums comes
        // last because its callbacks update views that initView looks up.
        initOrientationAndCapture();
        initView();
        initListener();
        loadAlbums(bundle);
        AlbumTrackerUtils.INSTANCE.reportPageEvent("");
    }

    // Adds each MediaItem passed in the launching intent under extra_album_media_selected to the
    // selection; a missing intent or extra adds nothing.
    private final void restoreSelectedItems() {
        Intent intent = getIntent();
        ArrayList parcelableArrayListExtra = intent == null ? null : intent.getParcelableArrayListExtra("extra_album_media_selected");
        if (parcelableArrayListExtra != null) {
            Iterator it = parcelableArrayListExtra.iterator();
            while (it.hasNext()) {
                MediaItem mediaItem = (MediaItem) it.next();
                SelectedItemCollection selectedItemCollection = this.selectedCollection;
                selectedItemCollection.add(mediaItem);
            }
        }
    }

    private final void initOrientationAndCapture() {
        // The orientation is applied only when the spec locks it, so unlocked pickers keep the
        // platform default.
        if (getSelectionSpec().isOrientationLocked()) {
            setRequestedOrientation(getSelectionSpec().getOrientation());
        }
        if (getSelectionSpec().getCapture()) {
            this.captureHelper = new CaptureHelper(this);
            // Enabling capture without a CaptureStrategy is a setup error and stops onCreate with
            // a RuntimeException.
            if (getSelectionSpec().getCaptureStrategy() == null) {
                throw new RuntimeException("Don't forget to set CaptureStrategy.");
            }
            CaptureHelper helper = this.captureHelper;
            if (helper != null) {
                helper.setCaptureStrategy(getSelectionSpec().getCaptureStrategy());
            }
        }
    }

    private final void initView() {
        this.viewTitleSelect = findViewById(R.id.view_title_select);
        this.tvTitleSelect = (TextView) findViewById(R.id.tv_title_select);
        this.ivTitleSelect = (ImageView) findViewById(R.id.iv_title_select);
        this.tvRecognizeTitle = (TextView) findViewById(R.id.tv_smart_recognize);
        this.recognizeView = (AlbumBabyRecognizeView) findViewById(R.id.recognize_view);
        this.viewTitle = findViewById(R.id.title_view);
        this.viewBottom = findViewById(R.id.bottom_view);
        this.tvSelectNext = (TextView) findViewById(R.id.tv_select_next);
        TextView selectNext = this.tvSelectNext;
        if (selectNext != null) {
            // The next button runs clickSelectNext, which either starts cropping or returns the
            // selection.
            selectNext.setOnClickListener(view -> onSelectNextClick(this, view));
        }
        this.container = findViewById(R.id.container);
        this.emptyView = findViewById(R.id.empty_view);
        this.emptyTitle = (TextView) findViewById(R.id.tv_empty_title);
        this.tvMediaQuality = (TextView) findViewById(R.id.tv_media_quality);
        // Recognition mode swaps the album title selector for the recognition title and progress
        // view; showMediaFragment repeats the same switch after each album load.
        if (getSelectionSpec().getSmartRecognize()) {
            View titleSelect = this.viewTitleSelect;
            if (titleSelect != null) {
                ViewExtsKt.hide(titleSelect);
            }
            TextView recognizeTitle = this.tvRecognizeTitle;
            if (recognizeTitle != null) {
                ViewExtsKt.show(recognizeTitle);
            }
            AlbumBabyRecognizeView recognize = this.recognizeView;
            if (recognize != null) {
                ViewExtsKt.show(recognize);
            }
        } else {
            View titleSelect = this.viewTitleSelect;
            if (titleSelect != null) {
                ViewExtsKt.show(titleSelect);
            }
            TextView recognizeTitle = this.tvRecognizeTitle;
            if (recognizeTitle != null) {
                ViewExtsKt.hide(recognizeTitle);
            }
            AlbumBabyRecognizeView recognize = this.recognizeView;
            if (recognize != null) {
                ViewExtsKt.hide(recognize);
            }
        }
        if (getSelectionSpec().getHideQuality()) {
            TextView mediaQuality = this.tvMediaQuality;
            if (mediaQuality != null) {
                ViewExtsKt.hide(mediaQuality);
            }
            // With the quality choice hidden, quality 2 is stored, so selectMediaQuality and any
            // later reads of key_album_media_quality treat the pick as original quality.
            ConfigManager.INSTANCE.putInt("key_album_media_quality", 2);
        } else {
            TextView mediaQuality = this.tvMediaQuality;
            if (mediaQuality != null) {
                ViewExtsKt.show(mediaQuality);
            }
        }
        TextView tvFilter = (TextView) findViewById(R.id.tv_filter_not_upload);
        SwitchButton uploadSwitch = (SwitchButton) findViewById(R.id.btn_upload_switch);
        if (uploadSwitch != null) {
            uploadSwitch.setOnCheckedChangeListener((button, checked) -> onUploadSwitchChanged(this, button, checked));
        }
        // The not-uploaded filter switch is hidden in recognition mode as well as when the spec
        // hides it.
        if (getSelectionSpec().getHideFilter() || getSelectionSpec().getSmartRecognize()) {
            if (tvFilter != null) {
                ViewExtsKt.hide(tvFilter);
            }
            if (uploadSwitch != null) {
                ViewExtsKt.hide(uploadSwitch);
            }
        } else {
            if (tvFilter != null) {
                ViewExtsKt.show(tvFilter);
            }
            if (uploadSwitch != null) {
                ViewExtsKt.show(uploadSwitch);
            }
        }
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        if (ivBack != null) {
            ivBack.setOnClickListener(view -> onBackClick(this, view));
        }
        // The label text depends on the stored quality value, and the button state depends on the
        // selection restored so far.
        selectMediaQuality();
        updateToolbarByRecognize();
        AlbumBabyRecognizeView recognize = this.recognizeView;
        if (recognize != null) {
            // Kotlin Function1 adapter: the view passes the pause flag as a boxed Boolean, and it
            // is unboxed into pauseRecognize.
            @Metadata(k = 3, mv = {1, 5, 1}, d1 = "", d2 = {"<anonymous>", "", "it", ""}, xi = 48)
            final class RecognizeCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    invoke(((Boolean) o).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean it) {
                    KwAlbumMainActivity.this.pauseRecognize(it);
                }

                RecognizeCallback() {
                    super(1);
                }
            }
            recognize.setCallback((Function1) new RecognizeCallback());
        }
    }

    // Tells the current media fragment to filter by upload state; when no fragment with that tag
    // is attached only the click event is reported.
    private static final void onUploadSwitchChanged(KwAlbumMainActivity activity, SwitchButton button, boolean checked) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(MediaSelectionFragment.class.getSimpleName());
        if (fragment instanceof MediaSelectionFragment) {
            ((MediaSelectionFragment) fragment).switchFilter(checked);
        }
        AlbumTrackerUtils.reportClickEvent$default(AlbumTrackerUtils.INSTANCE, "", "", null, 4, null);
    }

    private static final void onBackClick(KwAlbumMainActivity activity, View view) {
        AlbumTrackerUtils.reportClickEvent$default(AlbumTrackerUtils.INSTANCE, "", "", null, 4, null);
        activity.onBackPressed();
    }

    // Pausing or resuming the fragment's query also refreshes the next button, because in
    // recognition mode that button is enabled only while paused.
    private final void pauseRecognize(boolean pause) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MediaSelectionFragment.class.getSimpleName());
        if (fragment instanceof MediaSelectionFragment) {
            ((MediaSelectionFragment) fragment).pauseQuery(pause);
            updateBottomToolbar();
        }
    }

    private static final void onSelectNextClick(KwAlbumMainActivity activity, View view) {
        activity.clickSelectNext();
    }

    // Cropping runs only when cropping is enabled and exactly one item is picked; for example,
    // with two items picked the list is returned directly even if cropping is on.
    private final void clickSelectNext() {
        boolean imageCrop = getSelectionSpec().getImageCrop();
        if (imageCrop && this.selectedCollection.count() == 1) {
            // a single image goes to cropping, the result comes back with request code 26
            KidBaseActivity activity = this;
            // asListOfUri may return null, and the crop is then started with a null URI.
            List<Uri> asListOfUri = this.selectedCollection.asListOfUri();
            this.imageCropPath = AlbumMediaUtils.INSTANCE.cropImage(activity, asListOfUri != null ? asListOfUri.get(0) : null, getSelectionSpec().getAspectX(), getSelectionSpec().getAspectY(), 26);
        } else {
            List<MediaItem> selectedItems = this.selectedCollection.asList();
            // A mutable copy is handed on, so later changes to the collection do not affect the
            // list that is returned or published.
            handleSelectedMedia(selectedItems != null ? CollectionsKt.toMutableList((Collection) selectedItems) : null);
        }
        AlbumTrackerUtils.reportClickEvent$default(AlbumTrackerUtils.INSTANCE, "", "", null, 4, null);
    }

    private final void initListener() {
        View titleSelect = this.viewTitleSelect;
        if (titleSelect != null) {
            titleSelect.setOnClickListener(view -> onTitleSelectClick(this, view));
        }
        TextView mediaQuality = this.tvMediaQuality;
        if (mediaQuality != null) {
            mediaQuality.setOnClickListener(view -> onMediaQualityClick(this, view));
        }
    }

    // Toggles the album popup; the arrow icon turns 180 degrees on each open and each close, so it
    // ends where it began after a full cycle.
    private static final void onTitleSelectClick(KwAlbumMainActivity activity, View view) {
        AlbumListPopWindow albumListPopWindow = activity.albumPopWindow;
        if (albumListPopWindow != null) {
            if (albumListPopWindow != null) {
                albumListPopWindow.dismiss();
            }
            // Clearing the field is what lets the next click open a fresh popup.
            activity.albumPopWindow = null;
            ImageView imageView = activity.ivTitleSelect;
            if (imageView != null) {
                ViewPropertyAnimator animate = imageView.animate();
                if (animate != null) {
                    ViewPropertyAnimator rotationBy = animate.rotationBy(180.0f);
                    if (rotationBy != null) {
                        ViewPropertyAnimator duration = rotationBy.setDuration(200L);
                        if (duration != null) {
                            duration.start();
                        }
                    }
                }
            }
        } else {
            @Metadata(k = 3, mv = {1, 5, 1}, d1 = "", d2 = {"<anonymous>", "", "position", "", "changed", ""}, xi = 48)
            final class AlbumSelectCallback extends Lambda implements Function2 {
                @Override
                public Object invoke(Object o, Object o1) {
                    invoke(((Number) o).intValue(), ((Boolean) o1).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(int position, boolean changed) {
                    if (changed) {
                        activity.onAlbumItemSelected(position);
                    }
                    ImageView imageView = activity.ivTitleSelect;
                    if (imageView != null) {
                        ViewPropertyAnimator animate = imageView.animate();
                        if (animate != null) {
                            ViewPropertyAnimator rotationBy = animate.rotationBy(180.0f);
                            if (rotationBy != null) {
                                ViewPropertyAnimator duration = rotationBy.setDuration(200L);
                                if (duration != null) {
                                    duration.start();
                                }
                            }
                        }
                    }
                    activity.albumPopWindow = null;
                }

                AlbumSelectCallback() {
                    super(2);
                }
            }
            // The popup starts from the album list loaded so far and from the current selection
            // index kept by albumCollection.
            AlbumListPopWindow popWindow = new AlbumListPopWindow(activity, activity.albumList, activity.albumCollection.getCurrentSelection(), (Function2) new AlbumSelectCallback());
            activity.albumPopWindow = popWindow;
            if (popWindow != null) {
                popWindow.showPop(activity.viewTitle);
            }
            ImageView imageView2 = activity.ivTitleSelect;
            if (imageView2 != null) {
                ViewPropertyAnimator animate2 = imageView2.animate();
                if (animate2 != null) {
                    ViewPropertyAnimator rotationBy2 = animate2.rotationBy(180.0f);
                    if (rotationBy2 != null) {
                        // Opening turns the arrow in 300 ms, while closing uses 200 ms.
                        ViewPropertyAnimator duration2 = rotationBy2.setDuration(300L);
                        if (duration2 != null) {
                            duration2.start();
                        }
                    }
                }
            }
            AlbumTrackerUtils.reportClickEvent$default(AlbumTrackerUtils.INSTANCE, "", "", null, 4, null);
        }
    }

    // Toggles the quality popup. When it opens, it is centred under the quality label by measuring
    // that label's window position.
    private static final void onMediaQualityClick(KwAlbumMainActivity activity, View view) {
        MediaQualityPopWindow mediaQualityPopWindow = activity.qualityPopWindow;
        if (mediaQualityPopWindow != null) {
            if (mediaQualityPopWindow != null) {
                mediaQualityPopWindow.dismiss();
            }
            activity.qualityPopWindow = null;
            return;
        }
        @Metadata(k = 3, mv = {1, 5, 1}, d1 = "", d2 = {"<anonymous>", "", "it", ""}, xi = 48)
        final class QualitySelectCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke(((Boolean) o).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean it) {
                if (it) {
                    activity.selectMediaQuality();
                    Map map = MapsKt.mapOf(TuplesKt.to("name",
                            ConfigManager.INSTANCE.getInt("key_album_media_quality", 1) == 1 ? "" : ""));
                    AlbumTrackerUtils.INSTANCE.reportClickEvent("", "", map);
                }
                activity.qualityPopWindow = null;
            }

            QualitySelectCallback() {
                super(1);
            }
        }
        activity.qualityPopWindow = new MediaQualityPopWindow(activity, (Function1) new QualitySelectCallback());
        int[] location = new int[2];
        TextView mediaQuality = activity.tvMediaQuality;
        if (mediaQuality != null) {
            mediaQuality.getLocationInWindow(location);
        }
        int i = 0;
        TextView mediaQuality2 = activity.tvMediaQuality;
        // Half the label width, or 0 if the label is missing or not yet measured.
        int halfWidth = (mediaQuality2 == null ? 0 : mediaQuality2.getMeasuredWidth()) / 2;
        if (location != null) {
            MediaQualityPopWindow mediaQualityPopWindow2 = activity.qualityPopWindow;
            if (mediaQualityPopWindow2 != null) {
                View title = activity.viewTitle;
                // Horizontal offset taken from the right screen edge to the label centre; for
                // example, with a screen 1080 wide, the label at x 900 and a half width of 60, it
                // is 1080 - 900 - 60 = 120.
                int offsetX = (NetworkUtils.getScreenWidth() - location[0]) - halfWidth;
                View bottom = activity.viewBottom;
                // The vertical offset is the bottom bar height, or 0 when that view is missing.
                mediaQualityPopWindow2.showPop(title, offsetX, bottom != null ? bottom.getMeasuredHeight() : i);
            }
        }
    }

    // Maps the stored quality to the label text: 1, which is also the default when nothing is
    // stored, shows high quality, and 2 shows original; any other value leaves the text as it is.
    private final void selectMediaQuality() {
        int quality = ConfigManager.INSTANCE.getInt("key_album_media_quality", 1);
        if (quality != 1) {
            if (quality == 2) {
                TextView mediaQuality = this.tvMediaQuality;
                if (mediaQuality != null) {
                    mediaQuality.setText(getString(R.string.album_media_quality_origin));
                }
            }
        } else {
            TextView mediaQuality = this.tvMediaQuality;
            if (mediaQuality != null) {
                mediaQuality.setText(getString(R.string.album_media_quality_high));
            }
        }
    }

    // Clears the two media caches, then restores the selection from the saved bundle and adds the
    // items from the intent, and only then starts the album query, which restores the selected
    // album index before loading.
    private final void loadAlbums(Bundle bundle) {
        AlbumMediaUtils albumMediaUtils = AlbumMediaUtils.INSTANCE;
        Context context = this;
        albumMediaUtils.clearCacheDir(context);
        AlbumMediaUtils.INSTANCE.clearSelectCache(context);
        this.selectedCollection.onCreate(bundle);
        restoreSelectedItems();
        this.albumCollection.onCreate(this, this);
        this.albumCollection.onRestoreState(bundle);
        this.albumCollection.load();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both collections save into the bundle that loadAlbums later passes back to their
        // onCreate and onRestoreState.
        super.onSaveInstanceState(outState);
        this.selectedCollection.onSaveInstanceState(outState);
        this.albumCollection.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        this.albumCollection.onDestroy();
        // The spec is shared beyond this screen, so its selection listener is removed when the
        // activity goes away.
        getSelectionSpec().setOnSelectedListener(null);
    }

    @Override
    public void onBackPressed() {
        // A confirmation appears only in publish mode with at least one item picked; in every
        // other case back cancels at once.
        if (this.selectedCollection.isEmpty() || !getSelectionSpec().getMediaSelectForPublish()) {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
            return;
        }
        ConfirmDialog.newInstance(getString(R.string.album_select_exit_tip), getString(R.string.album_stay), null, getString(R.string.album_exit), (dialog, which) -> onExitConfirm(this, dialog, which)).show2(getSupportFragmentManager(), null);
    }

    // Calls the superclass back handler directly, because calling onBackPressed would show the
    // same dialog again.
    private static final void onExitConfirm(KwAlbumMainActivity activity, DialogInterface dialogInterface, int which) {
        activity.setResult(RESULT_CANCELED);
        activity.superOnBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, for example a cancelled preview, camera or
        // crop.
        if (resultCode == RESULT_OK) {
            if (requestCode == 23) {
                // back from the preview screen
                ArrayList parcelableArrayList = null;
                Bundle bundleExtra = data == null ? null : data.getBundleExtra("extra_result_bundle");
                if (bundleExtra != null) {
                    parcelableArrayList = bundleExtra.getParcelableArrayList("state_selection");
                }
                // The collection type defaults to 0 when no result bundle comes back.
                int collectionType = bundleExtra == null ? 0 : bundleExtra.getInt("state_collection_type", 0);
                boolean apply = data != null && data.getBooleanExtra("extra_result_apply", false);
                // Apply means the user confirmed in the preview, so the preview's list is used as
                // the final result; otherwise the preview's edits only replace the current
                // selection and the grid is redrawn.
                if (apply) {
                    handleSelectedMedia(parcelableArrayList);
                } else {
                    this.selectedCollection.overwrite(parcelableArrayList, collectionType);
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(MediaSelectionFragment.class.getSimpleName());
                    if (fragment instanceof MediaSelectionFragment) {
                        ((MediaSelectionFragment) fragment).refreshMediaGrid();
                        ((MediaSelectionFragment) fragment).updateMediaList(parcelableArrayList);
                    }
                    if (getSelectionSpec().getSmartRecognize()) {
                        AlbumBabyRecognizeView recognize = this.recognizeView;
                        if (recognize != null) {
                            // In recognition mode the recognise counter is set to the number of
                            // items returned, or 0 when there is no list.
                            recognize.setRecognizeCount(parcelableArrayList == null ? 0 : parcelableArrayList.size());
                        }
                    } else {
                        updateToolbarByRecognize();
                    }
                }
            } else if (requestCode == 24) {
                // back from the camera
                ArrayList<Uri> selectUri = new ArrayList<>();
                CaptureHelper helper = this.captureHelper;
                if (helper != null) {
                    Uri currentPhotoUri = helper.getCurrentPhotoUri();
                    if (currentPhotoUri != null) {
                        selectUri.add(currentPhotoUri);
                    }
                }
                ArrayList<String> selectPath = new ArrayList<>();
                CaptureHelper helper2 = this.captureHelper;
                if (helper2 != null) {
                    String currentPhotoPath = helper2.getCurrentPhotoPath();
                    if (currentPhotoPath != null) {
                        selectPath.add(currentPhotoPath);
                    }
                }
                // The camera result is returned in the same extras as a normal pick; each list
                // holds the photo's URI or path, or is empty if the helper had none.
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("extra_result_selection", selectUri);
                intent.putStringArrayListExtra("extra_result_selection_path", selectPath);
                setResult(RESULT_OK, intent);
                CaptureHelper helper3 = this.captureHelper;
                if (helper3 != null) {
                    String currentPhotoPath2 = helper3.getCurrentPhotoPath();
                    if (currentPhotoPath2 != null) {
                        // Scans the new photo file so that the media store knows about it.
                        new MediaScanner(getApplicationContext()).scanFiles(new String[]{currentPhotoPath2}, null);
                    }
                }
                finish();
            } else if (requestCode == 26) {
                // back from cropping
                String cropPath = this.imageCropPath;
                if (cropPath != null) {
                    File file = new File(cropPath);
                    // The crop callback runs only for an existing, non-empty output file, but the
                    // screen closes in every case.
                    if (file.exists() && file.length() > 0L) {
                        Function1<String, Unit> cropResult = getSelectionSpec().getCropResult();
                        if (cropResult != null) {
                            cropResult.invoke(cropPath);
                        }
                    }
                }
                finish();
            }
        }
    }

    // In publish mode the list goes to MediaSelectionManager and the edit route is opened with its
    // date, the spec token and the label id. The picker then stays open unless recognition mode is
    // on. In other modes the list is returned to the caller.
    private final void handleSelectedMedia(List<MediaItem> list) {
        if (getSelectionSpec().getMediaSelectForPublish()) {
            MediaSelectionManager.Companion.getInstance().mediaSelected(list);
            String url = "https://w.babyalbum.example?cmd=kwbabyalbumedit&createDate="
                    + MediaSelectionManager.Companion.getInstance().getMediaModifyDateStr() + "&token="
                    + getSelectionSpec().getToken() + "&label_id=" + getSelectionSpec().getLabelId();
            RouterLauncher.openUrl(this, url);
            if (getSelectionSpec().getSmartRecognize()) {
                finish();
                return;
            }
            return;
        }
        backWithData(list);
    }

    // Builds two parallel lists in selection order, one URI and one resolved path per item. It
    // sets the result before calling the spec's resultList callback with the same list, which may
    // be null, and finishes last.
    private final void backWithData(List<MediaItem> list) {
        ArrayList<Uri> selectUri = new ArrayList<>();
        ArrayList<String> selectPath = new ArrayList<>();
        if (list != null) {
            for (MediaItem mediaItem : list) {
                selectUri.add(mediaItem.getContentUri());
                selectPath.add(PathUtils.getPath(this, mediaItem.getContentUri()));
            }
        }
        setResult(RESULT_OK, backBuildIntent(selectUri, selectPath));
        Function1 resultList = getSelectionSpec().getResultList();
        if (resultList != null) {
            resultList.invoke(list);
        }
        finish();
    }

    private final Intent backBuildIntent(ArrayList<Uri> selectUri, ArrayList<String> selectPath) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("extra_result_selection", selectUri);
        intent.putStringArrayListExtra("extra_result_selection_path", selectPath);
        return intent;
    }

    // Recognition-mode button: it shows a plain next label and is enabled only when recognition is
    // paused and at least one item is picked.
    private final void updateBottomToolbar() {
        TextView selectNext = this.tvSelectNext;
        if (selectNext != null) {
            selectNext.setText(getString(R.string.album_next_step));
        }
        TextView selectNext2 = this.tvSelectNext;
        if (selectNext2 != null) {
            AlbumBabyRecognizeView recognize = this.recognizeView;
            boolean paused = recognize != null && recognize.isPaused();
            selectNext2.setEnabled(paused && this.selectedCollection.count() > 0);
        }
    }

    // Normal-mode button: the label includes the count, and the button is enabled whenever at
    // least one item is picked; for example, 3 picks give the formatted label with 3 and an
    // enabled button, while 0 gives a disabled one.
    private final void updateBottomToolbarInner() {
        int count = this.selectedCollection.count();
        TextView selectNext = this.tvSelectNext;
        if (selectNext != null) {
            selectNext.setText(getString(R.string.album_next_step_format, Integer.valueOf(count)));
        }
        if (count == 0) {
            TextView selectNext2 = this.tvSelectNext;
            if (selectNext2 != null) {
                selectNext2.setEnabled(false);
            }
        } else if (count == 1 && getSelectionSpec().isSingleSelectEnabled()) {
            TextView selectNext3 = this.tvSelectNext;
            if (selectNext3 != null) {
                selectNext3.setEnabled(true);
            }
        } else {
            TextView selectNext4 = this.tvSelectNext;
            if (selectNext4 != null) {
                selectNext4.setEnabled(true);
            }
        }
    }

    private final void updateToolbarByRecognize() {
        if (getSelectionSpec().getSmartRecognize()) {
            updateBottomToolbar();
        } else {
            updateBottomToolbarInner();
        }
    }

    // The index is stored even when it is out of range for albumList, but an album is shown only
    // for a valid index.
    private final void onAlbumItemSelected(int position) {
        this.albumCollection.setStateCurrentSelection(position);
        List<Album> list = this.albumList;
        if (!(list.size() > position)) {
            list = null;
        }
        if (list != null) {
            Album orNull = CollectionsKt.getOrNull(list, position);
            if (orNull != null) {
                selectAlbum(orNull);
            }
        }
    }

    // The album is selected on a later turn of the main looper, after handleAlbumList has refilled
    // albumList from the same cursor.
    @Override
    public void onAlbumLoad(Cursor cursor) {
        new Handler(Looper.getMainLooper()).post(() -> onAlbumCursorLoaded(cursor, this));
        handleAlbumList(cursor);
    }

    private static final void onAlbumCursorLoaded(Cursor cursor, KwAlbumMainActivity activity) {
        // handleAlbumList leaves the cursor after its last row, so the cursor is moved to the
        // stored selection before that row is read.
        cursor.moveToPosition(activity.albumCollection.getCurrentSelection());
        Album album = Album.valueOf(cursor);
        activity.selectAlbum(album);
    }

    @Override
    public void onAlbumReset() {
    }

    // Sets the title text, then adds the capture count to the all-media album when capture is
    // enabled, before the fragment is built from that album.
    private final void selectAlbum(Album album) {
        TextView titleSelect = this.tvTitleSelect;
        if (titleSelect != null) {
            titleSelect.setText(album.getDisplayName(this));
        }
        if (album.isAll() && SelectionSpec.Companion.getInstance().getCapture()) {
            album.addCaptureCount();
        }
        showMediaFragment(album);
    }

    // An empty or null cursor leaves the existing albumList unchanged; it is cleared only when
    // there is at least one row to read.
    private final void handleAlbumList(Cursor cursor) {
        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor = null;
            }
            if (cursor != null) {
                this.albumList.clear();
                do {
                    List<Album> list = this.albumList;
                    Album album = Album.valueOf(cursor);
                    list.add(album);
                } while (cursor.moveToNext());
            }
        }
    }

    private final void showMediaFragment(Album album) {
        // An empty all-media album shows the empty view, hides both title variants and returns
        // without adding a fragment.
        if (album.isAll() && album.isEmpty()) {
            View containerView = this.container;
            if (containerView != null) {
                ViewExtsKt.hide(containerView);
            }
            View empty = this.emptyView;
            if (empty != null) {
                ViewExtsKt.show(empty);
            }
            TextView emptyTitleView = this.emptyTitle;
            if (emptyTitleView != null) {
                ViewExtsKt.show(emptyTitleView);
            }
            View titleSelect = this.viewTitleSelect;
            if (titleSelect != null) {
                ViewExtsKt.hide(titleSelect);
            }
            TextView recognizeTitle = this.tvRecognizeTitle;
            if (recognizeTitle != null) {
                ViewExtsKt.hide(recognizeTitle);
            }
            AlbumBabyRecognizeView recognize = this.recognizeView;
            if (recognize != null) {
                ViewExtsKt.hide(recognize);
                return;
            }
            return;
        }
        View containerView2 = this.container;
        if (containerView2 != null) {
            ViewExtsKt.show(containerView2);
        }
        View empty2 = this.emptyView;
        if (empty2 != null) {
            ViewExtsKt.hide(empty2);
        }
        TextView emptyTitleView2 = this.emptyTitle;
        if (emptyTitleView2 != null) {
            ViewExtsKt.hide(emptyTitleView2);
        }
        if (getSelectionSpec().getSmartRecognize()) {
            View titleSelect2 = this.viewTitleSelect;
            if (titleSelect2 != null) {
                ViewExtsKt.hide(titleSelect2);
            }
            TextView recognizeTitle2 = this.tvRecognizeTitle;
            if (recognizeTitle2 != null) {
                ViewExtsKt.show(recognizeTitle2);
            }
            AlbumBabyRecognizeView recognize2 = this.recognizeView;
            if (recognize2 != null) {
                ViewExtsKt.show(recognize2);
            }
        } else {
            View titleSelect3 = this.viewTitleSelect;
            if (titleSelect3 != null) {
                ViewExtsKt.show(titleSelect3);
            }
            TextView recognizeTitle3 = this.tvRecognizeTitle;
            if (recognizeTitle3 != null) {
                ViewExtsKt.hide(recognizeTitle3);
            }
            AlbumBabyRecognizeView recognize3 = this.recognizeView;
            if (recognize3 != null) {
                ViewExtsKt.hide(recognize3);
            }
        }
        Fragment loadMediaData = MediaSelectionFragment.Companion.newInstance(album);
        // The tag must stay the class simple name, because every findFragmentByTag lookup here
        // uses it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, loadMediaData, MediaSelectionFragment.class.getSimpleName()).commit();
    }

    @Override
    public void onUpdate() {
        updateToolbarByRecognize();
        List<Uri> asListOfUri = this.selectedCollection.asListOfUri();
        if (asListOfUri != null) {
            OnSelectedListener onSelectedListener = getSelectionSpec().getOnSelectedListener();
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(asListOfUri, this.selectedCollection.asListOfString());
            }
        }
    }

    @Override
    public void onMediaClick(Album album, MediaItem mediaItem, int adapterPosition) {
        // while smart recognition runs, items open only when it is paused
        if (getSelectionSpec().getSmartRecognize()) {
            AlbumBabyRecognizeView recognize = this.recognizeView;
            if (!(recognize != null && recognize.isPaused())) {
                return;
            }
        }
        Intent intent = new Intent(this, AlbumSelectPreviewActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_item", mediaItem);
        intent.putExtra("extra_default_bundle", this.selectedCollection.dataWithBundle());
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MediaSelectionFragment.class.getSimpleName());
        if (fragment instanceof MediaSelectionFragment) {
            ArrayList<String> hasUploadList = new ArrayList<>();
            List<String> uploadSet = ((MediaSelectionFragment) fragment).getUploadSet();
            if (uploadSet != null) {
                for (String uploadedPath : uploadSet) {
                    hasUploadList.add(uploadedPath);
                }
            }
            intent.putStringArrayListExtra("extra_has_upload_list", hasUploadList);
        }
        startActivityForResult(intent, 23);
    }

    @Override
    public SelectedItemCollection provideSelectedItemCollection() {
        return this.selectedCollection;
    }

    @Override
    public void capture() {
        CaptureHelper helper = this.captureHelper;
        if (helper != null) {
            // Without a helper, which means capture is disabled, the call does nothing; otherwise
            // the photo comes back as request 24.
            helper.startCapture(this, 24);
        }
    }

    @Override
    public void onMediaSelect(int position, int count, int mediaSize, boolean end) {
        AlbumBabyRecognizeView recognize = this.recognizeView;
        if (recognize != null) {
            recognize.updateProgress(position, count, mediaSize, end);
        }
        updateBottomToolbar();
    }

    @Override
    public void setRecognizeCount(int count) {
        AlbumBabyRecognizeView recognize = this.recognizeView;
        if (recognize != null) {
            recognize.setRecognizeCount(count);
        }
    }

    @Override
    public void onRecognizePause(boolean recognize) {
        AlbumBabyRecognizeView view = this.recognizeView;
        if (view != null) {
            view.setPaused(recognize);
        }
    }

    @Override
    public boolean recognizePaused() {
        AlbumBabyRecognizeView recognize = this.recognizeView;
        return recognize != null && recognize.isPaused();
    }

    @Override
    public boolean canMediaClick() {
        return true;
    }

    public void onRecognizeUpdate() {
    }

    @Override
    public void onMediaSelect(int index, boolean remove) {
    }

    public final void onEventMainThread(AlbumSelectCloseEvent event) {
        finish();
    }

    // Keeps only the selected items whose mediaId still appears in the manager's edited list and
    // keeps the collection type. For example, with selected ids 1, 2 and 3 and edited ids 1 and 3,
    // the selection becomes 1 and 3, and the grid and button are then refreshed.
    public final void onEventMainThread(AlbumEditDeleteEvent event) {
        List<MediaItem> mediaList = MediaSelectionManager.Companion.getInstance().getMediaList();
        List<MediaItem> originList = this.selectedCollection.getOriginList();
        List list;
        // A null original list overwrites the selection with null.
        if (originList == null) {
            list = null;
        } else {
            // keep only the selected items that are still in the edited media list
            Collection kept = new ArrayList<>();
            for (MediaItem mediaItem : originList) {
                boolean contained = false;
                for (MediaItem editedItem : mediaList) {
                    if (editedItem.mediaId == mediaItem.mediaId) {
                        contained = true;
                        break;
                    }
                }
                if (contained) {
                    kept.add(mediaItem);
                }
            }
            list = (List) kept;
        }
        SelectedItemCollection collection = this.selectedCollection;
        collection.overwrite(list, collection.getCollectionType());
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MediaSelectionFragment.class.getSimpleName());
        if (fragment instanceof MediaSelectionFragment) {
            ((MediaSelectionFragment) fragment).refreshMediaGrid();
        }
        updateToolbarByRecognize();
    }

    private static final void onScanCompleted() {}

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
