package com.quarinex.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.component.R;

import java.io.File;

import kotlin.Metadata;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u0007\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\t\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\b\u0010\u0013\u001a\u00020\u0014H\u0002J\u0018\u0010\u0015\u001a\u00020\u00142\u0006\u0010\u0016\u001a\u00020\u00172\b\b\u0002\u0010\u0018\u001a\u00020\u0017J\u0018\u0010\u0019\u001a\u00020\u00142\u0006\u0010\u001a\u001a\u00020\u00072\u0006\u0010\u001b\u001a\u00020\u0007H\u0014J\u000e\u0010\u001c\u001a\u00020\u00142\u0006\u0010\u001d\u001a\u00020\rJ\u000e\u0010\u001e\u001a\u00020\u00142\u0006\u0010\u001f\u001a\u00020\u0012R\u000e\u0010\t\u001a\u00020\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0012X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006 ", d2 = {"Lcom/quarinex/component/view/LoadableImageView;",
        "Landroidx/appcompat/widget/AppCompatImageView;", "context", "Landroid/content/Context;", "attrs",
        "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V",
        "brokenDrawable", "circleRound", "", "cornerRadius", "", "defaultDrawable", "imageScaleRatio", "imageSquare",
        "scaleSize", "Landroid/widget/ImageView$ScaleType;", "initRadius", "", "load", "imageUrl", "", "thumbUrl",
        "onMeasure", "widthMeasureSpec", "heightMeasureSpec", "setRadius", "radius", "setScaleSize", "scaleType",
        "component_release"}, xi = 48)
public final class LoadableImageView extends AppCompatImageView {

    private ImageView.ScaleType scaleSize = ImageView.ScaleType.CENTER_CROP;
    private float cornerRadius;
    private boolean circleRound;
    private boolean imageSquare;
    private float imageScaleRatio;
    private int brokenDrawable;
    private int defaultDrawable;

    public static final float access$getCornerRadius$p(LoadableImageView view) {
        return view.cornerRadius;
    }

    public LoadableImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        if (attributeSet != null) {
            TypedArray typeArr = context.obtainStyledAttributes(attributeSet, R.styleable.LoadableImageView);
            Intrinsics.checkNotNullExpressionValue(typeArr, "context.obtainStyledAttr\u2026leable.LoadableImageView)");
            this.cornerRadius = typeArr.getDimension(R.styleable.LoadableImageView_corner_radius_size, 0.0f);
            this.circleRound = typeArr.getBoolean(R.styleable.LoadableImageView_circleRound, false);
            this.imageSquare = typeArr.getBoolean(R.styleable.LoadableImageView_image_square, false);
            this.brokenDrawable = typeArr.getResourceId(R.styleable.LoadableImageView_drawable_default, 0);
            this.defaultDrawable = typeArr.getResourceId(R.styleable.LoadableImageView_drawable_default, 0);
            int ratioHeight = typeArr.getInt(R.styleable.LoadableImageView_ratio_y, 0);
            int ratioWidth = typeArr.getInt(R.styleable.LoadableImageView_ratio_x, 0);
            if (ratioHeight > 0 && ratioWidth > 0) {
                this.imageScaleRatio = (((float) ratioHeight) * 1.0f) / ((float) ratioWidth);
            }
            switch (typeArr.getInteger(R.styleable.LoadableImageView_scale_resize, 0)) {
                case 1:
                    this.scaleSize = ImageView.ScaleType.CENTER_INSIDE;
                    break;
                case 2:
                    this.scaleSize = ImageView.ScaleType.FIT_CENTER;
                    break;
            }
            typeArr.recycle();
        }
        if (this.defaultDrawable != 0) {
            setImageResource(this.defaultDrawable);
        }
    }

    public LoadableImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void initRadius() {
        if (this.circleRound) {
            this.cornerRadius = ((float) (getMeasuredWidth() > getMeasuredHeight() ? getMeasuredWidth() : getMeasuredHeight())) / 2.0f;
        }
        if (!(this.cornerRadius == 0.0f) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(outline, "outline");
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            LoadableImageView.access$getCornerRadius$p(LoadableImageView.this));
                }
            });
            setClipToOutline(true);
        }
    }

    public LoadableImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public LoadableImageView(Context context) {
        this(context, null, 0, 6, null);
    }

    public final void setScaleSize(ImageView.ScaleType scaleType) {
        Intrinsics.checkNotNullParameter(scaleType, "scaleType");
        this.scaleSize = scaleType;
    }

    public final void setRadius(float radius) {
        this.cornerRadius = radius;
        initRadius();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() != 0 && !(this.imageScaleRatio == 0.0f)) {
            int measuredHeight = (int) (((float) getMeasuredWidth()) * this.imageScaleRatio);
            setMeasuredDimension(getMeasuredWidth(), measuredHeight);
        } else if (getMeasuredWidth() != 0 && this.imageSquare) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        }
        initRadius();
    }

    public static void load$default(LoadableImageView loadableImageView, String imageUrl, String thumbUrl, int mask, Object marker) {
        if ((mask & 2) != 0) {
            thumbUrl = "";
        }
        loadableImageView.load(imageUrl, thumbUrl);
    }

    public final void load(String imageUrl, String thumbUrl) {
        RequestBuilder<Drawable> request;
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(thumbUrl, "thumbUrl");
        if (new File(imageUrl).exists()) {
            imageUrl = Uri.fromFile(new File(imageUrl)).toString();
            Intrinsics.checkNotNullExpressionValue(imageUrl, "fromFile(File(imageUrl)).toString()");
        }
        String thumb;
        if (new File(thumbUrl).exists()) {
            thumb = Uri.fromFile(new File(thumbUrl)).toString();
            Intrinsics.checkNotNullExpressionValue(thumb, "fromFile(File(thumbUrl)).toString()");
        } else {
            thumb = thumbUrl;
        }
        if (thumb.length() > 0) {
            request = Glide.with(getContext()).asDrawable().load(thumbUrl);
        } else {
            request = null;
        }
        RequestBuilder<Drawable> requestBuilder = Glide.with((View) this).asDrawable().load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL);
        Intrinsics.checkNotNullExpressionValue(requestBuilder, "with(this).asDrawable().\u2026gy(DiskCacheStrategy.ALL)");
        RequestBuilder<Drawable> requestBuilder2 = requestBuilder;
        if (request != null) {
            RequestBuilder<Drawable> thumbnail = requestBuilder2.thumbnail(request);
            Intrinsics.checkNotNullExpressionValue(thumbnail, "glideRequest.thumbnail(thumbnailRequest)");
            requestBuilder2 = thumbnail;
        }
        if (this.defaultDrawable != 0) {
            RequestBuilder<Drawable> placeholder = requestBuilder2.placeholder(this.defaultDrawable);
            Intrinsics.checkNotNullExpressionValue(placeholder, "glideRequest.placeholder(defaultDrawable)");
            requestBuilder2 = placeholder;
        }
        if (this.brokenDrawable != 0) {
            RequestBuilder<Drawable> error = requestBuilder2.error(this.brokenDrawable);
            Intrinsics.checkNotNullExpressionValue(error, "glideRequest.error(brokenDrawable)");
            requestBuilder2 = error;
        }
        RequestBuilder<Drawable> requestBuilder3 = requestBuilder2;
        switch (this.scaleSize) {
            case CENTER_INSIDE:
                RequestBuilder<Drawable> centerInside = requestBuilder2.centerInside();
                Intrinsics.checkNotNullExpressionValue(centerInside, "glideRequest.centerInside()");
                requestBuilder3 = centerInside;
                break;
            case FIT_CENTER:
                RequestBuilder<Drawable> fitCenter = requestBuilder2.fitCenter();
                Intrinsics.checkNotNullExpressionValue(fitCenter, "glideRequest.fitCenter()");
                requestBuilder3 = fitCenter;
                break;
            default:
                RequestBuilder<Drawable> centerCrop = requestBuilder2.centerCrop();
                Intrinsics.checkNotNullExpressionValue(centerCrop, "glideRequest.centerCrop()");
                requestBuilder3 = centerCrop;
                break;
        }
        RequestBuilder<Drawable> requestBuilder4 = requestBuilder3;
        if (this.circleRound) {
            RequestBuilder<Drawable> optionalCircleCrop = requestBuilder3.optionalCircleCrop();
            Intrinsics.checkNotNullExpressionValue(optionalCircleCrop, "glideRequest.optionalCircleCrop()");
            requestBuilder4 = optionalCircleCrop;
        }
        requestBuilder4.into((ImageView) this);
    }

    public void reset() {
    }
}
