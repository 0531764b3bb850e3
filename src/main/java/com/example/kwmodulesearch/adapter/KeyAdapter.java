/*
 * Shows category entries in a RecyclerView, each as either a text-only title cell or an
 * image-and-label cell; the titleMode flag, fixed per adapter, picks which. onCreateViewHolder
 * inflates one layout that holds both variants and hands the shared listener to each holder. bind
 * toggles visibility and caches the entry's link and title, so a tap reports them through
 * OnKeyClickListener. The list reference is stored as passed, and no method replaces it.
 */
package com.example.kwmodulesearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean;
import com.quarinex.component.glide.GlideImageLoader;

import java.util.List;

public class KeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static class KeyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Context context;
        private TextView titleTv;
        private TextView textView;
        private ImageView imageView;
        private ConstraintLayout container;
        private OnKeyClickListener listener;
        private String link;
        private String title;

        /**
         * The container and the title view both get this holder as click listener, because only
         * one of them is visible in a given mode.
         */
        KeyHolder(View v, OnKeyClickListener listener) {
            super(v);
            this.listener = listener;
            this.context = v.getContext();
            titleTv = v.findViewById(R.id.tv_common_title);
            textView = v.findViewById(R.id.tv_common);
            imageView = v.findViewById(R.id.iv_common);
            container = v.findViewById(R.id.cl_common);
            container.setOnClickListener(this);
            titleTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cl_common || v.getId() == R.id.tv_common_title) {
                listener.onKeyClick(link, title);
            }
        }

        /**
         * In title mode only the formatted title shows; otherwise the plain title and a
         * Glide-loaded image from bean.getImage() are shown.
         */
        public void bind(CMSHotDefaultKeyBean.CategoryBean bean, boolean titleMode) {
            if (titleMode) {
                container.setVisibility(View.GONE);
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(formatTitle(bean.getTitle()));
            } else {
                container.setVisibility(View.VISIBLE);
                titleTv.setVisibility(View.GONE);
                textView.setText(bean.getTitle());
                GlideImageLoader.INSTANCE.displayImage(context, bean.getImage(), imageView);
            }
            // Stored after the mode branch, so both modes report the raw, unsplit title on click.
            link = bean.getLink();
            title = bean.getTitle();
        }

        // Four-character titles are split over two lines
        private String formatTitle(String title) {
            if (title == null) {
                return null;
            }
            // Example: a four-character title such as "ABCD" becomes "AB\nCD"; any other length
            // passes through unchanged.
            return title.length() == 4 ? title.substring(0, 2) + "\n" + title.substring(2, 4) : title;
        }
    }

    private List<CMSHotDefaultKeyBean.CategoryBean> items;
    private LayoutInflater inflater;
    private OnKeyClickListener listener;
    private boolean titleMode;

    public KeyAdapter(Context context, List<CMSHotDefaultKeyBean.CategoryBean> items, boolean titleMode, OnKeyClickListener listener) {
        this.items = items;
        this.listener = listener;
        // One inflater is taken from the given context and reused for every holder.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.titleMode = titleMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new KeyHolder(inflater.inflate(R.layout.kwsearch_common_item, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof KeyHolder) {
            ((KeyHolder) holder).bind(items.get(position), titleMode);
        }
    }

    @Override
    public int getItemCount() {
        // The list is dereferenced directly, so the constructor's list must not be null.
        return items.size();
    }

    /**
     * The second argument is the bound item's title, despite being named text.
     */
    public interface OnKeyClickListener {
        void onKeyClick(String link, String text);
    }
}
