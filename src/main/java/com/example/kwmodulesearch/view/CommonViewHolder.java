/*
 * Binds a category bean to a list row that shows either a text-only title or an image card with a
 * caption. A click on either of them reports the bean's link and title through a two-string
 * callback. bindView chooses the mode from emptyImage and saves the link and title, and onClick
 * sends those saved values, so bindView must run before clicks report anything but nulls. The
 * callback can be replaced through setCallBack.
 */
package com.example.kwmodulesearch.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import com.quarinex.component.glide.GlideImageLoader;

public final class CommonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private String link;
    private String itemTitle;
    private Function2<? super String, ? super String, Unit> clickCallback;
    private final TextView titleView;
    private final TextView contentView;
    private final ImageView imageView;
    private final ConstraintLayout container;

    public CommonViewHolder(View itemView, Function2<? super String, ? super String, Unit> callBack) {
        super(itemView);
        this.clickCallback = callBack;
        this.titleView = (TextView) itemView.findViewById(R.id.tv_common_title);
        this.contentView = (TextView) itemView.findViewById(R.id.tv_common);
        this.imageView = (ImageView) itemView.findViewById(R.id.iv_common);
        this.container = (ConstraintLayout) itemView.findViewById(R.id.cl_common);
        CommonViewHolder commonViewHolder = this;
        // The holder listens to both views itself; onClick tells them apart by view id.
        this.container.setOnClickListener(commonViewHolder);
        this.titleView.setOnClickListener(commonViewHolder);
    }

    public final Function2<String, String, Unit> getCallBack() {
        // This unchecked cast narrows the stored wildcard function type to plain String arguments.
        return (Function2<String, String, Unit>) this.clickCallback;
    }

    public final void setCallBack(Function2<? super String, ? super String, Unit> function2) {
        this.clickCallback = function2;
    }

    public final void bindView(CMSHotDefaultKeyBean.CategoryBean categoryBean, boolean emptyImage) {
        // Text mode hides the image card and shows the title split over two lines by formatTitle.
        if (emptyImage) {
            this.container.setVisibility(View.GONE);
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(formatTitle(categoryBean == null ? null : categoryBean.getTitle()));
        } else {
            this.container.setVisibility(View.VISIBLE);
            this.titleView.setVisibility(View.GONE);
            this.contentView.setText(categoryBean == null ? null : categoryBean.getTitle());
            GlideImageLoader glideImageLoader = GlideImageLoader.INSTANCE;
            Context context = this.itemView.getContext();
            // The image goes into iv_common through the static GlideImageLoader call; the INSTANCE
            // local above is not used.
            GlideImageLoader.loadImage(context, categoryBean == null ? null : categoryBean.getImage(), this.imageView);
        }
        // A null bean leaves both saved values null, so a later click calls the callback with
        // (null, null).
        this.link = categoryBean == null ? null : categoryBean.getLink();
        this.itemTitle = categoryBean == null ? null : categoryBean.getTitle();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_common || v.getId() == R.id.tv_common_title) {
            // Both views send the same saved link and title.
            this.clickCallback.invoke(this.link, this.itemTitle);
        }
    }

    // Splits titles of 4 to 6 characters over two lines
    private final String formatTitle(String s) {
        // Null stays null.
        if (s == null) {
            return null;
        }
        int length = s.length();
        if (length != 4) {
            if (length != 5) {
                if (length == 6) {
                    // Six characters split 3+3; for example, "ABCDEF" becomes "ABC\nDEF".
                    String substring = s.substring(0, 3);
                    String substring2 = s.substring(3, 6);
                    return substring + "\n" + substring2;
                }
                // Lengths 0–3 and 7 or more are returned unchanged; length counts UTF-16 chars.
                return s;
            }
            // Five characters split 2+3; for example, "ABCDE" becomes "AB\nCDE".
            String substring3 = s.substring(0, 2);
            String substring4 = s.substring(2, 5);
            return substring3 + "\n" + substring4;
        }
        // Four characters split 2+2.
        String substring5 = s.substring(0, 2);
        String substring6 = s.substring(2, 4);
        return substring5 + "\n" + substring6;
    }
}
