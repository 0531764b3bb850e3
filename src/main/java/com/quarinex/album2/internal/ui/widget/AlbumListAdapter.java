/*
 * Lists the folder pop-up's folders from a list fixed at construction, binding each row's name,
 * count and cover and reporting taps by index. The marked row is the constructor's curSelection,
 * and a tap only passes the row's index to itemCallback, so moving the mark means building a new
 * adapter.
 */
package com.quarinex.album2.internal.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinex.album2.R;
import com.quarinex.album2.internal.entity.Album;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The media folders of the folder pop-up: cover, name and count; the selected one is marked. */
public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.Holder> {
    private final List<Album> albumList;
    /**
     * Index into albumList of the folder to mark; it is set once, so taps do not move the mark by
     * themselves.
     */
    private final int curSelection;
    private final Function1<Integer, Unit> itemCallback;

    public AlbumListAdapter(List<Album> albumList, int curSelection, Function1<Integer, Unit> itemCallback) {
        this.albumList = albumList;
        this.curSelection = curSelection;
        this.itemCallback = itemCallback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.album_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Album album = albumList.get(position);
        holder.name.setText(album.getDisplayName(holder.itemView.getContext()));
        holder.count.setText(String.valueOf(album.getCount()));
        // setSelected drives the row's selected drawable state, and recycled rows are reset here
        // as well, so only the row at curSelection stays marked.
        holder.itemView.setSelected(position == curSelection);
        // Loading through Glide into the cover view replaces any load still pending on a recycled
        // row.
        Glide.with(holder.cover).load(album.getCoverUri()).into(holder.cover);
        holder.itemView.setOnClickListener(v -> {
            if (itemCallback != null) {
                // The position is read at tap time rather than taken from the bind, so the index
                // matches the list even if rows moved after binding.
                itemCallback.invoke(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumList == null ? 0 : albumList.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView count;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.album_cover);
            name = itemView.findViewById(R.id.album_name);
            count = itemView.findViewById(R.id.album_media_count);
        }
    }
}
