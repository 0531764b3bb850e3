package com.quarinex.album2.internal.ui.widget;

import com.quarinex.album2.R;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\n\n\0\n\u0002\u0010\u0011\n\u0002\u0010\b\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001H\n",
        d2 = {"<anonymous>", "", ""},
        xi = 48
)
final class CheckStateIcons extends Lambda<Integer[]> implements Function0<Integer[]> {
    public static final CheckStateIcons INSTANCE = new CheckStateIcons();

    @Override
    public final Integer[] invoke() {
        return new Integer[]{Integer.valueOf(R.drawable.album_icon_media_item_normal), Integer.valueOf(R.drawable.album_icon_media_item_checked)};
    }

    CheckStateIcons() {
        super(0);
    }
}
