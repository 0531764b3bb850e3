/*
 * setQueryData stops any running rotation, rebuilds one TextView per item, and restarts rotation
 * only when there is more than one word. Clicks go to the single listener stored through
 * setListener.
 */
package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quarinex.kwmoduleopenness.model.SearchLoopItem;

import java.util.List;

/**
 * The search box's rolling words: one word at a time, a tap searches the word shown.
 */
public class OpenHomeSearchViewFlipper extends ViewFlipper {

    public interface OnSearchFlipperListener {
        void onClickSearchBtn(String word, String searchType, String directToResult);
    }

    private OnSearchFlipperListener listener;

    public OpenHomeSearchViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnSearchFlipperListener listener) {
        this.listener = listener;
    }

    public void setQueryData(List<SearchLoopItem> words, String textColor) {
        // Stopped first, so a list that shrinks to one word is left still.
        stopFlipping();
        removeAllViews();
        for (SearchLoopItem item : words) {
            TextView wordView = new TextView(getContext());
            wordView.setText(item.getWord());
            wordView.setGravity(Gravity.CENTER_VERTICAL);
            // A null or empty color falls back to gray. Any other value goes to Color.parseColor,
            // so it must be a form such as #RRGGBB or parseColor throws.
            wordView.setTextColor(TextUtils.isEmpty(textColor) ? Color.GRAY : Color.parseColor(textColor));
            wordView.setOnClickListener(v -> {
                if (listener != null) {
                    // The listener is read at click time, so one set later still gets taps. The
                    // search type and direct-to-result arguments are always null.
                    listener.onClickSearchBtn(item.getWord(), null, null);
                }
            });
            addView(wordView);
        }
        if (words.size() > 1) {
            // 3000 ms between words.
            setFlipInterval(3000);
            startFlipping();
        }
    }
}
