/*
 * Shows one still image from the Photo passed to newInstance, loading its path into a zoomable
 * PhotoView.
 */
package com.quarinex.ss.util.preview;

import android.os.Bundle;
import android.view.View;

import com.quarinex.album.model.Photo;
import com.quarinex.appshell.R;
import com.quarinex.component.view.photoview.PhotoView;
import com.quarinex.ss.util.ImageLoadHelper;

public class PicPreviewFragment extends BasePreviewFragment {

    /**
     * The photo travels in the arguments bundle under EXTRA_PHOTO, so it is still there when the
     * system recreates the fragment.
     */
    public static PicPreviewFragment newInstance(Photo photo) {
        PicPreviewFragment instance = new PicPreviewFragment();
        Bundle b = new Bundle();
        b.putParcelable(EXTRA_PHOTO, photo);
        instance.setArguments(b);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scale_image;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PhotoView ivImage = (PhotoView) view.findViewById(R.id.iv_image);
        ImageLoadHelper.loadImage(photo.path, ivImage);
        // Registers the fragment itself as the tap listener; the handler comes from
        // BasePreviewFragment.
        ivImage.setOnViewTapListener(this);
    }
}
