package app.search.track;

import android.content.Context;
import android.content.res.Resources;

import com.quarinex.component.util.DensityUtil;

/**
 * Screen sizes the voice search panel places its hints by.
 */
public class PriceFormatter {

    /** The system navigation bar's height in pixels, 0 where the system names none. */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenHeight(Context context) {
        return DensityUtil.getScreenHeight(context);
    }
}
