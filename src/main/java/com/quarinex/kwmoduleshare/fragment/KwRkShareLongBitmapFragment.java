/*
 * Shows a long image supplied by an extra fragment inside a swipe-to-dismiss RkShareDraggableView,
 * with text share channels, a toggle between mini-program code and plain code, and copy tips.
 * setShareParamBox must run before views are bound, because it stores the extra fragment and
 * entity that drive the styling, margins and toggle visibility. Toggling posts a ShareMode event
 * so the poster can follow the selection. Before sharing, prepareEntity asks the extra fragment
 * for image bytes and its selected code type. Swiping the root out dismisses the dialog.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import share.channel.IShareChannel;

import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.share.ShareSceneUtil;
import com.quarinex.component.util.AppLogger;
import com.quarinex.component.util.NetworkUtils;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.draggable.RkShareDraggableView;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.trello.rxlifecycle2.android.FragmentEvent;

import share.config.ShareMode;

import com.jakewharton.rxbinding2.view.RxView;

/**
 * 长图分享：展示长图和一个下面分享弹框的样式
 */
public class KwRkShareLongBitmapFragment extends KwShareFragment implements RkShareDraggableView.SwipeOutListener {
    // 父布局
    private RkShareDraggableView rootView;
    // 展示容器
    private ViewGroup fragmentContainer;
    /**
     * Tag for the child fragment, used to skip attaching a second copy when one is already
     * present.
     */
    private static final String EXTRA_FRAGMENT_TAG = "tag_fragment_share_extra";

    private ViewGroup miniCodeGroup, codeGroup;
    private TextView miniCodeText, codeText;
    private ImageView miniCodeImage, codeImage;
    private TextView copyTipsText;
    private View copyTipsIconA, copyTipsIconB;

    private Fragment extraFragment;
    /**
     * Taken from the param box; the copy tips, code toggle and share reporting read this field
     * rather than the inherited shareEntity.
     */
    private ShareEntity shareEntity2;

    public static KwRkShareLongBitmapFragment newInstance(KwShareParamBox shareParamBox) {
        KwRkShareLongBitmapFragment fragment = new KwRkShareLongBitmapFragment();
        fragment.setShareParamBox(shareParamBox);
        return fragment;

    }

    @Override
    public void setShareParamBox(KwShareParamBox shareParamBox) {
        // Base storage runs first, then the extra fragment and entity are read from the same box.
        super.setShareParamBox(shareParamBox);
        this.extraFragment = shareParamBox.getFragmentExtra();
        this.shareEntity2 = shareParamBox.getShareEntity();
    }

    public Fragment getFragmentExtra() {
        return this.extraFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ShareRKLongTheme_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot true, inflate returns the container, which then gets the full display
        // width as its minimum.
        View view = inflater.inflate(R.layout.share_rk_fragment_long_bitmap, container, true);
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        bindShareViews(view, channels);
    }

    protected void bindShareViews(View view, List<IShareChannel> channels) {
        // 修改背景色
        if (extraFragment instanceof KwSharePosterMMzFragment) {
            try {
                // The status bar and background are darkened only for the MMz poster; any failure
                // here, such as a missing dialog or window, is logged and binding continues.
                getDialog().getWindow().setStatusBarColor(getResources().getColor(R.color.share_2e2d2d));
                view.findViewById(R.id.bgCl)
                        .setBackgroundColor(getResources().getColor(R.color.share_2e2d2d));
            } catch (Throwable e) {
                AppLogger.error("\u8f6c\u5457\u6d77\u62a5\u72b6\u6001\u680f\u8bbe\u7f6e\u5f02\u5e38", e);
            }

        }

        // 生成文案渠道
        super.bindTextChannels(view, channels, getResources().getDimensionPixelSize(R.dimen.share_40dp),
                extraFragment instanceof KwSharePosterMMzFragment ? 4 : 3);

        // 显示容器
        attachFragment(extraFragment, R.id.share_fl_container, EXTRA_FRAGMENT_TAG);

        view.findViewById(R.id.share_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // 微信小程序码
        miniCodeGroup = view.findViewById(R.id.share_rk_vx_mini_code_vg);
        miniCodeText = view.findViewById(R.id.share_rk_vx_mini_code_tv);
        miniCodeImage = view.findViewById(R.id.share_rk_vx_mini_code_iv);

        // 微信码
        codeGroup = view.findViewById(R.id.share_rk_vx_code_vg);
        codeText = view.findViewById(R.id.share_rk_vx_code_tv);
        codeImage = view.findViewById(R.id.share_rk_vx_code_iv);

        // 默认选中小程序码
        miniCodeText.setSelected(true);
        miniCodeImage.setVisibility(View.VISIBLE);
        codeText.setSelected(false);
        codeImage.setVisibility(View.INVISIBLE);

        // 有小程序的scene，和page
        boolean noMiniCode = shareEntity2 == null || TextUtils.isEmpty(shareEntity2.getScene()) || TextUtils.isEmpty(shareEntity2.getPage());
        // 有url的情况
        boolean noUrl = shareEntity2 == null || TextUtils.isEmpty(shareEntity2.getFormatLink());
        // The toggle shows only when scene, page and link are all present and isSceneEnable
        // returns false; a null shareEntity2 makes noMiniCode true first, so isSceneEnable is
        // never reached with a null entity.
        if (noMiniCode || noUrl || ShareSceneUtil.INSTANCE.isSceneEnable(shareEntity2.getShareScene(),shareEntity2.getOriginalLink())) {
            // 没有二维码的时候，不显示小程序码的选项
            miniCodeText.setVisibility(View.GONE);
            miniCodeImage.setVisibility(View.GONE);
            codeText.setVisibility(View.GONE);
            codeImage.setVisibility(View.GONE);
        }

        copyTipsText = view.findViewById(R.id.share_rk_desc_copy_tips_tv);
        copyTipsIconA = view.findViewById(R.id.share_rk_desc_copy_tips_iv_a);
        copyTipsIconB = view.findViewById(R.id.share_rk_desc_copy_tips_iv_b);

        // 展示位置
        fragmentContainer = view.findViewById(R.id.share_fl_container);
        // 设置可以滑动关闭的界面：
        rootView = view.findViewById(R.id.root_view);
        // Swipe-out callbacks from the draggable root come back to onSwipedOut.
        rootView.setCallBack(this);

        // 设置容器的左右边距
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) fragmentContainer.getLayoutParams();
        // The margin starts from the resource value. A KwSharePosterFragment uses 12.7% of the
        // screen width, so 1080 px gives round(137.16) = 137. An MMz poster uses 0, and because
        // that check comes later it wins if both types match.
        int margin = getResources().getDimensionPixelSize(R.dimen.share_poster_margin);
        if (extraFragment instanceof KwSharePosterFragment) {
            margin = (int) Math.round(NetworkUtils.getScreenWidth() * 0.127);
        }
        if (extraFragment instanceof KwSharePosterMMzFragment) {
            margin = 0;
        }
        params.leftMargin = margin;
        params.rightMargin = margin;
        fragmentContainer.setLayoutParams(params);

        Bundle extras = shareEntity2 == null ? new Bundle() : shareEntity2.getExtras();
        // With null extras the lookup on a fresh Bundle yields null, so the copy tips stay hidden;
        // they show only for a non-empty recommend text.
        String recommendText = extras == null ? new Bundle().getString("key_share_recommend_from_rk") : extras.getString("key_share_recommend_from_rk");
        boolean showCopyTips = !TextUtils.isEmpty(recommendText);
        showCopyTips(showCopyTips);

        // 长图的微信小程序等操作按钮保持点击设置
        setupMiniCodeClick();
        setupCodeClick();
    }

    private void attachFragment(Fragment fragment, int viewId, String tag) {
        if (fragment == null) {
            return;
        }
        // An existing fragment under the tag, such as one restored by the child manager, is left
        // in place.
        Fragment tempF = getChildFragmentManager().findFragmentByTag(tag);
        if (tempF != null) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .replace(viewId, fragment, tag)
                .commitAllowingStateLoss();
    }

    @Override
    protected Observable<ShareEntity> prepareEntity(IShareChannel channel, ShareEntity entity) {
        // Only an extra fragment implementing ShareBuilder.ImageLoader supplies bytes; any other
        // falls back to the base preparation.
        if (extraFragment instanceof ShareBuilder.ImageLoader) {
            return ((ShareBuilder.ImageLoader) extraFragment).loadImageBytes(channel.getChannel())
                    .map(new Function<byte[], ShareEntity>() {
                        @Override
                        public ShareEntity apply(byte[] bytes) throws Exception {
                            // Stays false for any ImageLoader that is not one of the three poster
                            // types.
                            boolean smallCode = false;
                            if (extraFragment instanceof KwSharePosterOptionFragment) {
                                smallCode = ((KwSharePosterOptionFragment) extraFragment).isSelectMiniType();
                            } else if (extraFragment instanceof KwSharePosterFragment) {
                                smallCode = ((KwSharePosterFragment) extraFragment).isSelectMiniType();
                            } else if (extraFragment instanceof KwSharePosterMMzFragment) {
                                smallCode = ((KwSharePosterMMzFragment) extraFragment).isSelectMiniType();
                            }
                            // The entity passed in is changed and returned, so the caller's entity
                            // carries the bytes and the code type.
                            entity.setImageMiniType(smallCode);
                            entity.setImageBytes(bytes);
                            return entity;
                        }
                    });
        }
        return super.prepareEntity(channel, entity);
    }

    @Override
    protected Observable<String> getShareKey() {
        // Emits an error at once and never yields a key.
        return Observable.error(new KidException());
    }


    private void setupMiniCodeClick() {
        RxView.clicks(miniCodeGroup)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .compose(KwRkShareLongBitmapFragment.this.<Object>bindLifecycleUntil(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Tapping the option that is already selected does nothing and posts no
                        // event.
                        if (!KwRkShareLongBitmapFragment.this.miniCodeText.isSelected()) {
                            // 选中小程序码
                            selectChannel(true);
                            // 选中小程序码的时候，发送通知到海报中选中
                            EventBusHelper.post(new ShareMode(true));
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors end the stream without any action.
                    @Override
                    public void accept(Throwable throwable){
                    }
                });
    }

    private void setupCodeClick() {
        RxView.clicks(codeGroup)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .compose(KwRkShareLongBitmapFragment.this.<Object>bindLifecycleUntil(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Same rule for the plain code option: a tap on it while selected is
                        // ignored.
                        if (!KwRkShareLongBitmapFragment.this.codeText.isSelected()) {
                            // 选中微信码
                            selectChannel(false);
                            EventBusHelper.post(new ShareMode(false));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable){
                    }
                });
    }

    /**
     * Keeps the two options mutually exclusive; the unselected image goes INVISIBLE so the layout
     * does not shift.
     */
    private void selectChannel(boolean selectMini) {
        miniCodeText.setSelected(selectMini);
        miniCodeImage.setVisibility(selectMini ? View.VISIBLE : View.INVISIBLE);
        codeText.setSelected(!selectMini);
        codeImage.setVisibility(selectMini ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 埋点上报
     */
    @Override
    protected void notifyChannelClick(IShareChannel shareChannel) {
        super.notifyChannelClick(shareChannel);
        // 上报分享事件
        ShareHelper.reportShare(shareChannel.getChannel(), shareEntity2, presenter, this);
    }

    private void showCopyTips(boolean show) {
        // The three views are looked up during binding before this runs, and all three share one
        // visibility.
        copyTipsText.setVisibility(show ? View.VISIBLE : View.GONE);
        copyTipsIconA.setVisibility(show ? View.VISIBLE : View.GONE);
        copyTipsIconB.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSwipedOut() {
        // Reached when the draggable root's child is moved to its right edge.
        dismissDialog();
    }

}
