/*
 * RecyclerView holder for a material post: it lays out a three-column image grid, shows the post's
 * date, author-type flag and text, and turns share and save taps into tracking events plus
 * LiveData emissions. bind stores the current post, and both click listeners read it at tap time,
 * so they act on the item most recently bound. The owning adapter has to supply the two LiveData
 * objects through the setters; without them, taps are still tracked but nothing downstream is
 * notified.
 */
package app.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarinex.album.ItemSpacingDecoration;
import com.quarinex.materiallibrary.MaterialUserType;
import com.quarinex.materiallibrary.R;
import com.quarinex.materiallibrary.model.ItemMaterialPostBean;

import app.component.core.AppContainer;
import app.util.DateUtil;

import java.util.HashMap;
import java.util.Map;

import material.adapter.MyMaterialNinePicAdapter;

public class PostViewHolder extends RecyclerView.ViewHolder {
    private final MyMaterialNinePicAdapter imageAdapter;
    /**
     * Records a share click keyed by the material id, then publishes the post to
     * sharePostLiveData; the post is null if the tap comes before bind.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (post != null) {
                Map<String, String> paramsMap = new HashMap<>(1);
                paramsMap.put("materialid", String.valueOf(post.getId()));
                String code;
                // The business type code depends on the host app code, and any app code other than
                // the matched one gets the second value.
                if (TextUtils.equals(AppContainer.getInstance().getMaterialLibrary().getAppCode(), "MMZ_MALL")) {
                    code = "001";
                } else {
                    code = "006";
                }
                // When no tracking proxy is registered, tracking is skipped but the LiveData
                // emission below still happens.
                if (AppContainer.getInstance().getTrackProxy() != null) {
                    AppContainer.getInstance().getTrackProxy().beginTracker().setBizType(code).setPageId("121011622").setKeyword("200003").setPositionId("0").setSourceParam(paramsMap).postClickEvent();
                }
            }
            if (sharePostLiveData != null) {
                sharePostLiveData.setValue(post);
            }
        }
    };
    /**
     * Works like the share listener but uses a different tracking keyword, sets no position id and
     * emits through savePostLiveData.
     */
    private View.OnClickListener saveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (post != null) {
                Map<String, String> paramsMap = new HashMap<>(1);
                paramsMap.put("materialid", String.valueOf(post.getId()));
                String code;
                if (TextUtils.equals(AppContainer.getInstance().getMaterialLibrary().getAppCode(), "MMZ_MALL")) {
                    code = "001";
                } else {
                    code = "006";
                }
                if (AppContainer.getInstance().getTrackProxy() != null) {
                    AppContainer.getInstance().getTrackProxy().beginTracker().setBizType(code).setPageId("121011622").setKeyword("200002").setSourceParam(paramsMap).postClickEvent();
                }
            }
            if (savePostLiveData != null) {
                savePostLiveData.setValue(post);
            }
        }
    };
    /**
     * The post last passed to bind, read by both click listeners.
     */
    private ItemMaterialPostBean post;
    private Context context;
    private ImageView userTypeIcon;
    private TextView createTimeView;
    private TextView contentView;
    private RecyclerView ninePicsView;
    private TextView shareView;
    private TextView saveView;
    private MutableLiveData<ItemMaterialPostBean> sharePostLiveData;
    private MutableLiveData<ItemMaterialPostBean> savePostLiveData;


    public PostViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        userTypeIcon = itemView.findViewById(R.id.iv_user_type);
        createTimeView = itemView.findViewById(R.id.tv_create_time);
        contentView = itemView.findViewById(R.id.tv_content);
        ninePicsView = itemView.findViewById(R.id.nine_pics);
        shareView = itemView.findViewById(R.id.tv_share);
        saveView = itemView.findViewById(R.id.tv_save);
        imageAdapter = new MyMaterialNinePicAdapter();
        ninePicsView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        // The spacing decoration uses the same three columns as the grid and a dp_12 gap;
        // ProductPostViewHolder passes false as the last argument instead.
        ninePicsView.addItemDecoration(new ItemSpacingDecoration(3, context.getResources().getDimensionPixelOffset(R.dimen.dp_12), true));
        ninePicsView.setAdapter(imageAdapter);
        shareView.setOnClickListener(shareClickListener);
        saveView.setOnClickListener(saveClickListener);

    }

    /**
     * Runs on each recycle, and every view is reset from postBean, so nothing from the previous
     * item stays visible.
     */
    public void bind(ItemMaterialPostBean postBean) {
        post = postBean;
        createTimeView.setText(DateUtil.formatDate(postBean.getPublishTime()));
        // Official authors get the official flag, and every other whiteType value falls back to
        // the common flag.
        if (postBean.getWhiteType() == MaterialUserType.OFFICIAL.code) {
            userTypeIcon.setImageResource(R.drawable.official_flag);
        } else {
            userTypeIcon.setImageResource(R.drawable.common_flag);
        }
        imageAdapter.setDetails(postBean.getDetailList(), postBean.getWhiteType());
        contentView.setText(postBean.getShowedContent());
    }

    /**
     * The holder never creates these LiveData objects itself; the adapter has to set them.
     */
    public void setSharePostLiveData(MutableLiveData<ItemMaterialPostBean> sharePostLiveData) {
        this.sharePostLiveData = sharePostLiveData;
    }

    public void setSavePostLiveData(MutableLiveData<ItemMaterialPostBean> savePostLiveData) {
        this.savePostLiveData = savePostLiveData;
    }
}
