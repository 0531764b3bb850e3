/*
 * Keeps the ordered list of media items a user has picked, plus a bit-flag collectionType
 * recording whether they are images, videos or both. onCreate must run first because it creates
 * the list; before that, most methods see a null list and return empty, null, zero or false. add
 * and remove keep collectionType in step with the list. isAcceptable, typeConflict and
 * currentMaxSelectable read the shared SelectionSpec instance to enforce limits and type
 * exclusivity. The state survives restarts through onSaveInstanceState and onCreate, which use the
 * two bundle keys.
 */
package com.quarinex.album2.internal.model;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.quarinex.album2.R;
import com.quarinex.album2.internal.entity.IncapableCause;
import com.quarinex.album2.internal.entity.MediaItem;
import com.quarinex.album2.internal.entity.SelectionSpec;
import com.quarinex.album2.internal.utils.PathUtils;
import com.quarinex.album2.internal.utils.ItemValidator;
import com.quarinex.component.util.KwCommonUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class SelectedItemCollection {
    /**
     * Null until onCreate runs. It is a LinkedList on a fresh start and an ArrayList when
     * restored. Insertion order gives the numbers that checkedNumOf reports.
     */
    private List<MediaItem> selectedItems;
    private int collectionType = COLLECTION_UNDEFINED;
    private final Context context;
    public static final String STATE_SELECTION = "state_selection";
    public static final String STATE_COLLECTION_TYPE = "state_collection_type";
    public static final int COLLECTION_UNDEFINED = 0x00;
    public static final int COLLECTION_IMAGE = 0x01;
    public static final int COLLECTION_VIDEO = 0x01 << 1;
    /**
     * The flags combine by OR, so MIXED is 1 | 2 = 3 and one int records both kinds.
     */
    public static final int COLLECTION_MIXED = COLLECTION_IMAGE | COLLECTION_VIDEO;
    public static final Companion Companion = new Companion();

    public SelectedItemCollection(Context context) {
        this.context = context;
    }

    /**
     * A null bundle means a fresh start, so collectionType keeps UNDEFINED. Otherwise both list
     * and type are restored, and a missing saved list yields an empty one.
     */
    public void onCreate(Bundle saveInstance) {
        if (null == saveInstance) {
            selectedItems = new LinkedList<>();
        } else {
            List<MediaItem> saveItems = saveInstance.getParcelableArrayList(STATE_SELECTION);
            selectedItems = new ArrayList<>();
            if (null != saveItems) {
                selectedItems.addAll(saveItems);
            }
            collectionType = saveInstance.getInt(STATE_COLLECTION_TYPE, COLLECTION_UNDEFINED);
        }
    }

    /**
     * Appends with no type check and no collectionType update, and does nothing before onCreate.
     */
    public void setDefaultSelection(List<? extends MediaItem> items) {
        if (null != items && null != selectedItems) {
            selectedItems.addAll(items);
        }
    }

    public int getCollectionType() {
        return collectionType;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (null != selectedItems) {
            // Copies into an ArrayList because putParcelableArrayList takes that type.
            outState.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(selectedItems));
        }
        outState.putInt(STATE_COLLECTION_TYPE, collectionType);
    }

    public Bundle dataWithBundle() {
        Bundle data = new Bundle();
        if (null != selectedItems) {
            data.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(selectedItems));
        }
        data.putInt(STATE_COLLECTION_TYPE, collectionType);
        return data;
    }

    /**
     * Throws instead of returning false on a type conflict; isAcceptable reports the same conflict
     * as a message, so callers can check it first. The first item sets IMAGE or VIDEO, and adding
     * the other kind gives MIXED: an image then a video gives 1 then 3. An item that is neither
     * image nor video leaves the type unchanged.
     */
    public boolean add(MediaItem item) {
        if (typeConflict(item)) {
            throw new IllegalArgumentException("Can't select images and videos at the same time.");
        }

        boolean added = null != selectedItems && selectedItems.add(item);
        if (added) {
            if (collectionType == COLLECTION_UNDEFINED) {
                if (item.isImage()) {
                    collectionType = COLLECTION_IMAGE;
                } else if (item.isVideo()) {
                    collectionType = COLLECTION_VIDEO;
                }
            } else if (collectionType == COLLECTION_IMAGE) {
                if (item.isVideo()) {
                    collectionType = COLLECTION_MIXED;
                }
            } else if (collectionType == COLLECTION_VIDEO) {
                if (item.isImage()) {
                    collectionType = COLLECTION_MIXED;
                }
            }
        }
        return added;
    }

    public boolean remove(MediaItem item) {
        // Every entry whose localPath equals the item's is dropped, not just the first, so all
        // duplicates by path go.
        boolean remove = null != selectedItems && CollectionsKt.removeAll(selectedItems, new ItemKeyMatcher(item) );
        if (remove) {
            // An empty list resets the type so the next add chooses it afresh. MIXED is recomputed
            // because the removed item may have been the last of its kind.
            if (selectedItems.size() == 0) {
                collectionType = COLLECTION_UNDEFINED;
            } else if (collectionType == COLLECTION_MIXED) {
                refineCollectionType();
            }
        }
        return remove;
    }

    /**
     * The given type is stored as passed unless the list is empty. A null list clears the
     * selection but still stores that type.
     */
    public void overwrite(List<? extends MediaItem> items, int collectionType) {
        if (items != null && items.size() == 0) {
            this.collectionType = COLLECTION_UNDEFINED;
        } else {
            this.collectionType = collectionType;
        }
        if (null != selectedItems) {
            selectedItems.clear();
        }
        if (null != items && null != selectedItems) {
            selectedItems.addAll(items);
        }
    }

    public List<MediaItem> asList() {
        // Returns a copy so callers can't alter the selection, unlike getOriginList, which hands
        // out the live list.
        return null != selectedItems ? new ArrayList<>(selectedItems) : null;
    }

    public List<MediaItem> asCloneList() {
        List<MediaItem> items = new ArrayList<>();
        if (null != selectedItems) {
            for (MediaItem item :
                    selectedItems) {
                items.add(item.clone());
            }
        }
        // Returns null rather than an empty list when nothing is selected.
        return items.isEmpty() ? null : items;
    }

    public List<MediaItem> getOriginList(){
        return selectedItems;
    }

    public List<Uri> asListOfUri() {
        if (null == selectedItems) {
            return null;
        }
        List<Uri> uris = new ArrayList<>();
        for (MediaItem item :
                selectedItems) {
            uris.add(item.getContentUri());
        }
        return uris;
    }

    public List<String> asListOfString() {
        List<String> paths = new ArrayList<>();
        if (null != selectedItems) {
            for (MediaItem item :
                    selectedItems) {
                paths.add(PathUtils.getPath(context, item.getContentUri()));
            }
        }
        return paths;
    }

    public boolean isEmpty() {
        return null == selectedItems || selectedItems.isEmpty();
    }

    public boolean isSelected(MediaItem item) {
        if (null == item) {
            return false;
        }
        // Matches by localPath, the same key remove uses, so a different object with the same path
        // counts as selected.
        return null != selectedItems
                && selectedItems.stream().anyMatch(it -> Objects.equals(it.localPath, item.localPath));
    }

    /**
     * Checks in order the count limit, then a type conflict, then ItemValidator's rules, and
     * returns the first cause it finds.
     */
    public IncapableCause isAcceptable(MediaItem item) {
        if (null == item) {
            return null;
        }

        if (maxSelectableReached()) {
            int max = currentMaxSelectable();
            String maxMessage;
            try {
                maxMessage = context.getString(R.string.album_error_over_count, max);
            } catch (Resources.NotFoundException | NoClassDefFoundError e){
                maxMessage = context.getString(R.string.album_error_over_count, max);
            }
            return new IncapableCause(maxMessage);
        }

        if (typeConflict(item)) {
            return new IncapableCause(context.getString(R.string.album_error_type_conflict));
        }

        return ItemValidator.INSTANCE.isAcceptable(context, item);
    }

    public boolean maxSelectableReached() {
        // Tests for exact equality with the limit: with a limit of 9 it turns true once the ninth
        // item is in.
        return null != selectedItems && selectedItems.size() == currentMaxSelectable();
    }

    /**
     * A positive global maxSelectable wins. Otherwise the per-type limit applies: with
     * maxSelectable 0, only images selected and maxImageSelectable 9, the limit is 9. MIXED or
     * UNDEFINED falls back to maxSelectable even though it is not positive.
     */
    private int currentMaxSelectable() {
        SelectionSpec spec = SelectionSpec.Companion.getInstance();
        if (spec.getMaxSelectable() > 0) {
            return spec.getMaxSelectable();
        } else if (collectionType == COLLECTION_IMAGE) {
            return spec.getMaxImageSelectable();
        } else if (collectionType == COLLECTION_VIDEO) {
            return spec.getMaxVideoSelectable();
        } else {
            return spec.getMaxSelectable();
        }
    }

    /**
     * Scans every item. If none is an image or a video, the previous type is kept.
     */
    private void refineCollectionType() {

        boolean hasImage = false, hasVideo = false;
        if (null != selectedItems) {
            for (MediaItem item :
                    selectedItems) {
                if (item.isImage() && !hasImage) {
                    hasImage = true;
                }
                if (item.isVideo() && !hasVideo) {
                    hasVideo = true;
                }
            }
        }

        if (hasImage && hasVideo) {
            collectionType = COLLECTION_MIXED;
        } else if (hasImage) {
            collectionType = COLLECTION_IMAGE;
        } else if (hasVideo) {
            collectionType = COLLECTION_VIDEO;
        }
    }

    /**
     * Applies only when the spec makes media types exclusive. An image conflicts with VIDEO or
     * MIXED, a video with IMAGE or MIXED, and UNDEFINED accepts either.
     */
    private boolean typeConflict(MediaItem item) {
        if (SelectionSpec.Companion.getInstance().getMediaTypeExclusive()) {
            if (item.isImage() && (collectionType == COLLECTION_VIDEO || collectionType == COLLECTION_MIXED)) {
                return true;
            }
            if (item.isVideo() && (collectionType == COLLECTION_IMAGE || collectionType == COLLECTION_MIXED)) {
                return true;
            }
        }
        return false;
    }

    public int count() {
        return null == selectedItems ? 0 : selectedItems.size();
    }

    /**
     * Returns a 1-based position for display, with Integer.MIN_VALUE for a null item, no list or
     * not found. indexOf relies on MediaItem.equals, not on the localPath match that isSelected
     * uses.
     */
    public int checkedNumOf(MediaItem item) {
        if (null == item) {
            return Integer.MIN_VALUE;
        }

        if (null == selectedItems) {
            return Integer.MIN_VALUE;
        }

        int pos = selectedItems.indexOf(item);
        return pos == -1 ? Integer.MIN_VALUE : pos + 1;
    }

    /**
     * Rejects long videos first, then media that break the single-type rule. A toast explains why
     * only when context is non-null and showToast is TRUE, so a null showToast stays silent.
     */
    public boolean canCheckMedia(Context context, MediaItem mediaItem, Boolean showToast) {
        if (mediaItem != null && mediaItem.longVideo()) {
            if (context != null && (Boolean.TRUE.equals(showToast) ? context : null) != null) {
                KwCommonUtils.showToast(context, context.getString(R.string.album_long_video_tip));
            }
            return false;
        }
        if (!judgeMediaType(mediaItem)) {
            if (context != null && (Boolean.TRUE.equals(showToast) ? context : null) != null) {
                KwCommonUtils.showToast(context, context.getString(R.string.album_single_media_type_tip));
            }
            return false;
        }
        return true;
    }

    /**
     * With the single-type setting off, anything passes. Otherwise the candidate must share
     * isImage with every selected item. So an empty list accepts anything, a null candidate fails
     * against a non-empty list, and a list not yet created rejects.
     */
    private boolean judgeMediaType(MediaItem mediaItem) {
        boolean selectSingleMediaType = SelectionSpec.Companion.getInstance().getSelectSingleMediaType();
        if (!selectSingleMediaType) {
            return true;
        }
        if (selectedItems != null) {
            // every selected item must share the candidate's media type
            boolean allMatch = true;
            for (MediaItem selected : selectedItems) {
                if (mediaItem == null || selected.isImage() != mediaItem.isImage()) {
                    allMatch = false;
                    break;
                }
            }
            return allMatch;
        }
        return false;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
