/*
 * Feeds album folders to an AdapterView cell by cell. Each cell shows a cover thumbnail, the
 * folder name, the item count in parentheses, a selected mark when the folder id matches
 * selectedFolderId, and a badge for mediaType 1. Callers pass the list with setData and change the
 * mark with setSelectedFolderId; both redraw every cell. Recycled cells keep their child views in
 * a holder stored as the view tag.
 */
package gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.quarinex.album.R;
import com.quarinex.album.model.AlbumFolder;

import java.util.ArrayList;

public class FolderGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AlbumFolder> folders;
    private LayoutInflater inflater;
    /**
     * The cell whose folder id equals this value is marked as selected, so the "all_folder" cell
     * is marked until another id is set.
     */
    private String selectedFolderId = "all_folder";

    public void setSelectedFolderId(String id) {
        this.selectedFolderId = id;
        notifyDataSetChanged();
    }

    public FolderGridAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(ArrayList<AlbumFolder> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    public ArrayList<AlbumFolder> getData() {
        return this.folders;
    }

    @Override
    public int getCount() {
        // The list stays null until setData is called; reporting 0 then keeps the AdapterView from
        // asking for any cell.
        return folders == null ? 0 : folders.size();
    }

    public AlbumFolder getFolder(int position) {
        // Has no bounds or null check: an out-of-range position, or a call before setData, throws.
        return folders.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getFolder(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it does not stay with a folder when the list order
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        // A new cell is inflated and its five child lookups are cached in a holder on the tag.
        // Recycled cells reuse that holder, so findViewById runs only once per view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.album_folder_item, null);
            holder = new FolderViewHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
            holder.folderNameView = (TextView) convertView.findViewById(R.id.folderName);
            holder.countView = (TextView) convertView.findViewById(R.id.count);
            holder.selectedView = (ImageView) convertView.findViewById(R.id.folderSelected);
            holder.videoView = (ImageView) convertView.findViewById(R.id.img_video);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        AlbumFolder folder = folders.get(position);
        // mediaType 1 covers load as-is at 300x300 with no placeholder or crop. Every other type
        // is decoded as a bitmap, center-cropped, cross-faded over the placeholder, and cached on
        // disk as the resized resource.
        if (folder.mediaType == 1) {
            Glide.with(context.getApplicationContext())
                    .load(folder.coverPath)
                    .override(300, 300)
                    .into(holder.thumbnail);
        } else {
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(folder.coverPath)
                    .placeholder(R.drawable.album_default_pic) // 设置占位图
                    .override(300, 300) // 调整图片尺寸
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(holder.thumbnail); // 设置到ImageView
        }

        holder.folderNameView.setText(folder.name);
        // A count of 12 is shown as "(12)".
        holder.countView.setText("(" + folder.count + ")");
        // folder.id must not be null, because equals is called on it.
        holder.selectedView.setSelected(folder.id.equals(selectedFolderId));
        holder.videoView.setVisibility(folder.mediaType == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static class FolderViewHolder {
        ImageView thumbnail;
        TextView folderNameView;
        TextView countView;
        ImageView selectedView;
        ImageView videoView;
    }

}
