/*
 * Extends the photo grid with day header rows and blank spacer cells mixed into the same list. The
 * camera tile is placed after the first item. Headers take a full grid row and carry a check box
 * that checks or unchecks every photo of their day. The photo lists for each day and the header
 * objects come from AlbumGalleryTitleActivity, so a header's check state is recomputed from
 * checkedPhotos whenever one photo is toggled.
 */
package gallery.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.AlbumGalleryTitleActivity;
import com.quarinex.album.R;
import com.quarinex.album.model.CameraPhoto;
import com.quarinex.album.model.FakePhoto;
import com.quarinex.album.model.Photo;
import com.quarinex.album.model.TitlePhoto;
import com.quarinex.album.utils.AlbumViewUtils;

import java.util.ArrayList;

public class TitleGalleryAdapter extends PhotoGridAdapter {
    private AlbumGalleryTitleActivity titleActivity;
    public TitleGalleryAdapter(AlbumGalleryActivity act) {
        super(act);
        // The constructor casts its argument, so it works only with an AlbumGalleryTitleActivity
        // and throws ClassCastException for any other activity.
        titleActivity = (AlbumGalleryTitleActivity) act;
    }

    @Override
    protected void ensureCameraPhoto() {
        // Inserts the camera tile at index 1, after the first item, unless index 1 already holds
        // one. A list of size 1 gets the tile appended, and an empty list gets none.
        if (isCameraEnabled() && photos != null && !photos.isEmpty()) {
            if (photos.size() != 1) {
                if (photos.get(1) instanceof CameraPhoto) {
                    return;
                }
            }

            CameraPhoto cameraPhoto = new CameraPhoto();
            photos.add(1, cameraPhoto);
        }
    }

    @Override
    public void toggleSelection(PhotoViewHolder holder, Photo photo) {
        super.toggleSelection(holder, photo);
        if (holder == null) {
            return;
        }
        updateTitleCheck(holder, photo);
        // Redraws every cell, not only this one, so headers show their new state and video cells
        // recompute their disabled overlay.
        notifyDataSetChanged();
    }

    private void updateTitleCheck(PhotoViewHolder holder, Photo photo) {
        if (holder == null) {
            return;
        }
        // The photo's date is turned into the key of its day group, and the header for that key is
        // set to checked only if every photo in the group is checked.
        String day = AlbumViewUtils.getDateKey(photo.date);
        ArrayList<Photo> list = titleActivity.getPhotosOfFolder(day);
        if (list == null) {
            return;
        }
        // An empty group counts as fully checked, because the loop never clears the flag.
        boolean isAllCheck = true;
        for (Photo img : list) {
            if (!checkedPhotos.contains(img)) {
                isAllCheck = false;
                break;
            }
        }
        TitlePhoto title = titleActivity.getTitlePhoto(day);
        if (title != null) {
            title.checked = isAllCheck;
        }
    }

    /**
     * Runs the same header update as updateTitleCheck but needs no holder, so callers can sync a
     * header after changing the selection elsewhere.
     */
    public void setAllCheck(Photo photo) {
        String day = AlbumViewUtils.getDateKey(photo.date);
        ArrayList<Photo> list = titleActivity.getPhotosOfFolder(day);
        if (list == null) {
            return;
        }
        boolean isAllCheck = true;
        for (Photo img : list) {
            if (!checkedPhotos.contains(img)) {
                isAllCheck = false;
                break;
            }
        }
        TitlePhoto title = titleActivity.getTitlePhoto(day);
        if (title != null) {
            title.checked = isAllCheck;
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        // Headers and spacers are recognised by class before the base checks for camera and photo
        // items.
        if (photos.get(position) instanceof TitlePhoto) {
            return ViewKind.TITLE;
        } else if (photos.get(position) instanceof FakePhoto) {
            return ViewKind.SPACE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewKind.TITLE) {
            return new TitleViewHolder(inflater.inflate(R.layout.album_gallery_item_title, parent, false));
        } else if (viewType == ViewKind.SPACE) {
            // A spacer is an empty Space view that fills one grid cell; it is never bound with
            // data.
            Space view = new Space(activity);
            return new SpaceViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            final TitlePhoto title = (TitlePhoto) photos.get(position);
            TitleViewHolder h = (TitleViewHolder) holder;
            h.timeView.setText(title.dateText);
            h.checkedView.setSelected(title.checked);
            // When only videos can be picked, the header controls are INVISIBLE rather than GONE,
            // so the header keeps its layout.
            if (activity.isOnlyVideoPick()) {
                h.checkedView.setVisibility(View.INVISIBLE);
                h.allCheckView.setVisibility(View.INVISIBLE);
            } else {
                h.allCheckView.setVisibility(View.VISIBLE);
                h.checkedView.setVisibility(View.VISIBLE);
            }
            h.checkedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flip comes first, so the loop adds photos when the header becomes
                    // checked and removes them when it becomes unchecked.
                    title.checked = !title.checked;
                    ArrayList<Photo> datas = titleActivity.getPhotosOfFolder(title.dateText);
                    if (datas != null) {
                        int size = datas.size();
                        Photo photo;
                        for (int i = 0; i < size; i++) {
                            photo = datas.get(i);
                            if (title.checked) {
                                // When the limit is reached partway, the header reverts to
                                // unchecked and the loop stops. Photos added before that point
                                // stay checked.
                                if (activity.showLimitHintIfFull()) {
                                    title.checked = false;
                                    break;
                                }
                                addChecked(photo);
                            } else {
                                removeChecked(photo);
                            }
                        }
                    }
                    // No cells are redrawn here; the only signal of the bulk change is
                    // onSelectionChanged.
                    if (listener != null) {
                        listener.onSelectionChanged();
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // This works only if a GridLayoutManager is set before the adapter is attached. With a
        // span count of 4, a header fills 4 columns and every other cell fills 1.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gm = (GridLayoutManager) manager;
            gm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return TitleGalleryAdapter.this.getItemViewType(position) == ViewKind.TITLE ? gm.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Holds the blank Space cells created for FakePhoto items.
     */
    private static class SpaceViewHolder extends RecyclerView.ViewHolder {
        public SpaceViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        ImageView checkedView;
        TextView timeView;
        TextView allCheckView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            checkedView = itemView.findViewById(R.id.img_checked);
            allCheckView = itemView.findViewById(R.id.tv_all_check);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
