/*
 * Shows a grid of media items, images and videos, where the user can tick images for sharing.
 * Items come in through addPics and the adapter renders them with PicViewHolder. Selection lives
 * on each SelectableMediaItem's own flag, not in the adapter, so getChosenPics just filters the
 * list and the ticks survive view recycling.
 */
package material.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.materiallibrary.R;
import com.quarinex.materiallibrary.model.SelectableMediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材中心的图片适配器
 */
public class MaterialPicAdapter extends RecyclerView.Adapter<MaterialPicAdapter.BasePicHolder> {


    /**
     * Backing list, added to by addPics and never cleared here, so later calls append after
     * earlier items.
     */
    private List<SelectableMediaItem> pics = new ArrayList<>();

    @Override
    public MaterialPicAdapter.BasePicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_share_pic, parent, false);
        // Every row uses the same layout and PicViewHolder, whatever viewType is.
        return new MaterialPicAdapter.PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MaterialPicAdapter.BasePicHolder holder, int position) {
        holder.bind(pics.get(position));
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }


    /**
     * Base holder whose bind does nothing, so any subclass that does not override bind shows a
     * blank row.
     */
    class BasePicHolder extends RecyclerView.ViewHolder {
        public BasePicHolder(View itemView) {
            super(itemView);
        }

        public void bind(SelectableMediaItem pic) {

        }

    }

    class PicViewHolder extends BasePicHolder {

        private ImageView ivPic;
        private ImageView ivChoose;
        private ImageView ivVideoBtn;
        private SelectableMediaItem pic;

        public PicViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivChoose = itemView.findViewById(R.id.iv_choose);
            ivVideoBtn = itemView.findViewById(R.id.iv_video_btn);
            // One listener per holder that reads the item bound last, so the same listener keeps
            // working as the holder is recycled for other positions.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // videos cannot be selected
                    if (!pic.isVideo()) {
                        pic.toggleSelected();
                        // Rebinding only this row redraws the check icon from the flag just
                        // toggled.
                        MaterialPicAdapter.this.notifyItemChanged(getAdapterPosition());
                    }

                }
            });
        }


        @Override
        public void bind(SelectableMediaItem pic) {
            this.pic = pic;
            // Video items load their video URL into the image view and images load their picture
            // URL; the last argument is the placeholder colour shown while loading.
            GlideImageLoader.INSTANCE.loadImage(itemView.getContext(), pic.isVideo() ? pic.videoUrl : pic.picUrl, ivPic, 0, 0, 0, R.color.m_F9F9F9);
            ivChoose.setImageResource(pic.selected ? R.drawable.material_icon_choose_share_pic : R.drawable.material_icon_choose_share_pic_default);
            // The play overlay is GONE for images, so it takes no space in the cell.
            ivVideoBtn.setVisibility(pic.isVideo() ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Builds a new list of the selected items in list order; empty when nothing is ticked. Video
     * items always stay out unless their flag was set elsewhere, because clicks never toggle them.
     */
    public List<SelectableMediaItem> getChosenPics() {
        List<SelectableMediaItem> selectedPics = new ArrayList<>();
        for (SelectableMediaItem pic : pics) {
            if (pic.selected) {
                selectedPics.add(pic);
            }
        }
        return selectedPics;
    }


    public void addPics(List<SelectableMediaItem> pics) {
        this.pics.addAll(pics);
        // A full refresh redraws every row, not just the appended range.
        notifyDataSetChanged();
    }


}
