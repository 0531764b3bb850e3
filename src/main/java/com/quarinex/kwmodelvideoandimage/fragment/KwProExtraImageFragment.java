/*
 * Shows an arrow and a prompt on an extra page. The arrow turns 0→180 on playForwardAnimation and
 * 180→360 on playBackAnimation. When each turn ends, the prompt switches between the scroll text
 * and the release text. doForward and doBack let the two directions only alternate, and each one
 * re-arms the other when its animation ends. resetState cancels any running turn and restores the
 * start state. Instances come from Companion.create, which sets the theme before onCreateView
 * reads it.
 */
package com.quarinex.kwmodelvideoandimage.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity;

public final class KwProExtraImageFragment
  extends KidBaseFragment
{
  // true while the arrow points back and releasing should open the detail
  private boolean needJump;
  // the forward (0 -> 180) rotation may run
  private boolean doForward;
  // the back (180 -> 360) rotation may run
  private boolean doBack;
  /**
   * Read only in onCreateView, so it has to be set through Companion.create before the view is
   * inflated.
   */
  private boolean blackTheme;
  private AnimationImageActivity.VisibilityListener scrollListener;
  // the rotation most recently started by playForwardAnimation or playBackAnimation
  private ObjectAnimator rotationAnimator;
  public static final Companion Companion = new Companion();
  
  /**
   * Returns null before onCreateView or after the view is gone. Every caller checks for that.
   */
  private final ImageView getImageView()
  {
    View view = getView();
    return view == null ? null : (ImageView)view.findViewById(R.id.iv);
  }
  
  private final TextView getTextView()
  {
    View view = getView();
    return view == null ? null : (TextView)view.findViewById(R.id.tv);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    int layoutId = R.layout.product_extra_image_layout;
    // The black theme swaps in a different layout. Both layouts must contain the ids iv and tv.
    if (blackTheme) {
      layoutId = R.layout.product_extra_image_black_layout;
    }
    return inflater.inflate(layoutId, container, false);
  }
  
  public final void setPageScrollListener(AnimationImageActivity.VisibilityListener listener)
  {
    scrollListener = listener;
  }
  
  public final void setText(String text)
  {
    // A null text is ignored, so the prompt already shown stays.
    if (text == null) {
      return;
    }
    TextView textView = getTextView();
    if (textView != null) {
      textView.setText(text);
    }
  }
  
  public final void playForwardAnimation()
  {
    ImageView imageView = getImageView();
    if (imageView == null) {
      return;
    }
    // doForward starts true in the constructor and is set again only by the end of a back turn or
    // by resetState. So the forward turn cannot run twice in a row.
    if (!doForward) {
      return;
    }
    // The flag is cleared before the animator starts, so repeated calls during the 300 ms turn are
    // ignored.
    doForward = false;
    ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", new float[] { 0.0F, 180.0F });
    animator.addListener(new AnimatorListenerAdapter()
    {
      @Override
      public void onAnimationEnd(Animator animation)
      {
        super.onAnimationEnd(animation);
        TextView textView = getTextView();
        if (textView != null)
        {
          Context context = KwProExtraImageFragment.this.getContext();
          String text;
          // If the fragment is detached by the time the animation ends, the context is null and
          // the text is cleared.
          if (context == null) {
            text = null;
          } else {
            text = context.getString(R.string.product_release_to_check_pic_detail);
          }
          textView.setText(text);
        }
        // After a forward turn, doBack opens the way for the back turn. Example: forward
        // (doBack=true), back (doForward=true), forward again.
        needJump = true;
        doBack = true;
      }
    });
    rotationAnimator = animator;
    animator.setDuration(300L).start();
  }
  
  public final void playBackAnimation()
  {
    ImageView imageView = getImageView();
    if (imageView == null) {
      return;
    }
    if (!doBack) {
      return;
    }
    doBack = false;
    // Ending at 360 leaves the arrow looking the same as at 0, so the next forward turn starts
    // from 0 without a visible jump.
    ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", new float[] { 180.0F, 360.0F });
    animator.addListener(new AnimatorListenerAdapter()
    {
      @Override
      public void onAnimationEnd(Animator animation)
      {
        super.onAnimationEnd(animation);
        TextView textView = getTextView();
        if (textView != null)
        {
          Context context = KwProExtraImageFragment.this.getContext();
          String text;
          if (context == null) {
            text = null;
          } else {
            text = context.getString(R.string.product_scroll_to_check_pic_detail);
          }
          textView.setText(text);
        }
        // The back turn closes the release state and allows the next forward turn.
        needJump = false;
        doForward = true;
      }
    });
    rotationAnimator = animator;
    animator.setDuration(300L).start();
  }
  
  public final void resetState()
  {
    // A rotation that is still running is cancelled first; its end listener runs during the
    // cancel, so the flags and text set below win.
    if (rotationAnimator != null) {
      rotationAnimator.cancel();
      rotationAnimator = null;
    }
    ImageView imageView = getImageView();
    if (imageView != null) {
      // A 0 to 0 animation snaps the arrow upright.
      ObjectAnimator.ofFloat(imageView, "rotation", new float[] { 0.0F, 0.0F }).start();
    }
    // These are the same flag values as right after construction.
    doForward = true;
    doBack = false;
    needJump = false;
    TextView textView = getTextView();
    if (textView == null) {
      return;
    }
    Context context = getContext();
    String text;
    if (context == null) {
      text = null;
    } else {
      text = context.getString(R.string.product_scroll_to_check_pic_detail);
    }
    textView.setText(text);
  }
  
  public void release() {}
  
  public static final class Companion
  {
    private Companion() {}

    /**
     * Sets the listener and the theme on a new instance, before it is added and inflated.
     */
    public final KwProExtraImageFragment create(AnimationImageActivity.VisibilityListener scrollListener, boolean blackTheme)
    {
      KwProExtraImageFragment fragment = new KwProExtraImageFragment();
      fragment.setPageScrollListener(scrollListener);
      fragment.blackTheme = blackTheme;
      return fragment;
    }
  }
  
  public KwProExtraImageFragment()
  {
    // doForward is set and doBack defaults to false, so only the forward turn can run first.
    doForward = true;
  }
}
