/*
 * A vertical LinearLayout that centres one TextView showing the list-empty string. It has only the
 * XML constructor and keeps no state.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.component.R;

/**
 * The "nothing here" content of a list's empty state.
 */
public class EmptyContentView extends LinearLayout {

    public EmptyContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText(R.string.base_list_empty);
        addView(text);
    }
}
