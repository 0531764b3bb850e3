/*
 * Full-screen zoomable page for one picture in a pager hosted by AnimationImageActivity. The model
 * and a provide id come in through the fragment arguments. The id is put into every ScaleEvent,
 * IndexStateEvent and VideoProgressEvent posted to the event bus, so the events can be matched to
 * their screen. Vertical scrolling on the PhotoView moves the view and posts its scroll offset. A
 * tap either posts an IndexStateEvent at once when nothing is scrolled, or first slides the
 * picture a full screen height away and posts the event when that animation ends.
 */
package com.quarinex.kwmodelvideoandimage.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.NetworkUtils;
import com.quarinex.component.view.photoview.PhotoView;
import com.quarinex.component.view.photoview.PhotoViewAttacher;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity;
import com.quarinex.kwmodelvideoandimage.model.IndexStateEvent;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;
import com.quarinex.kwmodelvideoandimage.model.ScaleEvent;
import com.quarinex.kwmodelvideoandimage.model.VideoProgressEvent;

public class AnimationImageFragment extends KidBaseFragment implements PhotoViewAttacher.OnViewTapListener,
        PhotoViewAttacher.OnViewScrollListener {

    /**
     * Stored only as a field by newInstance; unlike model and provideId it is not kept in the
     * arguments bundle.
     */
    private AnimationImageActivity.VisibilityListener listener;
    private ProductImageOrVideoModel model;
    private int provideId;
    private PhotoView photoView;
    private TextView nameView;
    private boolean selected = false;

    public static AnimationImageFragment newInstance(ProductImageOrVideoModel model, int provideId, AnimationImageActivity.VisibilityListener listener) {
        final Bundle args = new Bundle();
        args.putParcelable("image", model);
        args.putInt("activity_provide_id", provideId);

        AnimationImageFragment fragment = new AnimationImageFragment();
        fragment.setListener(listener);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("image");
            provideId = bundle.getInt("activity_provide_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.media_b2c_fragment_scale_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without a model the inflated view stays as it is: no name, no image and no tap or scroll
        // listeners.
        if (model == null) {
            return;
        }
        nameView = view.findViewById(R.id.tv_name);
        nameView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(model.getName())) {
            nameView.setText(model.getName());
            nameView.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) nameView.getLayoutParams();

            // Puts the name just below a centered square whose side is the screen width; e.g. on a
            // 1920 by 1080 screen the margin is 1920 - (1920 - 1080) / 2 = 1500 px.
            layoutParams.topMargin = NetworkUtils.getScreenHeight() - (NetworkUtils.getScreenHeight() - NetworkUtils.getScreenWidth()) / 2;
            nameView.setLayoutParams(layoutParams);
        }
        photoView = view.findViewById(R.id.iv_image);
        ImageLoader.display(model.getUrl(), photoView);

        photoView.setOnViewTapListener(this);
        photoView.setOnViewScrollListener(this);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

    }

    private void setListener(AnimationImageActivity.VisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (listener != null && isVisibleToUser) {
            // A picture page shows the page indicator again (0 is View.VISIBLE).
            listener.onVisibilityChanged(0);
        }
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // A tap is handled as the release of any vertical drag built up by onViewScroll.
        handleSwipeRelease(view);
    }

    @Override
    public void onViewScroll(View view, float dx, float dy) {
        // Only the vertical delta is applied, truncated to int. The running scrollY is then posted
        // as the ScaleEvent value, so three moves of 40 px post 40, 80 and 120.
        view.scrollBy(0, (int) dy);
        float scale = view.getScrollY();
        EventBusHelper.post(new ScaleEvent(provideId, scale));
    }

    private void resetScale(View view) {
        // 恢复缩放
        view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationX(0f)
                .translationY(0f)
                .setStartDelay(0)
                .start();
        EventBusHelper.post(new VideoProgressEvent(provideId, 1f, 200L));
    }

    private void handleSwipeRelease(View view) {
        // The offset built up by onViewScroll decides the outcome; an offset of zero posts the
        // IndexStateEvent with true straight away.
        int dy = view.getScrollY();
        if (dy == 0) {
            EventBusHelper.post(new IndexStateEvent(provideId, -1, 0, true));
        } else {
            // Reduces the offset to its sign. For example dy = -250 gives direction -1 and ty =
            // -screenHeight, so translationY becomes +screenHeight and the picture slides down by
            // a full screen.
            int direction = dy / Math.abs(dy);
            int ty = direction * NetworkUtils.getScreenHeight();
            view.animate().translationY(-ty).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Posted only when the slide has finished, and with false, not the true used
                    // in the unscrolled case.
                    EventBusHelper.post(new IndexStateEvent(provideId, -1, 0, false));
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).start();
            // Posted at once with 0f and 0 ms, while the slide animation is still running.
            EventBusHelper.post(new VideoProgressEvent(provideId, 0f, 0L));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
