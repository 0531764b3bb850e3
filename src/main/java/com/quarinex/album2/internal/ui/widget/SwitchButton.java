/*
 * A view holding one checked flag. Taps go through toggle to setChecked, which is the single place
 * where the flag, the drawable state and the listener change together.
 */
package com.quarinex.album2.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.quarinex.album2.R;

/** An on/off switch: a tap flips it and tells the listener; its background shows the state. */
public class SwitchButton extends View implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.album_switch_bg);
        setOnClickListener(v -> toggle());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes and notifies, so setting the same value twice calls the
        // listener once. Calls from code notify the listener just as taps do.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested because mergeDrawableStates writes state_checked into the
        // array's spare space.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean checked);
    }
}
