package com.quarinex.kwmodelvideoandimage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.model.SimpleLabelModel;

import kotlin.Metadata;

import kotlin.text.StringsKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001\u001bB\u000f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004B\u0017\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\u001a\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u00122\b\u0010\u0013\u001a\u0004\u0018\u00010\tH\u0002J\b\u0010\u0014\u001a\u0004\u0018\u00010\tJ\u0006\u0010\u0015\u001a\u00020\u0010J\u001a\u0010\u0016\u001a\u00020\u00102\b\u0010\u0017\u001a\u0004\u0018\u00010\u00182\b\u0010\u0019\u001a\u0004\u0018\u00010\u001aR\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\n\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\f\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\r\u001a\u0004\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001c"}, d2 = {"Lcom/quarinex/kwmodelvideoandimage/view/KwPicWithLabelView;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "attrs", "Landroid/util/AttributeSet;", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "ivGlobalSelf", "Landroid/widget/ImageView;", "ivLeftTop", "ivMain", "ivRightTop", "viewHeatCorner", "Lcom/quarinex/kwmodelvideoandimage/view/KwProductPreHeatCornerView;", "comShowImg", "", "url", "", "iv", "getMainIv", "init", "setCornerMarker", "model", "Lcom/quarinex/kwmodelvideoandimage/model/SimpleLabelModel;", "listener", "Lcom/quarinex/kwmodelvideoandimage/view/KwPicWithLabelView$OnGlobalSelfListener;", "OnGlobalSelfListener", "kwmodelvideoandimage_release"}, xi = 48)
public final class KwPicWithLabelView extends ConstraintLayout {
    private ImageView ivGlobalSelf;
    private ImageView ivLeftTop;
    private ImageView ivMain;
    private ImageView ivRightTop;
    private KwProductPreHeatCornerView viewHeatCorner;

    @Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&\u00a8\u0006\u0004"}, d2 = {"Lcom/quarinex/kwmodelvideoandimage/view/KwPicWithLabelView$OnGlobalSelfListener;", "", "clickGlobalSelf", "", "kwmodelvideoandimage_release"}, xi = 48)
    public interface OnGlobalSelfListener {
        void clickGlobalSelf();
    }

    public KwPicWithLabelView(Context context) {
        super(context);
        init();
    }

    public KwPicWithLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        View.inflate(getContext(), R.layout.media_video_cover_layout, this);
        this.ivMain = (ImageView) findViewById(R.id.main_iv);
        this.ivLeftTop = (ImageView) findViewById(R.id.leftTop);
        this.ivRightTop = (ImageView) findViewById(R.id.rightTop);
        this.viewHeatCorner = (KwProductPreHeatCornerView) findViewById(R.id.preHeatView);
        this.ivGlobalSelf = (ImageView) findViewById(R.id.id_global_self_tag);
    }

    public final ImageView getMainIv() {
        return this.ivMain;
    }

    public final void setCornerMarker(SimpleLabelModel model, OnGlobalSelfListener listener) {
        String url = null;
        String topLeftUrl = model == null ? null : model.getTopLeft();
        if (!(topLeftUrl == null || StringsKt.isBlank(topLeftUrl))) {
            url = topLeftUrl;
        }
        if (url != null) {
            comShowImg(url, this.ivLeftTop);
        }
        if (model != null) {
            String topRightTitle = model.getTopRightTitle();
            String topRightDesc = model.getTopRightDesc();
            if (topRightTitle == null || StringsKt.isBlank(topRightTitle) || topRightDesc == null || StringsKt.isBlank(topRightDesc)) {
                String topRight = model.getTopRight();
                if (!(topRight == null || StringsKt.isBlank(topRight))) {
                    comShowImg(model.getTopRight(), this.ivRightTop);
                }
            } else {
                KwProductPreHeatCornerView kwProductPreHeatCornerView = this.viewHeatCorner;
                if (kwProductPreHeatCornerView != null) {
                    kwProductPreHeatCornerView.setData(model.getTopRightTitle(), model.getTopRightDesc());
                }
            }
            if (model.isGlobalSelf()) {
                ImageView imageView = this.ivGlobalSelf;
                if (imageView != null) {
                    ViewExtsKt.show(imageView);
                    imageView.setOnClickListener(listener == null ? null : v -> listener.clickGlobalSelf());
                }
            } else {
                if (this.ivGlobalSelf != null) {
                    ViewExtsKt.hide(this.ivGlobalSelf);
                }
            }
        }
    }

    private final void comShowImg(String url, ImageView iv) {
        Context ctx = getContext();
        if (ctx != null) {
            GlideImageLoader.loadImage(ctx, url, iv, 0, 0, 0, R.color.transparent, false);
        }
    }

    public void reset() {
    }
}
