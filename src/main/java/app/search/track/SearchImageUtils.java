package app.search.track;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.kwmodulesearch.R;

import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.util.DensityUtil;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J0\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\b2\u0006\u0010\n\u001a\u00020\b2\b\u0010\u000b\u001a\u0004\u0018\u00010\fJ.\u0010\r\u001a\u00020\u000e2\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\b2\u0006\u0010\n\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\f\u00a8\u0006\u000f", d2 = {"Lcom/example/kwmodulesearch/util/VelleTroImageUtils;", "", "()V", "createImageView", "Landroid/widget/ImageView;", "context", "Landroid/content/Context;", "width", "", "height", "marginLeft", "picUrl", "", "createVideoView", "Landroid/view/View;", "kwmodulesearch_release"}, xi = 48)
public final class SearchImageUtils {
    public static final SearchImageUtils INSTANCE = new SearchImageUtils();

    private SearchImageUtils() {
    }

    public final ImageView createImageView(Context context, int width, int height, int marginLeft, String picUrl) {
        Intrinsics.checkNotNullParameter(context, "context");
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.leftMargin = marginLeft;
        imageView.setLayoutParams(layoutParams);
        CharSequence charSequence = picUrl;
        if (!(charSequence == null || charSequence.length() == 0)) {
            GlideImageLoader glideImageLoader = GlideImageLoader.INSTANCE;
            GlideImageLoader.loadImage(context, picUrl, imageView, false);
        }
        return imageView;
    }

    public final View createVideoView(Context context, int width, int height, int marginLeft, String picUrl) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(picUrl, "picUrl");
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(createImageView(context, width, height, marginLeft, picUrl));
        // 居中的播放图标
        int dpToPx = DensityUtil.dpToPx(context, 36.0f);
        ImageView createImageView = createImageView(context, dpToPx, dpToPx, 0, "");
        createImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dpToPx, dpToPx);
        layoutParams.gravity = Gravity.CENTER;
        createImageView.setImageResource(R.drawable.search_content_play_icon);
        frameLayout.addView(createImageView, layoutParams);
        return frameLayout;
    }

}
