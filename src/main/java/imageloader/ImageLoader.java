/*
 * The contract a gallery uses to load thumbnails, full images and GIFs into views, keeping the
 * loading library replaceable.
 */
package imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {


    void loadBitmap(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadBitmapWithPlaceholder(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void loadGif(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /**
     * Lets callers check whether this loader can be used.
     */
    boolean isAvailable();

}
