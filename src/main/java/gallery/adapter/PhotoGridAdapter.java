/*
 * Binds a list of Photo items to a RecyclerView grid. The list can start with an optional camera
 * tile, and the adapter tracks a separate list of checked photos. setData and addData fill the
 * list, and each of them puts the camera tile back when the activity asks for it. Binding reads
 * mediaOptions and the checked list to decide which check box, disabled overlay and selected state
 * each cell shows. Clicks are passed to OnPhotoListener; check-box taps change checkedPhotos
 * through toggleSelection, which asks the activity whether the selection limit has been reached.
 */
package gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.R;
import com.quarinex.album.model.CameraPhoto;
import com.quarinex.album.model.Photo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected ArrayList<Photo> photos = new ArrayList<>();
    /**
     * Holds the selection in the order the photos were picked; it is kept apart from photos, so it
     * still holds items after the grid data is replaced.
     */
    protected ArrayList<Photo> checkedPhotos = new ArrayList<>();
    protected LayoutInflater inflater;
    protected AlbumGalleryActivity activity;

    protected OnPhotoListener listener = null;
    /**
     * Must be set with setMediaOptions before any photo cell is bound, because binding calls it
     * without a null check.
     */
    protected AlbumMediaOptions mediaOptions;

    public PhotoGridAdapter(AlbumGalleryActivity act) {
        activity = act;
        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnPhotoListener(OnPhotoListener photoListener) {
        this.listener = photoListener;
    }

    /**
     * Puts a CameraPhoto at index 0 when the camera is enabled and index 0 is not already one, so
     * repeated calls add at most one tile.
     */
    protected void ensureCameraPhoto() {
        if (isCameraEnabled() && photos != null) {
            if (photos.isEmpty() || !(photos.get(0) instanceof CameraPhoto)) {
                CameraPhoto cameraPhoto = new CameraPhoto();
                // The date is Long.MAX_VALUE converted from milliseconds to seconds
                // (9223372036854775), which is larger than any real timestamp. sortByDate
                // therefore keeps the tile first.
                cameraPhoto.date = TimeUnit.MILLISECONDS.toSeconds(Long.MAX_VALUE);
                photos.add(0, cameraPhoto);
            }
        }
    }

    public int getDataSize() {
        return photos == null ? 0 : photos.size();
    }

    public void setData(ArrayList<Photo> photoList) {
        // A null list is replaced by an empty one, so later calls never see photos as null. The
        // caller's list itself becomes the adapter's list.
        photos = photoList == null ? new ArrayList<Photo>() : photoList;
        ensureCameraPhoto();
        notifyDataSetChanged();
    }

    public void addData(ArrayList<Photo> photoList) {
        if (photoList == null) {
            return;
        }
        // Read before addAll, so start is the index where the inserted range begins.
        int start = getDataSize();
        if (photos != null) {
            photos.addAll(photoList);
        }
        ensureCameraPhoto();
        // If the camera tile was added on this call, it is counted in the range. For example,
        // appending 3 photos to an empty list with the camera enabled notifies 4 items inserted
        // from 0.
        notifyItemRangeInserted(start, getDataSize() - start);
    }

    /**
     * A null argument leaves the current selection as it is. Otherwise the given items are copied
     * into the adapter's own list and every cell is redrawn.
     */
    public void setCheckList(ArrayList<Photo> checked) {
        if (checked != null) {
            checkedPhotos.clear();
            checkedPhotos.addAll(checked);
            notifyDataSetChanged();
        }
    }

    /**
     * Skips duplicates and does not redraw; callers must refresh the cells themselves.
     */
    public void addChecked(Photo photo) {
        if (!checkedPhotos.contains(photo)) {
            checkedPhotos.add(photo);
        }
    }

    public void removeChecked(Photo photo) {
        checkedPhotos.remove(photo);
    }

    /**
     * Inserts at index i, so the photo keeps that place in the pick order. i must lie between 0
     * and the current size.
     */
    public void insertChecked(int i, Photo photo) {
        if (!checkedPhotos.contains(photo)) {
            checkedPhotos.add(i, photo);
        }
    }

    public ArrayList<Photo> getDatas() {
        return photos == null ? new ArrayList<>() : photos;
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The camera tile is recognised by its class, not by its position.
        if (photos.get(position) instanceof CameraPhoto) {
            return ViewKind.CAMERA;
        }
        return ViewKind.PHOTO;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewKind.CAMERA) {
            return new CameraViewHolder(inflater.inflate(R.layout.album_gallery_item_camera, parent, false));
        }
        return new PhotoViewHolder(inflater.inflate(R.layout.album_gallery_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The click listener is set again on every bind, because recycled holders carry over the
        // listener from their previous item.
        if (holder instanceof CameraViewHolder) {
            ((CameraViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCameraClick();
                    }
                }
            });
        } else if (holder instanceof PhotoViewHolder) {
            final Photo photo = photos.get(position);
            final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            photoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it stays right after inserts. NO_POSITION means the cell has been
                    // removed, and such clicks are dropped.
                    if (listener != null && photoHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onPhotoClick(photoHolder.itemView, photoHolder.getAdapterPosition());
                    }
                }
            });
            if (photo.mediaType == 1) {
                Glide.with(activity.getApplicationContext())
                        .load(photo.path)
                        .override(300, 300)
                        .into(photoHolder.imageView);
            } else {
                Glide.with(activity.getApplicationContext())
                        .asBitmap()
                        .load(photo.path)
                        .placeholder(R.drawable.album_default_pic)
                        .override(300, 300)
                        .transition(BitmapTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop()
                        .into(photoHolder.imageView);
            }

            // Video cells can be disabled. When multi-video selection is off, a video cannot be
            // picked while any non-video photo is checked or mediaOptions reports media already
            // selected.
            boolean canBeSelected = true;
            boolean containsPhoto = isPhotoSelected();
            if (photo.isVideo()) {
                photoHolder.videoIcon.setVisibility(View.VISIBLE);
                photoHolder.durationView.setVisibility(View.VISIBLE);
                photoHolder.durationView.setText(formatDuration(photo.duration));
                if (mediaOptions.canSelectMultiVideo()) {
                    canBeSelected = true;
                } else {
                    if (containsPhoto || mediaOptions.haveMediaSelected()) {
                        canBeSelected = false;
                    }
                }
                // The check box shows on videos only when several videos may be picked; on other
                // photos it shows only when several photos may be picked.
                photoHolder.checkedView.setVisibility(mediaOptions.canSelectMultiVideo() ? View.VISIBLE : View.GONE);
                photoHolder.disabledView.setVisibility(canBeSelected ? View.GONE : View.VISIBLE);
            } else {
                photoHolder.videoIcon.setVisibility(View.GONE);
                photoHolder.durationView.setVisibility(View.GONE);
                photoHolder.disabledView.setVisibility(View.GONE);
                photoHolder.checkedView.setVisibility(mediaOptions.canSelectMultiPhoto() ? View.VISIBLE : View.GONE);
            }

            // The selected state is set on every bind, so a recycled cell never keeps the state of
            // its previous item.
            boolean isSeleted = checkedPhotos.contains(photo);
            setItemSelected(photoHolder, isSeleted);

            // This listener captures this bind's photo and holder, so a rebind replaces it along
            // with the item.
            photoHolder.checkedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleSelection(photoHolder, photo);
                    if (listener != null) {
                        listener.onSelectionChanged();
                    }
                }
            });
            // Called last, after the stock binding, so an override sees the cell fully set up.
            onPhotoBound(photoHolder, photo);
        }
    }

    protected void onPhotoBound(PhotoViewHolder holder, Photo photo) {

    }

    public void setMediaOptions(AlbumMediaOptions mediaOptions) {
        this.mediaOptions = mediaOptions;
    }

    public boolean isAnySelected() {
        return !checkedPhotos.isEmpty();
    }

    public ArrayList<Photo> getCheckList() {
        // Returns the live list, not a copy, so any change a caller makes alters the adapter's
        // selection.
        return checkedPhotos;
    }

    public void toggleSelection(PhotoViewHolder holder, Photo photo) {
        boolean isSelected = checkedPhotos.contains(photo);
        if (isSelected) {
            checkedPhotos.remove(photo);
        } else {
            // Only adding is limited: if the activity reports the limit as full, nothing changes
            // and the view is left as it was.
            if (activity.showLimitHintIfFull()) {
                return;
            }
            checkedPhotos.add(photo);
        }
        // With a null holder, only the list changes; no cell is updated.
        if (holder == null) {
            return;
        }
        setItemSelected(holder, !isSelected);
        int checkSize = checkedPhotos.size();
        // After a change, the check box's tag holds the new total of checked items, for example 3
        // after a third pick.
        holder.checkedView.setTag(checkSize);
    }

    public void clearData() {
        // Also removes the camera tile, which comes back only on the next setData or addData.
        photos.clear();
        notifyDataSetChanged();
    }

    private void setItemSelected(PhotoViewHolder holder, boolean isSelected) {
        holder.checkedView.setSelected(isSelected);
        holder.maskView.setSelected(isSelected);
    }

    /**
     * True as soon as any checked item is not a video; an empty selection gives false.
     */
    public boolean isPhotoSelected() {
        if (checkedPhotos != null) {
            for (Photo pick : checkedPhotos) {
                if (!pick.isVideo()) {
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean isCameraEnabled() {
        return activity.isShowCamera();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        FrameLayout maskView;
        ImageView imageView;
        ImageView checkedView;
        ImageView videoIcon;
        TextView durationView;
        ImageView disabledView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            maskView = itemView.findViewById(R.id.img_mask);
            imageView = itemView.findViewById(R.id.image);
            checkedView = itemView.findViewById(R.id.img_checked);
            videoIcon = itemView.findViewById(R.id.img_video);
            durationView = itemView.findViewById(R.id.tv_duration);
            disabledView = itemView.findViewById(R.id.img_disable);
        }
    }

    protected static class CameraViewHolder extends RecyclerView.ViewHolder {

        public CameraViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static String formatDuration(long duration) {
        // duration is in milliseconds and is rounded to whole seconds. For example, 125400 ms
        // gives 125 s, shown as "02:05", and 600 ms rounds up to "00:01".
        long totalSeconds = Math.round(duration / 1000d);
        long minute = totalSeconds / 60;
        long seconds = totalSeconds % 60;

        // Minutes are padded only to two digits and are not wrapped into hours, so 65 minutes
        // shows as "65:00".
        String durationText = (minute < 10 ? "0" : "") + minute + ":";
        durationText += (seconds < 10 ? "0" : "") + seconds;

        return durationText;
    }

    public static void sortByDate(List<Photo> photos) {
        Collections.sort(photos, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareDates((Photo) o1, (Photo) o2);
            }

            public int compareDates(Photo p1, Photo p2) {
                // Newer dates come first: for dates 5 and 9, compare returns 1 for (5, 9), so 9 is
                // placed before 5. Equal dates keep their order, since Collections.sort is stable.
                return p1.date == p2.date ? 0 : (p1.date < p2.date ? 1 : -1);
            }
        });
    }

    /**
     * The host supplies these callbacks; each is skipped while no listener is set.
     */
    public interface OnPhotoListener {
        void onCameraClick();

        void onPhotoClick(View view, int position);

        void onSelectionChanged();
    }
}
