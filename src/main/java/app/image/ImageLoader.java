package app.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quarinex.component.glide.GlideImageLoader;

/**
 * 图片加载策率类
 */
public class ImageLoader {

    private static final String WEBP_FORMAT = "%s?imageMogr2/format/webp";

    public static void display(Context context, String url, ImageView imageView, int placeDrawable) {
        url = TextUtils.isEmpty(url) ? "file://error" : url;
        displayWithSize(context, url, imageView, 0, 0, placeDrawable);
    }

    public static void displayResized(Context context, String url, int maxWidthPX, int maxHeightPX,
                                      ImageView imageView, int placeDrawable) {
        url = TextUtils.isEmpty(url) ? "file://error" : url;
        displayWithSize(context, url, imageView, maxWidthPX, maxHeightPX, placeDrawable);
    }

    /**
     * Performs no URL normalisation, so callers reaching this overload directly pass empty URLs to
     * the loader as given.
     */
    public static void displayWithSize(Context context, String url, ImageView imageView, int maxWidthPX, int maxHeightPX, int placeDrawable) {
        GlideImageLoader.INSTANCE.displayImage(context, url, imageView, maxWidthPX, maxHeightPX, 0, placeDrawable);
    }

    public static void display(ImageView imageView, String url) {
        displayWithSize(imageView, url, 0, 0);
    }


    public static void displayWithSize(ImageView imageView, String url, int maxWidthPX, int maxHeightPX) {
        ImageLoader.display(imageView, url, maxWidthPX, maxHeightPX, 0);
    }

    /**
     * Returns early on a null view, because the context is taken from the view.
     */
    public static void display(ImageView imageView, String url, int maxWidthPX, int maxHeightPX, int placeDrawable) {
        if(imageView == null)
            return;
        displayWithSize(imageView.getContext(),url,imageView,maxWidthPX,maxHeightPX,placeDrawable);
    }

    private static boolean isLocalResource(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("drawable://")
                || url.startsWith("file://");
    }


    public static void display(String url, ImageView imageView) {
        if(imageView == null) return;
        display(imageView.getContext(),url,imageView,0);
    }

    public static String toWebpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("drawable://")
                || url.startsWith("file://")) {
            return url;
        }
        return String.format(WEBP_FORMAT, url);
    }

    public static String toWebpUrl(String url, int maxWidthPX, int maxHeightPX, int quality) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.startsWith("drawable://") && !url.startsWith("file://")) {
            StringBuilder uri = new StringBuilder(url);
            if(url.startsWith("http://wx.qlogo.cn/")){//修正微信头像请求尺寸
                return uri.replace(uri.length() - 1,uri.length(),String.valueOf(maxWidthPX)).toString();
            }
            url = String.format(WEBP_FORMAT, url);
        }
        return url;
    }

    public static String toWebpUrl(Context context, String url, int maxWidthPX, int maxHeightPX) {
        // Passes a fixed quality of 75; the context is not forwarded.
        return toWebpUrl(url, maxWidthPX, maxHeightPX, 75);
    }

    private static int defaultQuality() {
        return 60;
    }
}
