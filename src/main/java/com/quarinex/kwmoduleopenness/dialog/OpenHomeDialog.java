/*
 * Its link, picture and title are plain fields, set through the setters before the dialog is shown
 * and read once in onCreateView, which builds the whole view as a single ImageView in code.
 */
package com.quarinex.kwmoduleopenness.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.kwmoduleopenness.OpenConstants;

/**
 * The share-earn home's pop-up: a picture; a tap opens its link and closes it.
 */
public final class OpenHomeDialog extends DialogFragment {
    private String link;
    private String pic;
    private String title;

    public String getLink() {
        return link;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView picture = new ImageView(inflater.getContext());
        picture.setAdjustViewBounds(true);
        // The title is not drawn; it serves only as the picture's content description for
        // accessibility.
        picture.setContentDescription(title);
        GlideImageLoader.loadImage(inflater.getContext(), pic, picture);
        picture.setOnClickListener(v -> {
            OpenConstants.INSTANCE.openCmdOrH5(v.getContext(), link);
            // State-loss-tolerant dismissal lets the tap close the dialog even after the host has
            // saved its state.
            dismissAllowingStateLoss();
        });
        return picture;
    }
}
