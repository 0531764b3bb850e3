/*
 * Loads images into an ImageView through Glide, implementing ImageLoader. Each method starts a
 * request from the given context, loads the Uri, applies a RequestOptions size and scaling, and
 * hands the ImageView to Glide as the target. The two bitmap methods decode a static bitmap into a
 * square, center-cropped view with a placeholder. loadImage and loadGif fit the whole image inside
 * the given box at high priority.
 */
package glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import imageloader.ImageLoader;

public class GlideImageLoader implements ImageLoader {


    /**
     * Asks Glide for a resize-by-resize bitmap, cropped from the center to fill the view. The
     * placeholder stays in the view until the load finishes.
     */
    @Override
    public void loadBitmap(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(
                        new RequestOptions()
                                .override(resize, resize)
                                .placeholder(placeholder)
                                .centerCrop())
                .into(imageView);
    }

    /**
     * Builds the same request as loadBitmap, placeholder included.
     */
    @Override
    public void loadBitmapWithPlaceholder(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(
                        new RequestOptions()
                                .override(resize, resize)
                                .placeholder(placeholder)
                                .centerCrop())
                .into(imageView);
    }

    /**
     * Lets Glide pick the decoder for the Uri. fitCenter keeps the aspect ratio, so one side may
     * come out smaller than its resizeX or resizeY bound.
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .apply(
                        new RequestOptions()
                                .override(resizeX, resizeY)
                                .priority(Priority.HIGH)
                                .fitCenter())
                .into(imageView);
    }

    /**
     * asGif makes Glide decode the Uri as an animated GIF, so a non-GIF source fails to load.
     */
    @Override
    public void loadGif(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(
                        new RequestOptions()
                                .override(resizeX, resizeY)
                                .priority(Priority.HIGH)
                                .fitCenter())
                .into(imageView);
    }

    /**
     * Always true, since this loader needs no runtime check before use.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }
}
