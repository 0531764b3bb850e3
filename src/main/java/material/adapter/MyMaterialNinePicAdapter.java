/*
 * Shows the picture and video entries of one material post as a nine-cell grid and opens a preview
 * when one is tapped. setDetails keeps only type 2 entries, which are images, and type 3 entries,
 * which are videos. A tap first posts a click tracking event, then opens a video preview for type
 * 3 or an image preview for anything else. Image previews get the list from getPicUrls and an
 * index into it, worked out from the tapped adapter position.
 */
package material.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.model.Photo;
import com.quarinex.materiallibrary.R;
import com.quarinex.materiallibrary.activity.MaterialPicPreviewActivity;
import com.quarinex.materiallibrary.activity.MaterialVideoPreviewActivity;
import com.quarinex.materiallibrary.model.ItemMaterialPostBean;

import com.quarinex.component.glide.GlideImageLoader;

import app.component.core.AppContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的素材 九宫格分享图片
 */
public class MyMaterialNinePicAdapter extends RecyclerView.Adapter<MyMaterialNinePicAdapter.NinePicViewHolder> {


    /**
     * Holds only type 2 and type 3 entries, in the order they arrived.
     */
    private List<ItemMaterialPostBean.DetailListBean> details = new ArrayList<>();
    /**
     * Passed unchanged as the last argument to the image preview; this adapter never reads it.
     */
    private int previewPosition;

    @Override
    public NinePicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_material_nine_pic, parent, false);
        return new NinePicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NinePicViewHolder holder, int position) {
        holder.bind(details.get(position));
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    /**
     * Content strings of the image entries in adapter order, so index n here is the n-th image
     * cell, not the n-th adapter position.
     */
    public List<String> getPicUrls() {
        List<String> picList = new ArrayList<>();
        for (ItemMaterialPostBean.DetailListBean detail : details) {
            if (detail.getType() == 2) {
                picList.add(detail.getContent());
            }
        }
        return picList;
    }

    public void setDetails(List<ItemMaterialPostBean.DetailListBean> details, int previewPosition) {
        // A null list leaves both the current entries and the previous previewPosition as they
        // were.
        if (details == null) {
            return;
        }
        this.previewPosition = previewPosition;
        // Cleared before filtering, so each call replaces the grid instead of appending.
        this.details.clear();
        for (ItemMaterialPostBean.DetailListBean detail : details) {
            if (detail.getType() == 2 || detail.getType() == 3) {
                this.details.add(detail);
            }
        }

        notifyDataSetChanged();
    }

    class NinePicViewHolder extends RecyclerView.ViewHolder {
        ItemMaterialPostBean.DetailListBean detail;
        ImageView ivPic;
        ImageView ivVideo;


        public NinePicViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivVideo = itemView.findViewById(R.id.iv_video);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // 点击预览埋点
                    Map<String, String> dataMap = new HashMap<>(1);
                    dataMap.put("materialid", String.valueOf(detail.getMaterialId()));
                    // The business type is one of two fixed codes, chosen by whether the app code
                    // equals a fixed string.
                    String bizType = TextUtils.equals(AppContainer.getInstance().getMaterialLibrary().getAppCode(), "MMZ_MALL") ? "001" : "006";

                    // Tracking is skipped when no proxy is registered, and the preview still
                    // opens.
                    if (AppContainer.getInstance().getTrackProxy() != null) {
                        AppContainer.getInstance().getTrackProxy().beginTracker().setBizType(bizType).setPageId("121011623")
                                .setBlockId("200001").setPageParam(dataMap).postClickEvent();
                    }

                    if (detail.getType() == 3) {
                        // The cast requires the RecyclerView's context to be an Activity; any
                        // other context throws ClassCastException.
                        openVideoPreview((Activity) v.getContext(), detail);
                    } else {
                        // Counts the image entries before the tapped position to turn an adapter
                        // position into an index in getPicUrls. Example: types [3,2,3,2] with a
                        // tap at position 3 count one image before it, so picIndex is 1, the
                        // second URL, which is the tapped image.
                        int picIndex = 0;
                        for (int i = 0; i < getAdapterPosition(); i++) {
                            if (details.get(i).getType() == 2) {
                                picIndex++;
                            }
                        }
                        openPicPreview((Activity) v.getContext(), picIndex);
                    }
                }
            });
        }


        public void bind(ItemMaterialPostBean.DetailListBean detail) {
            this.detail = detail;
            // Videos show the overlay icon and their cover image; images load their content string
            // directly as the picture URL.
            if (detail.getType() == 3) {
                ivVideo.setVisibility(View.VISIBLE);
                GlideImageLoader.loadImage(itemView.getContext(), detail.getVideoPicUrl(), ivPic, 0, 0, 0, R.color.m_F9F9F9);

            } else {
                ivVideo.setVisibility(View.GONE);
                GlideImageLoader.loadImage(itemView.getContext(), detail.getContent(), ivPic, 0, 0, 0, R.color.m_F9F9F9);

            }
        }
    }


    private void openPicPreview(Activity activity, int currentIndex) {
        // The URL list is rebuilt on every tap, so it always matches the current entries.
        MaterialPicPreviewActivity.start(activity, currentIndex, new ArrayList<String>(getPicUrls()), previewPosition);
    }

    /**
     * Wraps the video's content string as a media Uri and its cover URL in a Photo for the video
     * preview screen.
     */
    private void openVideoPreview(Activity activity, ItemMaterialPostBean.DetailListBean detail) {
        Photo photo = new Photo();
        photo.setMediaUri(Uri.parse(detail.getContent()));
        photo.coverUrl = detail.getVideoPicUrl();
        MaterialVideoPreviewActivity.start(activity, photo);
    }


}
