/*
 * The rows are built in code on a red background, the title at text size 11 and the description at
 * 9, and the view starts hidden until setData is called.
 */
package com.quarinex.kwmodelvideoandimage.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The pre-sale corner on a product cover: a title over a description; hidden without both. */
public class KwProductPreHeatCornerView extends LinearLayout {
    private final TextView titleView;
    private final TextView descView;

    public KwProductPreHeatCornerView(Context context) {
        this(context, null);
    }

    public KwProductPreHeatCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#FFFF4F4F"));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(11);
        descView = new TextView(context);
        descView.setTextColor(Color.WHITE);
        descView.setTextSize(9);
        addView(titleView);
        addView(descView);
        setVisibility(View.GONE);
    }

    public void setData(String title, String desc) {
        titleView.setText(title);
        descView.setText(desc);
        // The texts are set even when the view stays hidden, so a title "A" with an empty
        // description is kept but not shown, and a later call with both texts shows it.
        setVisibility(TextUtils.isEmpty(title) || TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
    }
}
