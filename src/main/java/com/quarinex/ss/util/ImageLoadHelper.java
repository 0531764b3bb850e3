/*
 * Routes image URLs to GlideImageLoader and also builds webp and thumbnail URL variants. A URL
 * ending in "#gif" is sent to the GIF display path, and every other URL to the static path. A
 * width and height of 0 are passed whenever the caller gives no size. An errorHolder of 0 is
 * replaced with the goods_image_loading drawable before the load.
 */
package com.quarinex.ss.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.appshell.R;

/**
 *  图片加载帮助类
 */
@Deprecated
public class ImageLoadHelper {

    private static final String WEBP_SUFFIX = "?imageMogr2/format/webp";

    /**
     * 加载显示图片
     */
    public static void loadImage(String url, ImageView imageV) {
        loadGlideImage(imageV.getContext(), url, imageV, 0, 0, 0);
    }

    /**
     * 加载显示图片
     */
    public static void loadImageWithPlaceholder(String url, ImageView imageV, int errorHolder) {
        loadGlideImage(imageV.getContext(), url, imageV, 0, 0, errorHolder);
    }

    public static void loadImageInContext(Context context, String url, ImageView imageView, int errorHolder) {
        url = TextUtils.isEmpty(url) ? "file://error" : url;
        // The "#gif" marker stays in the URL handed to the GIF loader here.
        if (url.endsWith("#gif")) {
            loadGifImage(context, url, imageView, errorHolder);
        } else {
            loadGlideImage(context, url, imageView, 0, 0, errorHolder);
        }
    }

    public static void loadImageWithSize(Context context, String url, int width, int height, ImageView imageView, int errorHolder) {

        if (TextUtils.isEmpty(url)) return;

        if (url.endsWith("#gif")) {
            loadGifImage(context, url, imageView, errorHolder);
        } else {
            loadGlideImage(context, url, imageView, width, height, errorHolder);
        }
    }

    /**
     * @param errorHolder 为 0 时使用默认图片
     */
    public static void loadImageForFragment(Fragment fragment, String url, ImageView imageView, int errorHolder) {
        if (TextUtils.isEmpty(url)) return;
        if (url.endsWith("#gif")) {
            loadGifImage(fragment.getActivity(), url, imageView, errorHolder);
        } else {
            loadGlideImage(fragment.getActivity(), url, imageView, 0, 0, errorHolder);
        }
    }

    public static void loadImageForFragmentWithSize(Fragment fragment, String url, int width, int height, ImageView imageView, int errorHolder) {
        if (TextUtils.isEmpty(url)) return;
        if (url.endsWith("#gif")) {
            // The 4-character "#gif" marker is removed before loading, so "a.gif#gif" becomes
            // "a.gif".
            String simpleUrl = url.substring(0, url.length() - 4);
            loadGifImage(fragment.getActivity(), simpleUrl, imageView, errorHolder);
        } else {
            loadGlideImage(fragment.getActivity(), url, imageView, width, height, errorHolder);
        }
    }

    /************************** 工具类 **********************************/
    public static String buildThumbnailUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) return "";
        // Local drawable and file URIs are returned unchanged, since no server-side format suffix
        // applies to them.
        if (url.startsWith("drawable://") || url.startsWith("file://")) return url;
        StringBuilder buf = new StringBuilder(url);
        if (url.startsWith("http://wx.qlogo.cn/")) {
            int index = buf.length() - 1;
            url = buf.replace(index, buf.length(), String.valueOf(width)).toString();
        } else {
            url = buf.append(WEBP_SUFFIX).toString();
        }
        return url;
    }

    /**
     * 添加 webp 的后缀
     */
    public static String appendWebpFormat(String url) {
        if (TextUtils.isEmpty(url)) return "";
        if (url.startsWith("drawable://") || url.startsWith("file://")) return url;
        return url + WEBP_SUFFIX;
    }

    private static void loadGlideImage(Context context, String url, ImageView imageV, int width, int height, int errorHolder) {
        // Zero acts as the sentinel for "no error image chosen", so callers cannot ask for no
        // error drawable at all.
        if (0 == errorHolder) {
            errorHolder = R.drawable.goods_image_loading;
        }

        GlideImageLoader.INSTANCE.displayImage(context, url, imageV, width, height, 0, errorHolder);
    }

    private static void loadGifImage(Context context, String url, ImageView imageV, int errorHolder) {
        if (errorHolder == 0) {
            errorHolder = R.drawable.goods_image_loading;
        }
        GlideImageLoader.INSTANCE.displayGifImage(context, url, imageV, 0, 0, errorHolder);
    }

    public static String getWebpSuffix() {
        return WEBP_SUFFIX;
    }
}
