/*
 * A fragment that shows an album's media in a three-column grid, with date header rows spanning
 * the full width, in one of two modes set by the SelectionSpec smart-recognize flag. When the flag
 * is off, a cursor adapter receives whole cursors through onAlbumMediaLoad. When it is on, a
 * common adapter is filled row by row through onMediaRowLoaded until a configurable count is
 * reached. The host activity must provide the shared SelectedItemCollection and may also take
 * click, check-state and recognize events, which the fragment forwards to it. A page action flag
 * in AlbumViewModel gates scrolling and clicks: building the grid sets it to false, and a
 * completed load or a multi-select change sets it again. Views are bound in onViewCreated,
 * adapters are built and loading starts in onActivityCreated, and the media collection is torn
 * down in onDestroyView.
 */
package com.quarinex.album2.internal.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import album.media.adapter.AlbumMediaCommonAdapter;
import album.media.adapter.AlbumMediaCursorAdapter;

import listener.OnMediaDataListener;

import cache2.ConfigManager;

import com.quarinex.album2.R;
import com.quarinex.album2.internal.entity.Album;
import com.quarinex.album2.internal.entity.MediaItem;
import com.quarinex.album2.internal.entity.SelectionSpec;
import com.quarinex.album2.internal.model.SelectedItemCollection;
import com.quarinex.album2.internal.ui.widget.AlbumRecyclerView;
import com.quarinex.album2.internal.ui.widget.GridItemDecoration;
import com.quarinex.album2.internal.ui.widget.MediaDateLocatorView;
import com.quarinex.album2.internal.ui.widget.MediaSelectionListener;
import com.quarinex.album2.internal.ui.widget.MediaSelectionRootView;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import com.quarinex.album2.internal.ui.listener.CheckStateListener;
import com.quarinex.album2.internal.ui.listener.OnMediaClickListener;
import com.quarinex.album2.internal.ui.listener.OnMediaRecognizeListener;

/**
 * Implements the collection callbacks and the adapters' listener interfaces, so the adapters, the
 * recycler view and the root view all report back to this one object, which then forwards to the
 * host.
 */
public final class MediaSelectionFragment extends KidBaseFragment implements com.quarinex.album2.internal.model.AlbumMediaCollection.AlbumMediaCallbacks, MediaSelectionListener, CheckStateListener, OnMediaClickListener, OnMediaDataListener {
    /**
     * The code below reads and writes the same key as the literal "extra_album", so the two
     * strings must stay equal.
     */
    public static final String EXTRA_ALBUM = "extra_album";
    public static final MediaSelectionFragment.Companion Companion = new MediaSelectionFragment.Companion();
    private AlbumRecyclerView recyclerView;
    private MediaDateLocatorView locatorView;
    private AlbumMediaCursorAdapter cursorAdapter;
    private AlbumMediaCommonAdapter commonAdapter;
    /**
     * Set in onAttach; it supplies the selection collection that is shared by the adapters and by
     * auto-selection in onMediaRowLoaded.
     */
    private MediaSelectionFragment.SelectionProvider selectionProvider;
    /**
     * Optional host listeners; each stays null when the host does not implement that interface,
     * and every use checks for null.
     */
    private CheckStateListener checkStateListener;
    private OnMediaClickListener onMediaClickListener;
    private OnMediaRecognizeListener onRecognizeListener;
    /**
     * Counts media items accepted in smart-recognize mode for the limit check; this class only
     * ever increments it.
     */
    private int recognizeCount;
    private final SelectionSpec selectionSpec = SelectionSpec.Companion.getInstance();
    /**
     * Built with this fragment as its callback target; it is bound to the activity later, in
     * onActivityCreated, before any load.
     */
    private final com.quarinex.album2.internal.model.AlbumMediaCollection albumMediaCollection = new com.quarinex.album2.internal.model.AlbumMediaCollection(this);
    /**
     * Triples supplied by the loader, replaced as a whole by onDateIndexLoaded and read through
     * getDateIndexList by the grid decoration and the root view.
     */
    private List<Triple<Integer, Integer, Long>> mediaDateIndex = new ArrayList<>();
    private final Lazy albumViewModel;

    /**
     * The first call resolves the lazy set up in the constructor, which creates the view model
     * scoped to this fragment.
     */
    private final AlbumViewModel getAlbumViewModel() {
        return (AlbumViewModel) this.albumViewModel.getValue();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without SelectionProvider fails fast here, because the adapters cannot be built
        // without a selection collection.
        if (!(context instanceof MediaSelectionFragment.SelectionProvider)) {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        } else {
            this.selectionProvider = (MediaSelectionFragment.SelectionProvider) context;
            if (context instanceof CheckStateListener) {
                this.checkStateListener = (CheckStateListener) context;
            }

            if (context instanceof OnMediaClickListener) {
                this.onMediaClickListener = (OnMediaClickListener) context;
            }

            if (context instanceof OnMediaRecognizeListener) {
                this.onRecognizeListener = (OnMediaRecognizeListener) context;
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.selectionSpec.getSmartRecognize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.album_fragment_media_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the layout has no root view, none of the bindings below happen and the recycler view
        // works without the locator or the date list.
        this.recyclerView = (AlbumRecyclerView) view.findViewById(R.id.recyclerview);
        MediaSelectionRootView rootView = (MediaSelectionRootView) view.findViewById(R.id.root_view);
        if (rootView != null) {
            rootView.bindRecyclerView(this.recyclerView);
        }

        // The chained assignment stores the locator in the field, which the hide callbacks read
        // later, and also keeps it in a local for binding.
        MediaDateLocatorView locator = this.locatorView = (MediaDateLocatorView) view.findViewById(R.id.view_locator);
        if (rootView != null) {
            rootView.bindDateLocatorView(locator);
        }

        if (rootView != null) {
            // The fragment is passed as the date index source, so the root view always reads the
            // latest list through getDateIndexList.
            rootView.bindDateIndexList(this);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = this.getArguments();
        // The album is null when the fragment was created without arguments; it is passed on to
        // the loader in that state.
        Album album = arguments != null ? (Album) arguments.getParcelable("extra_album") : null;
        // The adapter and layout are built before loading starts, so load callbacks find an
        // adapter in place.
        this.initView();
        FragmentActivity activity = this.getActivity();
        // With no activity, the collection is never bound and no data is loaded.
        if (activity != null) {
            this.albumMediaCollection.onCreate(activity, (com.quarinex.album2.internal.model.AlbumMediaCollection.AlbumMediaCallbacks) this);
            this.loadMediaData(album);
        }

    }

    /**
     * The mode is chosen once here, and the later public methods check the same flag to decide
     * which adapter they touch.
     */
    private final void initView() {
        if (this.selectionSpec.getSmartRecognize()) {
            this.initCommonView();
        } else {
            this.initCursorView();
        }

    }

    /**
     * Builds the smart-recognize grid, whose common adapter receives rows one at a time instead of
     * a cursor.
     */
    private final void initCommonView() {
        MediaSelectionFragment.SelectionProvider provider = this.selectionProvider;
        SelectedItemCollection selectedCollection = provider != null ? provider.provideSelectedItemCollection() : null;

        this.commonAdapter = new AlbumMediaCommonAdapter(selectedCollection);
        if (this.commonAdapter != null) {
            this.commonAdapter.registerCheckStateListener(this);
        }

        if (this.commonAdapter != null) {
            this.commonAdapter.registerOnMediaClickListener(this);
        }

        if (this.commonAdapter != null) {
            this.commonAdapter.registerOnMediaRecognizeListener(this.onRecognizeListener);
        }

        if (this.recyclerView != null) {
            this.recyclerView.setHasFixedSize(true);
        }

        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(this.commonAdapter);
        }

        if (this.recyclerView != null) {
            // Multi-select changes from the recycler view are written into the page action flag,
            // which also controls scrolling and clicks.
            this.recyclerView.setMultiSelectListener(new AlbumRecyclerView.OnAlbumRecyclerListener() {
                @Override
                public void multiSelectState(boolean multi) {
                    MediaSelectionFragment.this.getAlbumViewModel().getAlbumPageActionFlag().setValue(multi);
                }

                @Override
                public void hideLocatorView() {
                    MediaDateLocatorView locator = MediaSelectionFragment.this.locatorView;
                    if (locator != null) {
                        ViewExtsKt.hide(locator);
                    }

                }
            });
        }

        Context context = this.getContext();
        // Scrolling depends on the page action flag; a null flag counts as false, so the grid
        // stays still from the end of this setup until a load or a multi-select change sets the
        // flag to true.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return !MediaSelectionFragment.this.selectionSpec.getSmartRecognize() || Boolean.TRUE.equals(MediaSelectionFragment.this.getAlbumViewModel().getAlbumPageActionFlag().getValue());
            }
        };
        // With three spans, a header row takes all three and a media cell takes one, so a header
        // followed by four items fills one header row, one full row and one row with a single
        // cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                AlbumMediaCommonAdapter mediaAdapter = MediaSelectionFragment.this.commonAdapter;
                // Date header rows span the full grid width
                return mediaAdapter != null && mediaAdapter.isTypeDateLine(position) ? 3 : 1;
            }
        });
        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(layoutManager);
        }

        // The span count given to the decoration must match the layout manager's 3, or the spacing
        // would be worked out for the wrong column count.
        int spacing = this.getResources().getDimensionPixelSize(R.dimen.album_media_grid_spacing);
        if (this.recyclerView != null) {
            this.recyclerView.addItemDecoration(new GridItemDecoration(3, spacing, new GridItemDecoration.DecorationListener() {
                @Override
                public List<Triple<Integer, Integer, Long>> getMediaDate() {
                    // The list is fetched on every call rather than captured, so the decoration
                    // sees a list swapped in later by onDateIndexLoaded.
                    return MediaSelectionFragment.this.getDateIndexList();
                }
            }));
        }

        // Setting false here blocks scrolling and clicks until the first load result arrives.
        this.getAlbumViewModel().getAlbumPageActionFlag().setValue(false);
    }

    /**
     * Builds the non-smart grid around the cursor adapter, with the same listeners, span rule and
     * spacing as the common grid.
     */
    private final void initCursorView() {
        MediaSelectionFragment.SelectionProvider provider = this.selectionProvider;
        SelectedItemCollection selectedCollection = provider != null ? provider.provideSelectedItemCollection() : null;

        this.cursorAdapter = new AlbumMediaCursorAdapter(selectedCollection);
        if (this.cursorAdapter != null) {
            this.cursorAdapter.setCheckStateListener(this);
        }

        if (this.cursorAdapter != null) {
            this.cursorAdapter.setOnMediaClickListener(this);
        }

        if (this.recyclerView != null) {
            this.recyclerView.setHasFixedSize(true);
        }

        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(this.cursorAdapter);
        }

        if (this.recyclerView != null) {
            this.recyclerView.setMultiSelectListener(new AlbumRecyclerView.OnAlbumRecyclerListener() {
                @Override
                public void multiSelectState(boolean multi) {
                    MediaSelectionFragment.this.getAlbumViewModel().getAlbumPageActionFlag().setValue(multi);
                }

                @Override
                public void hideLocatorView() {
                    MediaDateLocatorView locator = MediaSelectionFragment.this.locatorView;
                    if (locator != null) {
                        ViewExtsKt.hide(locator);
                    }

                }
            });
        }

        if (this.recyclerView != null) {
            this.recyclerView.setMultiSelectListener(new AlbumRecyclerView.OnAlbumRecyclerListener() {
                @Override
                public void multiSelectState(boolean multi) {
                    MediaSelectionFragment.this.getAlbumViewModel().getAlbumPageActionFlag().setValue(multi);
                }

                @Override
                public void hideLocatorView() {
                    MediaDateLocatorView locator = MediaSelectionFragment.this.locatorView;
                    if (locator != null) {
                        ViewExtsKt.hide(locator);
                    }

                }
            });
        }

        Context context = this.getContext();
        // Scrolling is allowed only when the page action flag is exactly TRUE.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return Boolean.TRUE.equals(MediaSelectionFragment.this.getAlbumViewModel().getAlbumPageActionFlag().getValue());
            }
        };
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                AlbumMediaCursorAdapter mediaAdapter = MediaSelectionFragment.this.cursorAdapter;
                // Date header rows span the full grid width
                return mediaAdapter != null && mediaAdapter.isDateLine(position) ? 3 : 1;
            }
        });
        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(layoutManager);
        }

        int spacing = this.getResources().getDimensionPixelSize(R.dimen.album_media_grid_spacing);
        if (this.recyclerView != null) {
            this.recyclerView.addItemDecoration(new GridItemDecoration(3, spacing, new GridItemDecoration.DecorationListener() {
                @Override
                public List<Triple<Integer, Integer, Long>> getMediaDate() {
                    return MediaSelectionFragment.this.getDateIndexList();
                }
            }));
        }

        this.getAlbumViewModel().getAlbumPageActionFlag().setValue(false);
    }

    /**
     * In smart mode each emission of the uploaded list starts a new load that excludes nothing yet
     * and receives those paths, and the fetch starts only after the observer is in place. In the
     * other mode the load starts at once with an empty path list.
     */
    private final void loadMediaData(Album album) {
        if (this.selectionSpec.getSmartRecognize()) {
            this.getAlbumViewModel().getHasUploadLiveData().observe(this.getViewLifecycleOwner(), list -> {
                if (list != null) {
                    if (this.cursorAdapter != null) {
                        List<String> hasUploadList = this.cursorAdapter.getHasUploadList();
                        if (hasUploadList != null) {
                            hasUploadList.addAll((Collection) list);
                        }
                    }
                }

                // The emitted list is copied into a fresh ArrayList, and a null emission becomes
                // an empty one, so the loader never holds the LiveData's own list.
                List uploadCopy = list == null ? null : CollectionsKt.toMutableList((Collection) list);
                this.albumMediaCollection.load(album, this.selectionSpec.getCapture(), false, true,
                        new ArrayList<String>((Collection) (uploadCopy == null ? new ArrayList() : uploadCopy)));
            });
            // The observer is registered first, so the fetch result is delivered to it.
            this.getAlbumViewModel().loadHasUpload(this.selectionSpec.getToken());
        } else {
            this.albumMediaCollection.load(album, this.selectionSpec.getCapture(), false, false, new ArrayList<String>());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The collection's results drive this view, so it is destroyed along with the view.
        this.albumMediaCollection.onDestroy();
    }

    /**
     * Only the cursor grid is redrawn; in smart-recognize mode this does nothing.
     */
    public final void refreshMediaGrid() {
        if (!this.selectionSpec.getSmartRecognize()) {
            if (this.cursorAdapter != null) {
                this.cursorAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Only in smart-recognize mode does this replace the common adapter's rows and redraw the
     * whole grid; in the other mode it does nothing.
     */
    public final void updateMediaList(List<? extends MediaItem> items) {
        if (this.selectionSpec.getSmartRecognize()) {
            if (this.commonAdapter != null) {
                this.commonAdapter.updateMediaList(items);
            }

            if (this.commonAdapter != null) {
                this.commonAdapter.notifyDataSetChanged();
            }
        }

    }

    public final List<String> getUploadSet() {
        // Returns null until loadHasUpload has delivered a value.
        return (List) this.getAlbumViewModel().getHasUploadLiveData().getValue();
    }

    /**
     * Reloads the album with the uploaded paths when checked and with an empty list when
     * unchecked. For example, when checked but no upload list has arrived, the copied list is
     * empty and the load matches the unchecked one.
     */
    public final void switchFilter(boolean checked) {
        Bundle arguments = this.getArguments();
        Album album = arguments != null ? (Album) arguments.getParcelable("extra_album") : null;
        if (checked) {
            ArrayList<String> uploadedList = new ArrayList<>();
            List<String> value = (List) this.getAlbumViewModel().getHasUploadLiveData().getValue();
            if (value != null) {
                for (String path : value) {
                    uploadedList.add(path);
                }
            }
            this.albumMediaCollection.load(album, this.selectionSpec.getCapture(), false, this.selectionSpec.getSmartRecognize(), uploadedList);
        } else {
            this.albumMediaCollection.load(album, this.selectionSpec.getCapture(), false, this.selectionSpec.getSmartRecognize(), new ArrayList<String>());
        }

    }

    /**
     * Pausing stops the collection, and the same flag toggles the common adapter's close state; in
     * cursor mode commonAdapter is null and only the pause applies.
     */
    public final void pauseQuery(boolean flag) {
        this.albumMediaCollection.setPaused(flag);
        if (this.commonAdapter != null) {
            this.commonAdapter.showClose(flag);
        }

    }

    /**
     * In cursor mode the new cursor goes to the adapter. In both modes the page action flag then
     * becomes true, which turns on scrolling and clicks.
     */
    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        if (!this.selectionSpec.getSmartRecognize()) {
            if (this.cursorAdapter != null) {
                this.cursorAdapter.setCursor(cursor);
            }

            SelectionSpec spec = SelectionSpec.Companion.getInstance();
            CharSequence token = spec.getToken();
            // The uploaded-list fetch runs only when a non-blank token exists and no observer is
            // registered yet, so later loads, for example after switchFilter, do not add a second
            // observer or fetch again.
            if (token != null && !StringsKt.isBlank(token) && !spec.getSmartRecognize()
                    && !this.getAlbumViewModel().getHasUploadLiveData().hasObservers()) {
                this.getAlbumViewModel().getHasUploadLiveData().observe(this.getViewLifecycleOwner(), list -> {
                    // Arriving paths are appended to the adapter's list and the grid is fully
                    // redrawn so cells can show their uploaded state.
                    if (list != null) {
                        if (this.cursorAdapter != null) {
                            List<String> hasUploadList = this.cursorAdapter.getHasUploadList();
                            if (hasUploadList != null) {
                                hasUploadList.addAll((Collection) list);
                            }
                        }

                        if (this.cursorAdapter != null) {
                            this.cursorAdapter.notifyDataSetChanged();
                        }
                    }

                });
                this.getAlbumViewModel().loadHasUpload(spec.getToken());
            }
        }

        this.getAlbumViewModel().getAlbumPageActionFlag().setValue(true);
    }

    /**
     * Clearing the cursor drops the adapter's reference to data the loader is releasing.
     */
    @Override
    public void onAlbumMediaReset() {
        if (this.cursorAdapter != null) {
            this.cursorAdapter.setCursor((Cursor) null);
        }
    }

    @Override
    public void onUpdate() {
        // Forwarded only when the host implements CheckStateListener.
        CheckStateListener stateListener = this.checkStateListener;
        if (stateListener != null) {
            stateListener.onUpdate();
        }

    }

    @Override
    public void onMediaClick(Album album, MediaItem item, int adapterPosition) {
        // Clicks are ignored until the page action flag is TRUE. The album is read again from the
        // arguments, and null is passed when it is missing or not an Album.
        if (Boolean.TRUE.equals(this.getAlbumViewModel().getAlbumPageActionFlag().getValue())) {
            OnMediaClickListener clickListener = this.onMediaClickListener;
            if (clickListener != null) {
                Bundle arguments = this.getArguments();
                Parcelable parcelable;
                if (arguments == null) {
                    parcelable = null;
                } else {
                    parcelable = arguments.getParcelable("extra_album");
                }

                clickListener.onMediaClick(parcelable instanceof Album ? (Album) parcelable : null, item, adapterPosition);
            }

        }
    }

    @Override
    public boolean canMediaClick() {
        // The adapters call this to check the same page action flag before treating a tap as a
        // click.
        return Boolean.TRUE.equals(this.getAlbumViewModel().getAlbumPageActionFlag().getValue());
    }

    @Override
    public void onMediaSelect(int index, boolean remove) {
        // Selection changes are handed to the recycler view, which tracks items for multi-select.
        AlbumRecyclerView view = this.recyclerView;
        if (view != null) {
            view.handleItem(index, remove);
        }

    }

    @Override
    public void onDateIndexLoaded(List<Triple<Integer, Integer, Long>> dateList) {
        // The reference is replaced rather than copied, so later readers see the loader's list
        // itself.
        this.mediaDateIndex = dateList;
    }

    @Override
    public void onMediaRowLoaded(MediaItem item, int position, int count, boolean end) {
        // Rows are handled only in smart-recognize mode and only while the recycler view exists.
        // checkLoadLimit runs on the calling thread before any work is posted.
        if (this.selectionSpec.getSmartRecognize()) {
            AlbumRecyclerView view = this.recyclerView;
            if (view != null) {
                if (this.checkLoadLimit(item)) {
                    // Posting queues the work on the view's message queue, so adapter and
                    // selection changes run on the UI thread in arrival order.
                    view.post(() -> {
                        if (this.commonAdapter != null) {
                            this.commonAdapter.addRowData(item, true);
                        }

                        // Media rows are auto-selected in the shared collection as they arrive;
                        // date header rows are only added to the grid.
                        if (item != null && item.isMedia()) {
                            if (this.selectionProvider != null) {
                                SelectedItemCollection selectedCollection = this.selectionProvider.provideSelectedItemCollection();
                                if (selectedCollection != null) {
                                    selectedCollection.add(item);
                                }
                            }
                        }

                        if (this.commonAdapter != null) {
                            this.commonAdapter.showClose(end);
                        }

                        OnMediaRecognizeListener recognizeListener = this.onRecognizeListener;
                        if (recognizeListener != null) {
                            // The listener receives the loader's position and count, the number of
                            // media items in the adapter (0 without an adapter) and whether this
                            // row ends the load.
                            recognizeListener.onMediaSelect(position, count, this.commonAdapter == null ? 0 : this.commonAdapter.getMediaSize(), end);
                        }

                    });
                }
            }

        }
    }

    // Pauses loading and tells the user once the smart-recognize limit is reached
    private final boolean checkLoadLimit(MediaItem mediaItem) {
        // The limit comes from shared preferences, with 500 as the default. Only media items raise
        // the count, so after 500 media rows the next call of any kind returns false.
        int limit = ConfigManager.SharedPrefs.getInt("key_smart_recognize_max_count", 500);
        if (this.recognizeCount >= limit) {
            // The pause happens at once on the calling thread to stop further rows, while the
            // dialog and teardown are posted to the UI thread.
            this.albumMediaCollection.setPaused(true);
            AlbumRecyclerView view = this.recyclerView;
            if (view != null) {
                view.post(() -> {
                    OnMediaRecognizeListener recognizeListener = this.onRecognizeListener;
                    // The dialog is shown only when the host reports that recognition is paused.
                    if (recognizeListener != null && recognizeListener.recognizePaused()) {
                        ConfirmDialog.newInstance("\u63d0\u793a", "\u6bcf\u6b21\u6700\u591a\u8bc6\u522b" + limit + "\u5f20\u5b9d\u5b9d\u76f8\u518c~\n" + "\u8fd8\u6709\u5176\u4ed6\u5b9d\u5b9d\u7167\u7247\u8bf7\u4e0a\u4f20\u5b8c\u540e\u518d\u8fdb\u884c\u8bc6\u522b", "\u786e\u5b9a", null).show2(this.getChildFragmentManager(), null);
                    }

                    OnMediaRecognizeListener recognizeListener2 = this.onRecognizeListener;
                    if (recognizeListener2 != null) {
                        recognizeListener2.onRecognizePause(true);
                    }

                    // The collection is destroyed after notifying the host, which ends loading for
                    // this fragment's current collection.
                    this.albumMediaCollection.onDestroy();
                });
            }

            // False tells onMediaRowLoaded to drop this row without adding or selecting it.
            return false;
        }

        // Header rows and null items pass through without counting toward the limit.
        if (mediaItem != null && mediaItem.isMedia()) {
            this.recognizeCount++;
        }

        return true;
    }

    @Override
    public List<Triple<Integer, Integer, Long>> getDateIndexList() {
        return this.mediaDateIndex;
    }

    @Override
    public int getPageHeight() {
        // Returns 0 before the view exists; otherwise it returns the last measured height, which
        // is also 0 before the first layout.
        View view = this.getView();
        return view != null ? view.getMeasuredHeight() : 0;
    }

    public void onSelectionReset() {
    }

    /**
     * The lazy only records how to create the view model; ViewModelProvider runs on the first
     * getAlbumViewModel call.
     */
    public MediaSelectionFragment() {
        this.albumViewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(AlbumViewModel.class));
    }

    public static final class Companion {
        /**
         * Stores the album under the key read by onActivityCreated, switchFilter and onMediaClick.
         */
        public final MediaSelectionFragment newInstance(Album album) {
            MediaSelectionFragment fragment = new MediaSelectionFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_album", album);
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }
    }

    /**
     * Implemented by the host activity; onAttach rejects a context without it, and both adapters
     * and auto-selection use the collection it returns.
     */
    public interface SelectionProvider {
        SelectedItemCollection provideSelectedItemCollection();
    }
}
