/*
 * RecyclerView holder for a material post tied to a product. Besides the image grid, date, author
 * flag and text, it shows the product image, title, price formatted from cents and, for commodity
 * type 2, a category label. Share and save taps record tracking events and publish the current
 * post through LiveData that the adapter sets. Tapping the product cover opens the product page
 * and then records a click carrying the sku id and material id. All three listeners read the post
 * that bind stored, at tap time.
 */
package app.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarinex.album.ItemSpacingDecoration;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.util.StringUtil;
import com.quarinex.materiallibrary.MaterialUserType;
import com.quarinex.materiallibrary.R;
import com.quarinex.materiallibrary.model.ItemMaterialPostBean;

import app.component.core.AppContainer;
import app.util.DateUtil;
import app.util.ParamKeys;
import app.util.UrlConstants;
import app.util.UrlRouter;

import java.util.HashMap;
import java.util.Map;

import material.adapter.MyMaterialNinePicAdapter;

public class ProductPostViewHolder extends RecyclerView.ViewHolder {
    private final MyMaterialNinePicAdapter imageAdapter;
    /**
     * Records a share click keyed by the material id, then emits the post, null if the tap comes
     * before bind, to sharePostLiveData when one is set.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (post != null) {
                Map<String, String> paramsMap = new HashMap<>(1);
                paramsMap.put("materialid", String.valueOf(post.getId()));
                String code;
                // The business type code switches on the host app code, and unmatched codes take
                // the second value; each listener here repeats the same choice.
                if (TextUtils.equals(AppContainer.getInstance().getMaterialLibrary().getAppCode(), "MMZ_MALL")) {
                    code = "001";
                } else {
                    code = "006";
                }
                if (AppContainer.getInstance().getTrackProxy() != null) {
                    AppContainer.getInstance().getTrackProxy().beginTracker().setBizType(code).setPageId("121011623").setKeyword("200004").setSourceParam(paramsMap).postClickEvent();
                }
            }
            if (sharePostLiveData != null) {
                sharePostLiveData.setValue(post);
            }
        }
    };
    /**
     * Save counterpart of the share listener; it differs only in the tracking keyword and the
     * LiveData it emits to.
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
                    AppContainer.getInstance().getTrackProxy().beginTracker().setBizType(code).setPageId("121011623").setKeyword("200003").setSourceParam(paramsMap).postClickEvent();
                }
            }
            if (savePostLiveData != null) {
                savePostLiveData.setValue(post);
            }
        }
    };
    /**
     * Set by bind and shared by all three listeners; while it is null, taps skip tracking, and the
     * cover tap also skips navigation.
     */
    private ItemMaterialPostBean post;
    private ImageView userTypeIcon;
    private TextView createTimeView;
    private TextView contentView;
    private RecyclerView ninePicsView;
    private TextView shareView;
    private TextView saveView;
    private MutableLiveData<ItemMaterialPostBean> sharePostLiveData;
    private MutableLiveData<ItemMaterialPostBean> savePostLiveData;
    private ImageView productAvatarView;
    private TextView productNameView;
    private TextView priceView;
    private TextView marketPriceView;
    private TextView serverFlagView;


    public ProductPostViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        userTypeIcon = itemView.findViewById(R.id.iv_user_type);
        createTimeView = itemView.findViewById(R.id.tv_create_time);
        contentView = itemView.findViewById(R.id.tv_content);
        ninePicsView = itemView.findViewById(R.id.nine_pics);
        shareView = itemView.findViewById(R.id.tv_share);
        saveView = itemView.findViewById(R.id.tv_save);

        productAvatarView = itemView.findViewById(R.id.iv_product_avatar);
        productNameView = itemView.findViewById(R.id.tv_product_name);
        priceView = itemView.findViewById(R.id.tv_price);
        marketPriceView = itemView.findViewById(R.id.tv_market_price);
        serverFlagView = itemView.findViewById(R.id.tv_server_flag);
        imageAdapter = new MyMaterialNinePicAdapter();
        ninePicsView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        // The spacing decoration uses the same three columns as the grid and a dp_12 gap;
        // PostViewHolder passes true as the last argument instead.
        ninePicsView.addItemDecoration(new ItemSpacingDecoration(3, itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_12), false));
        ninePicsView.setAdapter(imageAdapter);
        shareView.setOnClickListener(shareClickListener);
        saveView.setOnClickListener(saveClickListener);
        // The cover click is wired once here and not in bind, because it reads the current post
        // field at tap time.
        itemView.findViewById(R.id.product_cover_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (post != null) {
                    String navigateUrl;
                    // A non-empty spu link is used as is; otherwise the item page is built from
                    // the sku id, so sku id 123 fills both placeholders of itemKwUrl to give
                    // item/123.html?cmd=kwproduct&id=123.
                    if (!TextUtils.isEmpty(post.getSpuLinkUrl())) {
                        navigateUrl = post.getSpuLinkUrl();
                        UrlRouter.openUrl(itemView.getContext(), navigateUrl);
                    } else {
                        navigateUrl = String.format(UrlConstants.itemKwUrl, post.getSkuId(), post.getSkuId());
                        UrlRouter.openUrl(itemView.getContext(), navigateUrl);
                    }
                    // The capacity hint of 1 is only a hint; the map stores two entries and grows
                    // as needed.
                    Map<String, String> paramsMap = new HashMap<>(1);
                    paramsMap.put(ParamKeys.skuId, post.getSkuId());
                    paramsMap.put("materialid", String.valueOf(post.getId()));
                    String code;
                    if (TextUtils.equals(AppContainer.getInstance().getMaterialLibrary().getAppCode(), "MMZ_MALL")) {
                        code = "001";
                    } else {
                        code = "006";
                    }
                    if (AppContainer.getInstance().getTrackProxy() != null) {
                        AppContainer.getInstance().getTrackProxy().beginTracker().setBizType(code).setPageId("121011623").setKeyword("200002").setSourceParam(paramsMap).postClickEvent();
                    }
                }
            }
        });
    }

    /**
     * Resets text, images and visibility from postBean on each recycle; the category text is set
     * only for commodity type 2, but visibility is updated for every item, so a label left over
     * from a recycled row stays hidden.
     */
    public void bind(ItemMaterialPostBean postBean) {
        post = postBean;
        createTimeView.setText(DateUtil.formatDate(postBean.getPublishTime()));
        if (postBean.getWhiteType() == MaterialUserType.OFFICIAL.code) {
            userTypeIcon.setImageResource(R.drawable.official_flag);
        } else {
            userTypeIcon.setImageResource(R.drawable.common_flag);
        }
        imageAdapter.setDetails(postBean.getDetailList(), postBean.getWhiteType());
        contentView.setText(postBean.getShowedContent());
        // Loads the post's first picture into the product image view through the shared Glide
        // loader.
        GlideImageLoader.INSTANCE.displayImage(itemView.getContext(), postBean.getFirstPicUrl(), productAvatarView, 0, 0, 0, R.color.m_F9F9F9);
        productNameView.setText(postBean.getSkuTitle());
        // The price arrives in cents and StringUtil.formatCents turns it into display text.
        priceView.setText(StringUtil.formatCents(postBean.getSkuPrice()));
        if (postBean.getCommodityType() == 2) {
            serverFlagView.setText(postBean.getSpuCategoryName());
        }
        serverFlagView.setVisibility(postBean.getCommodityType() == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * The adapter has to call these setters; without a LiveData, share and save taps are still
     * tracked but notify no one.
     */
    public void setSharePostLiveData(MutableLiveData<ItemMaterialPostBean> sharePostLiveData) {
        this.sharePostLiveData = sharePostLiveData;
    }

    public void setSavePostLiveData(MutableLiveData<ItemMaterialPostBean> savePostLiveData) {
        this.savePostLiveData = savePostLiveData;
    }
}
