/*
 * Shows an album's media in a child pager fragment, with a top toolbar, a strip of selected items
 * and a next button, and lets the user build a selection. onCreate restores or seeds the shared
 * SelectedItemCollection, starts the media load and installs the pager under a tag so that later
 * code can find it again through findPagerFragment. When the cursor arrives, each item is flagged
 * as uploaded or not against a URI list from the arguments and bound to the pager; in
 * smart-recognize mode the pager gets the current selection instead. Page changes, check-view taps
 * and strip taps all go through updateInfo, updateSelection and updateBottomNextBtn, so the check
 * mark, strip and button follow the same collection. Back and next both write the selection into
 * the activity result and differ only in the apply flag.
 */
package com.quarinex.album2.internal.ui.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album2.R;
import com.quarinex.album2.internal.entity.Album;
import com.quarinex.album2.internal.entity.MediaItem;
import com.quarinex.album2.internal.entity.IncapableCause;
import com.quarinex.album2.internal.entity.NoticeMessage;
import com.quarinex.album.GridSpacingDecoration;
import com.quarinex.album2.internal.entity.SelectionSpec;
import com.quarinex.album2.internal.model.AlbumMediaCollection;
import com.quarinex.album2.internal.model.SelectedItemCollection;
import com.quarinex.album2.internal.ui.widget.AlbumCheckView;
import com.quarinex.album2.internal.ui.widget.dragview.AlbumDragScaleView;
import com.quarinex.album2.internal.utils.AlbumTrackerUtils;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.base.exts.ToastKtKt;
import com.quarinex.component.base.exts.ViewExtsKt;

import album.media.adapter.PreviewAdapter;
import app.album.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Previews album media page by page and lets the user select items.
 */
public final class AlbumSelectPreviewFragment extends KidBaseFragment implements AlbumMediaCollection.AlbumMediaCallbacks {

    /**
     * Holds the newInstance factory, the only place that sets this fragment's arguments.
     */
    public static final Companion Companion = new Companion();

    /**
     * Built without a context; onCreate wires it to the activity and to this fragment's callbacks,
     * and onDestroyView releases it.
     */
    private final AlbumMediaCollection mediaCollection = new AlbumMediaCollection(null);
    /**
     * Reads the shared SelectionSpec instance on first access and reuses it afterwards.
     */
    private final Lazy selectionSpecDelegate = LazyKt.lazy(new Function0<SelectionSpec>() {
        @NonNull
        @Override
        public final SelectionSpec invoke() {
            return SelectionSpec.getInstance();
        }
    });
    /**
     * Kotlin's lazy caches whatever the first call returns, null included, so if the first access
     * happens with no context every later getSelectedCollection call also returns null; that is
     * why each caller null-checks it.
     */
    private final Lazy selectedCollectionDelegate = LazyKt.lazy(new Function0<SelectedItemCollection>() {
        @androidx.annotation.Nullable
        @Override
        public final SelectedItemCollection invoke() {
            final Context context = getContext();
            return (context == null) ? null : new SelectedItemCollection(context);
        }
    });
    private final AlbumDragScaleView.OnDragScaleListener dragScaleListener = new AlbumDragScaleView.OnDragScaleListener() {
        @Override
        public void onDragScale(final int value) {
            // Panels stay hidden below 204 and fade in over the next 51 steps
            int percent = value - 204;
            // For example, a value of 229 gives percent 25 and alpha 25/51 ≈ 0.49, and a value of
            // 255 gives alpha 1.0.
            float alpha = (percent < 0) ? 0.0F : percent * 1.0F / 51;
            // The view fields stay null until onViewCreated assigns them, but the pager receives
            // this listener earlier, in onCreate.
            if (topPanel != null) {
                topPanel.setAlpha(alpha);
            }
            if (bottomPanel != null) {
                bottomPanel.setAlpha(alpha);
            }
            if (albumBgView != null) {
                albumBgView.setAlpha(alpha);
            }
        }

        // Leaving the drag needs no action from this fragment.
        @Override
        public void onExit() {
        }
    };
    /**
     * Keeps the header, check view, strip and next button in step with the pager's current page,
     * and hides or shows the toolbars around video playback.
     */
    private final AlbumSelectPagerFragment.AlbumPagerListener pagerListener = new AlbumSelectPagerFragment.AlbumPagerListener() {

        @Override
        public void onPageSelected(@androidx.annotation.Nullable final MediaItem item, int position) {
            //更新选中状态
            updateInfo(item);
            //更新底部按钮状态
            updateBottomNextBtn();
            //更新选中框状态
            updateSelection(item, false);
            // True only for a non-null item that is not a video, so image pages bring hidden
            // toolbars back while video pages leave them as they are.
            final boolean scaled = (item != null) && !item.isVideo();
            // Bring the toolbars back when an image page is selected
            if (scaled && !showToolBar) {
                // onSingleTap flips showToolBar, so calling it only while the toolbars are hidden
                // always expands them.
                onSingleTap();
            }
        }

        @Override
        public void onVideoPlay(boolean play) {
            //播放视频的时候隐藏 工具条，bottom 条
            if (play) {
                // Collapses only when the toolbars are showing and the spec asks for auto-hide;
                // otherwise they stay visible during playback.
                if (showToolBar && getSelectionSpec().getAutoHideToolbar()) {
                    onSingleTap();
                }
            } else {
                // When playback stops, hidden toolbars come back whether or not auto-hide is on.
                if (!showToolBar) {
                    onSingleTap();
                }
            }
        }
    };
    /**
     * All view fields are null until onViewCreated looks them up, and any of them stays null if
     * the layout lacks that id.
     */
    private ConstraintLayout topPanel;
    private ConstraintLayout bottomPanel;
    private ImageView backButton;
    private AlbumCheckView checkView;
    private TextView nextView;
    private ImageView uploadIcon;
    private RecyclerView recyclerView;
    private View albumBgView;
    /**
     * Content-URI strings from the arguments; onAlbumMediaLoad matches each loaded item against
     * them, and the field stays null when the argument is absent.
     */
    private List<String> hasUploadList;
    /**
     * Tracks the state the last toggle asked for, not whether the animation has finished.
     */
    private boolean showToolBar = true;
    @Nullable
    private AlbumSelectPagerFragment findPagerFragment() {
        // Uses the same tag that onCreate gives the pager. A commit runs asynchronously, so this
        // can return null until the transaction has executed.
        final Fragment find = getChildFragmentManager().findFragmentByTag(AlbumSelectPagerFragment.class.getSimpleName());
        return (find instanceof AlbumSelectPagerFragment) ? (AlbumSelectPagerFragment) find : null;
    }

    private final SelectionSpec getSelectionSpec() {
        return (SelectionSpec) selectionSpecDelegate.getValue();
    }

    private final SelectedItemCollection getSelectedCollection() {
        return (SelectedItemCollection) selectedCollectionDelegate.getValue();
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a fresh start the selection is seeded from the caller's default bundle; after
        // recreation it comes back from the state that onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            SelectedItemCollection collection = getSelectedCollection();
            if (collection != null) {
                final Bundle args = getArguments();
                collection.onCreate((args == null) ? null : args.getBundle("extra_default_bundle"));
            }
        } else {
            SelectedItemCollection collection = getSelectedCollection();
            if (collection != null) {
                collection.onCreate(savedInstanceState);
            }
        }

        final FragmentActivity activity = getActivity();
        // The collection is wired to its callbacks before load is called, but only while an
        // activity is attached.
        if (activity != null) {
            mediaCollection.onCreate(activity, this);
        }
        Bundle mBundle = getArguments();
        final Album album = (mBundle == null) ? null : (Album) mBundle.getParcelable("extra_album");
        // The album may be null when the arguments lack it. Results come back through
        // onAlbumMediaLoad.
        mediaCollection.load(album, false, true, getSelectionSpec().getSmartRecognize(), new ArrayList<String>());

        //将 album 传递给 pagerFragment
        final AlbumSelectPagerFragment pagerFragment = AlbumSelectPagerFragment.Companion.newInstance(
                getArguments(), pagerListener, dragScaleListener, new Function0<Unit>() {
                    @Override
                    public final Unit invoke() {
                        // A single tap inside the pager toggles both toolbars.
                        onSingleTap();
                        return Unit.INSTANCE;
                    }
                });
        // The replace also runs after recreation, so any restored pager is swapped for a fresh one
        // bound to this instance's listeners.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, pagerFragment, AlbumSelectPagerFragment.class.getSimpleName())
                .commit();

        final Bundle args = getArguments();
        // Read after the load call, so it is not set yet if the load delivers its result
        // synchronously.
        hasUploadList = (args == null) ? null : args.getStringArrayList("extra_has_upload_list");
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.album_fragment_album_preview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each lookup may yield null, which is why every later use of these fields checks for null
        // first.
        albumBgView = view.findViewById(R.id.view_album_bg);
        topPanel = view.findViewById(R.id.view_top_panel);
        bottomPanel = view.findViewById(R.id.view_bottom_panel);
        backButton = view.findViewById(R.id.iv_back);
        checkView = view.findViewById(R.id.check_view);
        uploadIcon = view.findViewById(R.id.iv_has_upload);
        nextView = view.findViewById(R.id.tv_select_next);
        recyclerView = view.findViewById(R.id.recycler_view);
        if (backButton != null) {
            //返回时直接发送事件
            backButton.setOnClickListener(v -> {
                AlbumTrackerUtils.INSTANCE.reportClickEvent("", "", null);
                // The result is set before finish, so the caller receives the selection with apply
                // false.
                sendBackResult(false);
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            });
        }
        if (checkView != null) {
            //选中和取消选中
            checkView.setOnClickListener(v -> {
                final AlbumSelectPagerFragment pagerFragment = findPagerFragment();
                final MediaItem item = (pagerFragment == null) ? null : pagerFragment.getCurrentMediaItem();
                final SelectedItemCollection collection = getSelectedCollection();
                // The item is null when there is no pager or page. canCheckMedia decides whether
                // the toggle runs at all, and assertAddSelection also ignores a null item.
                if (collection != null && collection.canCheckMedia(getContext(), item, null)) {
                    assertAddSelection(item);
                    // onlySet is false here so that the strip redraws with the changed selection.
                    updateSelection(item, false);
                }
            });
        }
        if (nextView != null) {
            //跳转到下一步
            nextView.setOnClickListener(v -> {
                AlbumTrackerUtils.INSTANCE.reportClickEvent("", "", null);
                // Same path as back, but apply is true so the caller can tell next from back.
                sendBackResult(true);
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            });
        }

        // A tap on a strip item highlights that item, moves the pager to it and records the click.
        PreviewAdapter adapter = (new PreviewAdapter(new Function1<MediaItem, Unit>() {
            @Override
            public Unit invoke(MediaItem mediaItem) {
                final MediaItem item = mediaItem;
                updateSelection(item, false);
                final AlbumSelectPagerFragment pagerFragment = findPagerFragment();
                if (pagerFragment != null) {
                    pagerFragment.switchCurrentPage(item);
                }
                AlbumTrackerUtils.INSTANCE.reportClickEvent("", "", null);
                return Unit.INSTANCE;
            }
        }));

        // The adapter gets the same collection instance, so a selection change shows in the strip
        // once notifyDataSetChanged runs.
        adapter.setSelectedCollection(getSelectedCollection());
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        if (recyclerView != null) {
            recyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.album_media_grid_spacing)));
        }

        Bundle mBundle = getArguments();
        // Marks the entry item as current without forcing a redraw, because the adapter has only
        // just been attached.
        updateSelection((mBundle == null) ? null : (MediaItem) mBundle.getParcelable("extra_item"), true);
    }

    /**
     * Nothing is cached from the cursor, so a reset needs no cleanup.
     */
    @Override
    public void onAlbumMediaReset() {
    }

    @Override
    public void onResume() {
        super.onResume();
        AlbumTrackerUtils.INSTANCE.reportPageEvent("");
    }

    /**
     * Packs the selection bundle and the apply flag into the result. The result is set only when
     * the host is a KidBaseActivity; other hosts get none.
     */
    public void sendBackResult(boolean apply) {
        Intent intent = new Intent();
        final SelectedItemCollection collection = getSelectedCollection();
        // The bundle extra is null when no collection could be built.
        intent.putExtra("extra_result_bundle", (collection == null) ? null : collection.dataWithBundle());
        intent.putExtra("extra_result_apply", apply);
        KidBaseActivity mActivity = null;
        final FragmentActivity activity = getActivity();
        if (activity instanceof KidBaseActivity) {
            mActivity = (KidBaseActivity) activity;
        }
        if (mActivity != null) {
            mActivity.setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        SelectedItemCollection collection = getSelectedCollection();
        if (collection != null) {
            // The collection writes its state into the same bundle that onCreate restores from.
            collection.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the media collection when the view goes away, even though onCreate is where it was
        // started.
        mediaCollection.onDestroy();
    }

    @Override
    public void onAlbumMediaLoad(@androidx.annotation.Nullable Cursor cursor) {
        if (!getSelectionSpec().getSmartRecognize()) {
            final List<MediaItem> media = new ArrayList();
            // A null cursor leaves the list empty, which ends the method early below.
            while (cursor != null && cursor.moveToNext()) {
                MediaItem mediaItem = MediaItem.valueOf(cursor);
                boolean hasUpload = false;
                if (hasUploadList != null) {
                    for (String uploaded : hasUploadList) {
                        // Exact string match between the item's content URI and each uploaded
                        // entry, with a linear scan per item.
                        if (mediaItem.getContentUri().toString().equals(uploaded)) {
                            hasUpload = true;
                            break;
                        }
                    }
                }
                mediaItem.setHasUpload(hasUpload);
                media.add(mediaItem);
            }
            // An empty result returns before the header and next button are refreshed.
            if (media.isEmpty()) {
                return;
            } else {
                final AlbumSelectPagerFragment find = findPagerFragment();
                if (find != null) {
                    find.bindAlbumItems(media);
                }
            }
        } else {
            // In smart-recognize mode the cursor is ignored and the pager shows the current
            // selection.
            final AlbumSelectPagerFragment find = findPagerFragment();
            if (find != null) {
                final SelectedItemCollection collection = getSelectedCollection();
                find.bindAlbumItems((collection != null) ? collection.asList() : null);
            }
        }

        final Bundle mBundle = getArguments();
        // Fills the header for the entry item passed in the arguments, not for the page the pager
        // is currently showing.
        updateInfo((mBundle != null) ? (MediaItem) mBundle.getParcelable("extra_item") : null);
        updateBottomNextBtn();
    }

    /**
     * Toggles the item. A selected item is removed and its check cleared; an unselected item is
     * added only if checkItem accepts it, with a toast first when it was already uploaded. Both
     * paths then refresh the next button and notify the spec's listener, even when checkItem
     * rejected the item and nothing changed.
     */
    private final void assertAddSelection(MediaItem mediaItem) {
        MediaItem item = mediaItem;
        if (mediaItem != null) {
            final SelectedItemCollection collection = getSelectedCollection();
            if (collection != null) {
                if (collection.isSelected(item)) {
                    collection.remove(item);
                    if (getSelectionSpec().getCountable()) {
                        AlbumCheckView albumCheckView2 = checkView;
                        if (albumCheckView2 != null) {
                            albumCheckView2.setCheckedNum(Integer.MIN_VALUE);
                        }
                    } else {
                        AlbumCheckView albumCheckView3 = checkView;
                        if (albumCheckView3 != null) {
                            albumCheckView3.setChecked(false);
                        }
                    }
                } else if (checkItem(item)) {
                    final Context context = getContext();
                    if (context != null) {
                        // A tip is chosen only for uploaded items, using the video or the image
                        // wording.
                        final String tip = !item.hasUploaded() ? null :
                                (item.isVideo() ? context.getString(R.string.album_video_has_upload_tip) :
                                        context.getString(R.string.album_image_has_upload_tip));
                        if (tip != null) {
                            ToastKtKt.showToast(context, tip, 0);
                        }
                    }
                    collection.add(item);
                    if (getSelectionSpec().getCountable()) {
                        AlbumCheckView albumCheckView2 = checkView;
                        if (albumCheckView2 != null) {
                            // In countable mode the check view shows the item's number within the
                            // selection instead of a plain check.
                            albumCheckView2.setCheckedNum(collection.checkedNumOf(item));
                        }
                    } else {
                        AlbumCheckView albumCheckView3 = checkView;
                        if (albumCheckView3 != null) {
                            albumCheckView3.setChecked(true);
                        }
                    }
                }
                updateBottomNextBtn();
                List<Uri> uri = collection.asListOfUri();
                if (uri != null) {
                    final OnSelectedListener listener = getSelectionSpec().getOnSelectedListener();
                    if (listener != null) {
                        // The listener gets the URIs together with their string forms.
                        listener.onSelected(uri, collection.asListOfString());
                    }
                }
            }
            AlbumTrackerUtils.INSTANCE.reportClickEvent("", "", null);
        }
    }


    /**
     * Returns true when the collection reports no IncapableCause, and also when there is no
     * collection at all. Otherwise it builds a notice from the cause's message and returns false.
     */
    private final boolean checkItem(MediaItem item) {
        final SelectedItemCollection collection = getSelectedCollection();
        final IncapableCause cause = (collection == null) ? null : collection.isAcceptable(item);
        final NoticeMessage notice = (cause == null) ? null : new NoticeMessage(cause.getMessage());
        final Context context = getContext();
        if (context != null) {
            // Called on every check, with a null notice when the item is accepted.
            NoticeMessage.showNotice(context, notice);
        }
        return notice == null;
    }

    /**
     * With a null item, both the upload icon and the check view are left as they were.
     */
    private final void updateInfo(MediaItem item) {
        final ImageView w = uploadIcon;
        if (item != null) {
            if (item.hasUploaded()) {
                if (w != null) {
                    ViewExtsKt.show(w);
                }
            } else {
                if (w != null) {
                    ViewExtsKt.hide(w);
                }
            }

            AlbumCheckView check = checkView;
            if (check != null) {
                SelectedItemCollection collection = getSelectedCollection();
                // Sets the plain checked state from membership in the collection.
                check.setChecked((collection != null) && collection.isSelected(item));
            }
        }
    }

    /**
     * In smart-recognize mode the label has no count and the button is enabled once at least one
     * item is selected.
     */
    private final void updateToolbarByRecognize() {
        TextView text = nextView;
        if (text != null) {
            text.setText(getString(R.string.album_next_step));
        }
        TextView tv = nextView;
        if (tv != null) {
            SelectedItemCollection collection = getSelectedCollection();
            final int count = (collection != null) ? collection.count() : 0;
            tv.setEnabled(count > 0);
        }
    }

    private final void updateBottomNextBtnInner() {
        final SelectedItemCollection collection = getSelectedCollection();
        final int count = (collection != null) ? collection.count() : 0;
        final TextView text = nextView;
        if (text != null) {
            // For example, with 3 items selected the label is formatted with 3 and the button is
            // enabled.
            text.setText(getString(R.string.album_next_step_format, count));
        }
        if (count == 0) {
            final TextView tv = nextView;
            if (tv != null) {
                tv.setEnabled(false);
            }
        } else if (count == 1 && getSelectionSpec().isSingleSelectionMode()) {
            final TextView tv = nextView;
            if (tv != null) {
                tv.setEnabled(true);
            }
        } else {
            final TextView tv = nextView;
            if (tv != null) {
                tv.setEnabled(true);
            }
        }
    }

    private final void updateBottomNextBtn() {
        // Chooses the button behaviour from the spec's smart-recognize flag.
        if (getSelectionSpec().getSmartRecognize()) {
            updateToolbarByRecognize();
        } else {
            updateBottomNextBtnInner();
        }
    }

    /**
     * The strip is shown only while something is selected, and the adapter always learns the
     * current item. A redraw happens only when onlySet is FALSE; a null onlySet skips it, just as
     * true does.
     */
    private final void updateSelection(MediaItem item, Boolean onlySet) {
        SelectedItemCollection collection = getSelectedCollection();
        final int count = (collection != null) ? collection.count() : 0;
        if (count > 0) {
            RecyclerView rv = recyclerView;
            if (rv != null) {
                ViewExtsKt.show(rv);
            }
        } else {
            RecyclerView rv = recyclerView;
            if (rv != null) {
                ViewExtsKt.hide(rv);
            }
        }
        RecyclerView.Adapter rvA = (recyclerView == null) ? null : recyclerView.getAdapter();
        PreviewAdapter adapter = (rvA instanceof PreviewAdapter) ? (PreviewAdapter) rvA : null;
        if (adapter != null) {
            adapter.setCurrentMediaItem(item);
        }
        if (Boolean.FALSE.equals(onlySet)) {
            final RecyclerView rv = recyclerView;
            RecyclerView.Adapter a = (rv == null) ? null : rv.getAdapter();
            if (a != null) {
                a.notifyDataSetChanged();
            }
        }
    }

    /**
     * 单击事件
     */
    public void onSingleTap() {
        // The flag is flipped after the animation starts, so it reflects the state being animated
        // toward.
        if (showToolBar) {
            //收起
            collapseToolBar();
        } else {
            expandToolBar();
        }
        showToolBar = !showToolBar;
    }

    /**
     *展开工具栏
     */
    private final void expandToolBar() {
        // Moves both panels back to translationY 0 over 300 ms.
        ConstraintLayout tp = topPanel;
        ViewPropertyAnimator tpAni = (tp == null) ? null : tp.animate();
        if (tpAni != null) {
            ViewPropertyAnimator translationY = tpAni.translationY(0f);
            if (translationY != null) {
                ViewPropertyAnimator duration = translationY.setDuration(300L);
                if (duration != null) {
                    duration.start();
                }
            }
        }
        ConstraintLayout bp = bottomPanel;
        ViewPropertyAnimator bpAni = (bp == null) ? null : bp.animate();
        if (bpAni != null) {
            ViewPropertyAnimator translationY = bpAni.translationY(0f);
            if (translationY != null) {
                ViewPropertyAnimator duration = translationY.setDuration(300L);
                if (duration != null) {
                    duration.start();
                }
            }
        }
    }

    private final void collapseToolBar() {
        ConstraintLayout tp = topPanel;
        ViewPropertyAnimator ani = (tp == null) ? null : tp.animate();
        if (ani != null) {
            ConstraintLayout tpNow = topPanel;
            // The top panel moves up by its measured height minus one pixel; for example, a height
            // of 120 gives -119, so one pixel stays on screen.
            final float ty = -((tpNow == null) ? 0f : tpNow.getMeasuredHeight()) + 1f;
            ViewPropertyAnimator translationY = ani.translationY(ty);
            if (translationY != null) {
                ViewPropertyAnimator duration = translationY.setDuration(300L);
                if (duration != null) {
                    duration.start();
                }
            }
        }

        ConstraintLayout bp = bottomPanel;
        ViewPropertyAnimator bAni = (bp == null) ? null : bp.animate();
        if (bAni != null) {
            ConstraintLayout bpNow = bottomPanel;
            // The bottom panel moves down by its full measured height, or stays at 0 when the
            // panel is null.
            final float ty = (bpNow != null) ? bpNow.getMeasuredHeight() : 0;
            ViewPropertyAnimator translationY = bAni.translationY(ty);
            if (translationY != null) {
                ViewPropertyAnimator duration = translationY.setDuration(300L);
                if (duration != null) {
                    duration.start();
                }
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public final AlbumSelectPreviewFragment newInstance(@androidx.annotation.Nullable Bundle bundle) {
            // The arguments supply the default selection bundle, the album, the entry item and the
            // uploaded-URI list.
            AlbumSelectPreviewFragment fragment = new AlbumSelectPreviewFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

    }
}
