/*
 * Shows one product image as a clickable page. newInstance stores the page index, product id and
 * media model in the arguments bundle and sets two listeners on the instance, and onCreate reads
 * the bundle values back. onViewCreated loads the model's URL into a bare ImageView, posts an
 * exposure event and wires a click that posts a click event and passes a Bundle carrying the
 * position to the video click listener. setUserVisibleHint notifies the visibility listener when
 * the page becomes visible.
 */
package com.quarinex.kwmoduleopenness.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;
import com.quarinex.kwmodelvideoandimage.view.B2CVideo;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.util.OpenTracker;

public class OpennessImageFragment extends KidBaseFragment {
    private ProductImageOrVideoModel model;

    private String productId;

    private int index;

    private B2CVideo.OnCommonClickListener videoClickListener;

    private AnimationImageActivity.VisibilityListener animationListener;

    /**
     * The argument keys must match the ones onCreate reads exactly, including
     * video_and_iamge_model. The two listeners are kept only in fields, so they are not part of
     * the arguments Android restores with a recreated fragment.
     */
    public static OpennessImageFragment newInstance(int index, String productId, ProductImageOrVideoModel model, B2CVideo.OnCommonClickListener videoClickListener, AnimationImageActivity.VisibilityListener animationListener) {
        OpennessImageFragment fragment = new OpennessImageFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("product_id", productId);
        args.putParcelable("video_and_iamge_model", model);
        fragment.setArguments(args);
        fragment.setVideoClickListener(videoClickListener);
        fragment.setAnimationListener(animationListener);
        return fragment;
    }

    public OpennessImageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, index stays 0 and productId and model stay null.
        final Bundle args = getArguments();
        if (args != null) {
            index = args.getInt("index");
            productId = args.getString("product_id");
            model = args.getParcelable("video_and_iamge_model");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content view is a plain ImageView built in code, which onViewCreated casts back.
        return new ImageView(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView imageView = (ImageView) view;
        // A null model gives an empty URL, and the load still runs with the 800 by 800 size and
        // the F9F9F9 color resource.
        String uri = model != null ? model.getUrl() : "";
        GlideImageLoader.INSTANCE.displayImage(requireContext(), uri, imageView, 800, 800, 0, R.color._F9F9F9);
        // The transition name image_share lets this image take part in a shared-element transition
        // with a view of the same name.
        imageView.setTransitionName("image_share");
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracked position is 1-based, so the first page reports 1.
                OpenTracker.INSTANCE.postDetailClickEvent("200001", null, String.valueOf(index+1), null);
                Object object = v.getTag();
                Bundle extraData;
                // A Bundle stored as the view's tag is reused and receives the position. Otherwise
                // a new Bundle marked view=scale_narrow_large is created.
                if (object instanceof Bundle)
                    extraData = (Bundle) object;
                else {
                    extraData = new Bundle();
                    extraData.putString("view", "scale_narrow_large");
                }
                extraData.putInt("position", index);
                // Without a click listener, the click is only tracked.
                if (videoClickListener != null) {
                    videoClickListener.onCommonClick(extraData);
                }
            }
        });
        // The exposure event is posted on every view creation, with the same id and 1-based
        // position as the click.
        OpenTracker.INSTANCE.postDetailExposureEvent(getView(), "200001", null, String.valueOf(index+1), null);
    }

    public void setVideoClickListener(B2CVideo.OnCommonClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    private void setAnimationListener(AnimationImageActivity.VisibilityListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible is reported; becoming invisible sends nothing.
        if (animationListener != null && isVisibleToUser) {
            // Whenever this page becomes visible, it tells the banner to show its bar.
            animationListener.onVisibilityChanged(View.VISIBLE);
        }
    }
}
