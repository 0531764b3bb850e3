/*
 * Draws one bottom-navigation tab whose icon depends on the bound OpenHomeTabEntity and on the
 * view's own selected flag. bindEntity stores the entity, index and listener and selects only
 * index 0; checkSelected lets the owner change selection afterwards. Each selection change goes
 * through checkIcon, which uses a drawable resource for local entities and loads an image through
 * GlideImageLoader for remote ones. Taps are reported to the listener only while the tab is
 * unselected.
 */
package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenHomeTabEntity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class OpenHomeBottomTabItemView extends ConstraintLayout {

    /**
     * Resolved on first access, after the constructor has inflated the layout.
     */
    private final Lazy ivImageDelegate = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            return OpenHomeBottomTabItemView.this.findViewById(R.id.iv_image);
        }
    });
    private int curIndex;
    private OpenHomeTabEntity curEntity;
    private OpenHomeTabListener listener;

    public OpenHomeBottomTabItemView(Context context, AttributeSet attributeSet, int defaultAttr) {
        super(context, attributeSet, defaultAttr);
        inflate(context, R.layout.open_layout_home_item_tab_view, this);
        setOnClickListener(this::onItemClicked);
    }

    private ImageView getIvImage() {
        Object value = this.ivImageDelegate.getValue();
        return (ImageView) value;
    }

    private void onItemClicked(View view) {
        // Tapping the already selected tab reports nothing.
        if (!isSelected()) {
            OpenHomeTabListener listener = this.listener;
            if (listener != null) {
                listener.onClickTab(this.curEntity, this.curIndex);
            }
        }
    }

    /**
     * Index 0 starts selected and any other index starts unselected; for example, index 2 sets z
     * to false. The icon is refreshed even if the selected flag did not change.
     */
    public void bindEntity(OpenHomeTabEntity entity, int index, OpenHomeTabListener listener) {
        boolean z = true;
        this.listener = listener;
        this.curEntity = entity;
        this.curIndex = index;
        if (index != 0) {
            z = false;
        }
        setSelected(z);
        checkIcon();
    }

    public final void checkSelected(boolean select) {
        // Skips the icon reload when the selection is already as requested.
        if (isSelected() == select) {
            return;
        }
        setSelected(select);
        checkIcon();
    }

    /**
     * Picks one of four sources: selected and local uses getDrawable_on, unselected and local uses
     * getDrawable, selected and remote loads getImg_on, and unselected and remote loads getImg.
     * With no entity bound, none of the branches applies and the icon is left as it is.
     */
    private void checkIcon() {
        if (isSelected()) {
            OpenHomeTabEntity tabEntity = this.curEntity;
            boolean local = false;
            if (tabEntity != null && tabEntity.getLocal()) {
                local = true;
            }
            if (local) {
                OpenHomeTabEntity entity = this.curEntity;
                if (entity == null) {
                    return;
                }
                int drawable_on = entity.getDrawable_on();
                getIvImage().setImageResource(drawable_on);
                return;
            }
        }
        if (!this.isSelected()) {
            OpenHomeTabEntity tabEntity = this.curEntity;
            boolean local = false;
            if (tabEntity != null && tabEntity.getLocal()) {
                local = true;
            }
            if (local) {
                OpenHomeTabEntity entity = this.curEntity;
                if (entity == null) {
                    return;
                }
                int drawable = entity.getDrawable();
                getIvImage().setImageResource(drawable);
                return;
            }
        }
        if (this.isSelected()) {
            OpenHomeTabEntity tabEntity = this.curEntity;
            boolean remote = false;
            if (tabEntity != null && !tabEntity.getLocal()) {
                remote = true;
            }
            if (remote) {
                Context context = this.getContext();
                OpenHomeTabEntity entity = this.curEntity;
                GlideImageLoader.load(context, entity == null ? null : entity.getImg_on(), this.getIvImage());
                return;
            }
        }
        if (!this.isSelected()) {
            OpenHomeTabEntity tabEntity = this.curEntity;
            boolean remote = false;
            if (tabEntity != null && !tabEntity.getLocal()) {
                remote = true;
            }
            if (remote) {
                Context context = this.getContext();
                OpenHomeTabEntity entity = this.curEntity;
                GlideImageLoader.load(context, entity == null ? null : entity.getImg(), this.getIvImage());
            }
        }
    }

    /**
     * False until an entity is bound; otherwise the answer comes from the entity.
     */
    public final boolean tabHome() {
        OpenHomeTabEntity entity = this.curEntity;
        return entity != null && entity.tabHome();
    }

    /**
     * Delegates with no attributes and a default style attribute of 0.
     */
    public OpenHomeBottomTabItemView(Context context) {
        this(context, null, 0);
    }

    public OpenHomeBottomTabItemView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public void reset() {
    }
}
