/*
 * A footer view with a progress bar and a text line inflated from footer_loadmore. setState
 * switches it between a loading look, a hidden state and a no-more-data look.
 * LoadMoreRecyclerViewV2 calls setState whenever its footer view is an instance of this class.
 */
package com.quarinex.ss.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarinex.appshell.R;

public class LoadingMoreFooter extends LinearLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NO_MORE = 2;

    private LinearLayout contentLayout;
    private ProgressBar progressBar;
    private TextView textView;

    private Context context;

    public LoadingMoreFooter(Context context) {
        super(context);
        init(context);
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);
        // Width matches the parent and height wraps the content, so the footer spans the list row.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view itself and keeps the context for the string lookups in setState.
        View rootView = layoutInflater.inflate(R.layout.footer_loadmore, this);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        textView = (TextView) rootView.findViewById(R.id.text);
    }

    public void setState(int state) {
        // STATE_LOADING shows the progress bar again after STATE_NO_MORE has hidden it.
        // STATE_COMPLETE hides the whole footer and leaves the progress bar as it was. Any other
        // value changes nothing.
        switch (state) {
            case STATE_LOADING:
                progressBar.setVisibility(VISIBLE);
                textView.setText(context.getText(R.string.loading_more));
                setVisibility(VISIBLE);
                break;
            case STATE_COMPLETE:
                textView.setText(context.getText(R.string.loading_more));
                setVisibility(GONE);
                break;
            case STATE_NO_MORE:
                textView.setText(context.getText(R.string.loading_no_more));
                progressBar.setVisibility(GONE);
                setVisibility(VISIBLE);
                break;
        }
    }

}
