/*
 * Builds a share sheet for a video. The Companion factory stores a general share box and a video
 * box, and bindViews later uses the video box to replace the share parameters with video channels.
 * It then lists the inherited channels in a horizontal row and fills a card with the cover, title,
 * a display name and an avatar. Child views are looked up lazily through getView, so the getters
 * only work once the view exists. Cancel, share failure and share cancel all dismiss the fragment.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.ShareUtils2;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import app.component.core.AppContainer;
import app.component.core.AuthAccount;

import share.adapter.ShareChannelAdapter;
import share.adapter.ShareChannelItemDecoration;
import share.channel.IShareChannel;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * 分享视频二维码
 */
public final class KwShareVideoCreatorFragment extends KwShareFragment {

    /**
     * Single shared holder for the factory method, so Java callers can reach it without an
     * instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * When this is null, bindViews keeps the share box it was given and skips type tracking.
     */
    private KwShareParamBox videoParamBox;

    /**
     * Kotlin lazy caches its first result, including null, so the first access must come after the
     * view exists, as it does in bindViews. Later calls keep returning the view found the first
     * time.
     */
    private final Lazy shareRecyclerViewLazy = LazyKt.lazy(new Function0<RecyclerView>() {
        @Override
        public RecyclerView invoke() {
            View view = getView();
            return view == null ? null : view.findViewById(R.id.share_recycler_view);
        }
    });
    private final Lazy shareVideoImageLazy = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            View view = getView();
            return view == null ? null : view.findViewById(R.id.share_video_image);
        }
    });
    private final Lazy ivVideoLogoLazy = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            View view = getView();
            return view == null ? null : view.findViewById(R.id.iv_video_logo);
        }
    });

    public final KwShareParamBox getVideoParamBox() {
        return videoParamBox;
    }

    public final void setVideoParamBox(KwShareParamBox videoParamBox) {
        this.videoParamBox = videoParamBox;
    }

    private RecyclerView getShareRecyclerView() {
        return (RecyclerView) shareRecyclerViewLazy.getValue();
    }

    private ImageView getShareVideoImage() {
        return (ImageView) shareVideoImageLazy.getValue();
    }

    private ImageView getIvVideoLogo() {
        return (ImageView) ivVideoLogoLazy.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.share_fragment_video_creator;
    }

    /**
     * Asks the skin resolver for the resource id stored under key "19". If the box or skin is
     * missing, or the resolver returns zero or less, share_share_video is used. For example, a
     * resolver answer of 0 yields the default string.
     */
    public final int getTitle() {
        int resId = 0;
        if (videoParamBox != null) {
            ShareBuilder.PlatformResolver shareSkin = videoParamBox.getShareSkin();
            if (shareSkin != null) {
                resId = shareSkin.platformIdOf("19");
            }
        }

        return resId <= 0 ? R.string.share_share_video : resId;
    }

    @Override
    protected void bindViews(View view) {
        if (videoParamBox != null) {
            // Runs before the channel list is copied below, so the channels shown reflect the box
            // set here. The resolved title is then passed to tracking.
            setShareParamBox(ShareUtils2.Companion.createShareVideoChannels(videoParamBox, getContext()));
            ShareHelper.trackShareType(getTitle());
        }

        FragmentActivity activity = getActivity();
        // Without an activity, nothing below is bound, not even the cancel button. The box swap
        // and tracking above have still happened.
        if (activity == null) {
            return;
        }

        if (view != null) {
            TextView cancel = view.findViewById(R.id.share_tv_cancel);
            if (cancel != null) {
                cancel.setOnClickListener((v) -> {
                    onCancelClick(v);
                });
            }
        }

        // The activity serves as the context for both the adapter and the layout manager.
        Context context = (Context) activity;
        // A tap on a channel icon goes to the inherited shareToChannel, which does the actual
        // share.
        ShareChannelAdapter adapter = new ShareChannelAdapter(context, new ShareChannelAdapter.ShareIconListener() {
            @Override
            public void onClick(View view, IShareChannel channel) {
                shareToChannel(channel);
            }
        });
        RecyclerView shareRecyclerView = getShareRecyclerView();
        if (shareRecyclerView != null) {
            shareRecyclerView.setAdapter(adapter);
        }

        // The lazy returns the same cached instance, so this lookup finds the view already used
        // above.
        shareRecyclerView = getShareRecyclerView();
        if (shareRecyclerView != null) {
            shareRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        }

        shareRecyclerView = getShareRecyclerView();
        if (shareRecyclerView != null) {
            shareRecyclerView.addItemDecoration(new ShareChannelItemDecoration());
        }

        // A fresh list is built so the adapter never gets null; with no channels it gets an empty
        // list.
        ArrayList<IShareChannel> dataList = new ArrayList<>();
        if (channels != null) {
            dataList.addAll(channels);
        }
        adapter.setData(dataList);

        ShareEntity shareEntity = this.shareEntity;
        if (shareEntity != null) {
            String avatarUrl = null;
            String otherName = null;
            String actionName = null;
            
            int qrSize = getResources().getDimensionPixelOffset(R.dimen._14dp);
            // The top two corners are rounded with a 14dp radius.
            GranularRoundedCorners cornerTransformation = new GranularRoundedCorners(qrSize, qrSize, 0, 0);
            
            ImageView videoImageView = getShareVideoImage();
            if (videoImageView != null) {
                // override with one value asks for a square 260dp image. CenterCrop runs before
                // the corner transform, so the rounding applies to the cropped frame.
                Glide.with(this)
                        .load(shareEntity.getIcon())
                        .override(getResources().getDimensionPixelOffset(R.dimen._260dp))
                        .transform(new CenterCrop(), cornerTransformation)
                        .into(videoImageView);
            }
            
            TextView tvTitle = view == null ? null : view.findViewById(R.id.tv_video_title);
            if (tvTitle != null) {
                tvTitle.setText(shareEntity.getTitle());
            }
            
            AuthAccount authAccount = AppContainer.getInstance().getAuthAccount();
            TextView tvName = view == null ? null : view.findViewById(R.id.tv_video_name);
            if (tvName != null) {
                // Falls back to the default name when the account name is null or empty. The other
                // name below can still replace it.
                tvName.setText(TextUtils.isEmpty(authAccount.getName()) ? getString(R.string.share_share_qrcode_name_default) : authAccount.getName());
            }
            
            // Each key is read on its own; a missing key leaves that value null.
            Bundle extras = shareEntity.getExtras();
            if (extras != null) {
                otherName = extras.getString("share_key_other_name");
            }
            extras = shareEntity.getExtras();
            if (extras != null) {
                avatarUrl = extras.getString("share_key_other_avatar");
            }
            extras = shareEntity.getExtras();
            if (extras != null) {
                actionName = extras.getString("share_key_action_name");
            }
            
            // A non-blank other name overwrites the account name set above, so this must run after
            // that step. A whitespace-only value such as "  " keeps the account name.
            if (otherName != null && !StringsKt.isBlank(otherName)) {
                tvName = view == null ? null : view.findViewById(R.id.tv_video_name);
                if (tvName != null) {
                    tvName.setText(otherName);
                }
            }
            
            // Reuses the tvName variable but targets the recommendation title view, putting the
            // action name there.
            if (actionName != null && !StringsKt.isBlank(actionName)) {
                tvName = view == null ? null : view.findViewById(R.id.tv_title_recommend);
                if (tvName != null) {
                    tvName.setText(actionName);
                }
            }
            
            // A null or empty avatar URL shows the default drawable directly. Otherwise the loader
            // gets the same drawable as its fallback image.
            if (TextUtils.isEmpty(avatarUrl)) {
                ImageView logoImageView = getIvVideoLogo();
                if (logoImageView != null) {
                    logoImageView.setImageResource(R.drawable.share_icon_new_avatar_default);
                }
            } else {
                GlideImageLoader.loadImage(this, avatarUrl, getIvVideoLogo(), 0, 0, 0,
                        R.drawable.share_icon_new_avatar_default);
            }
        }
    }

    /**
     * Invoked by the cancel text; closes the sheet.
     */
    private void onCancelClick(View it) {
        dismissAllowingStateLoss();
    }

    /**
     * Lets the parent handle the failure first, then closes. The state-loss variant avoids an
     * exception if the state is already saved.
     */
    @Override
    public void onShareFailed() {
        super.onShareFailed();
        dismissAllowingStateLoss();
    }

    /**
     * Same order as failure: the parent handles the cancel first, then the sheet closes.
     */
    @Override
    public void onShareCancel() {
        super.onShareCancel();
        dismissAllowingStateLoss();
    }

    /**
     * Static shortcut that delegates to the Companion factory.
     */
    public static KwShareVideoCreatorFragment getInstance(KwShareParamBox shareParamBox, KwShareParamBox videoParamBox) {
        return Companion.getInstance(shareParamBox, videoParamBox);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Both boxes are set before the fragment is attached, so bindViews sees them.
         * Passing a null video box keeps the given share box unchanged.
         */
        public final KwShareVideoCreatorFragment getInstance(KwShareParamBox shareParamBox, KwShareParamBox videoParamBox) {
            KwShareVideoCreatorFragment fragment = new KwShareVideoCreatorFragment();
            fragment.setShareParamBox(shareParamBox);
            fragment.setVideoParamBox(videoParamBox);
            return fragment;
        }
    }
}
