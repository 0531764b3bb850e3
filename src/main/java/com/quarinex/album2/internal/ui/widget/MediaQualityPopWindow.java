package com.quarinex.album2.internal.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quarinex.album2.R;

import cache2.ConfigManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The picker's quality choice: high (1) or original (2), kept under key_album_media_quality; the
 * callback hears true when one was chosen, false when the pop-up closed without a choice.
 */
public class MediaQualityPopWindow {
    private final PopupWindow popupWindow;
    private final Function1<Boolean, Unit> callback;
    private boolean chosen;

    public MediaQualityPopWindow(Context context, Function1<Boolean, Unit> callback) {
        this.callback = callback;
        View view = LayoutInflater.from(context).inflate(R.layout.album_media_quality_pop, null);
        view.findViewById(R.id.tv_quality_high).setOnClickListener(v -> choose(1));
        view.findViewById(R.id.tv_quality_origin).setOnClickListener(v -> choose(2));
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(() -> {
            if (!chosen && this.callback != null) {
                this.callback.invoke(false);
            }
        });
    }

    private void choose(int quality) {
        ConfigManager.INSTANCE.putInt("key_album_media_quality", quality);
        chosen = true;
        if (callback != null) {
            callback.invoke(true);
        }
        popupWindow.dismiss();
    }

    /** Shows it above the bottom bar, its right edge offsetX from the screen's right. */
    public void showPop(View anchor, int offsetX, int bottomHeight) {
        if (anchor != null) {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.END, offsetX, bottomHeight);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
