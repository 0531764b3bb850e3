/*
 * Shows one comment photo full-screen by loading its image path into the layout's image view.
 */
package com.quarinex.ss.util.preview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quarinex.album.model.Photo;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.appshell.R;

/**
 * 评论晒图预览大图
 */
public class CommentCenterPreviewFragment extends BasePreviewFragment {

    /**
     * The photo travels in the arguments Bundle, so it survives fragment recreation and is read
     * back in the base class's onCreate.
     */
    public static CommentCenterPreviewFragment newInstance(Photo photo) {
        CommentCenterPreviewFragment fragment = new CommentCenterPreviewFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(EXTRA_PHOTO, photo);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_comment_preview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView ivImage = view.findViewById(R.id.iv_image);
        // photo must be non-null here; a null photo given to newInstance would fail at this
        // access.
        GlideImageLoader.INSTANCE.loadImage(requireContext(), photo.imagePath,ivImage);
    }
}
