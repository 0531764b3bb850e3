/*
 * Builds a share panel for a product group coupon. bindViews finds its views and reads the coupon
 * and group data from the extras of the entity in the collaborate parameter box. A boolean state
 * flag then decides whether the panel fills the layout for opening a group or the layout for
 * joining one. Two horizontal lists hold share channels built from the same box, and a tap on any
 * channel both shares and posts a tracking event through postShareClick, while rule links post
 * through postRuleClick. The box must be set before the view is bound, normally by getInstance,
 * because bindViews is its only reader. A failed or cancelled share closes the panel.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.exts.TextViewExtKt;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.component.util.StringUtil;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import java.util.List;

import share.adapter.ShareChannelAdapter;
import share.adapter.ShareChannelItemDecoration;

import share.channel.CommandCodeChannel;
import share.channel.CopyLinkChannel;
import share.channel.PosterChannel;
import share.channel.IShareChannel;
import share.channel.WechatCircleChannel;
import share.channel.WechatShare;

import app.track.Tracker;
import app.track.TrackProxy;

import app.component.core.AppContainer;

import kotlin.TuplesKt;
import kotlin.jvm.JvmStatic;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;


/**
 * 商品 - 拼团优惠券分享
 */
public final class KwShareProductCollaborateCouponFragment extends KwShareFragment {

    /**
     * Single holder for the factory; the static getInstance further down delegates to it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Filled from the image URL extra of the entity once the activity is known.
     */
    private AppCompatImageView shareProductImage;

    /**
     * Views for the open-group case, used when the state flag is false; the join fields below
     * serve the true case, and bindViews makes exactly one of the two root layouts visible.
     */
    private View openCollaborateLayout;
    private TextView openCollaborateTitleView;
    private TextView openCollaborateShareView;
    private View openCollaborateRuleView;
    private TextView openCollaborateCouponAmountView;
    private TextView openCollaborateCouponTypeView;
    private TextView openCollaborateCouponDescView;

    private View joinCollaborateLayout;
    private TextView joinCollaborateTitleView;
    private RecyclerView joinCollaborateList;
    private View joinCollaborateRuleView;

    /**
     * topShareList gets the two WeChat channels; secondShareList gets the poster, command code and
     * copy link channels.
     */
    private RecyclerView topShareList;
    private RecyclerView secondShareList;

    /**
     * Source of the entity extras and of every channel built in bindViews. When it is null, both
     * channel lists are hidden, counts stay zero and strings stay empty.
     */
    private KwShareParamBox shareCollaborateParamBox;

    @Override
    public int getLayoutId() {
        return R.layout.share_fragment_product_collaborate_coupon;
    }

    /**
     * Resource id handed to ShareHelper.trackShareType when the views are bound.
     */
    public final int getTitle() {
        return R.string.share_share_product_coupon;
    }

    @Override
    protected void bindViews(View view) {
        // Runs before any lookup, so the share type is tracked even when the view or activity is
        // null.
        ShareHelper.trackShareType(getTitle());

        // A null view leaves every view field null. Each later step checks its field before use,
        // so nothing visible happens in that case.
        if (view != null) {
            TextView cancelView = view.findViewById(R.id.share_tv_cancel);
            if (cancelView != null) {
                cancelView.setOnClickListener(v -> dismissAllowingStateLoss());
            }
        }

        shareProductImage = view == null ? null : view.findViewById(R.id.share_video_image);

        openCollaborateLayout = view == null ? null : view.findViewById(R.id.collaborate_coupon_open_root_layout);
        openCollaborateTitleView = view == null ? null : view.findViewById(R.id.collaborate_coupon_open_title);
        openCollaborateShareView = view == null ? null : view.findViewById(R.id.collaborate_coupon_open_ext);
        openCollaborateRuleView = view == null ? null : view.findViewById(R.id.collaborate_coupon_open_rule);
        openCollaborateCouponAmountView = view == null ? null : view.findViewById(R.id.collaborate_coupon_open_amount);
        openCollaborateCouponTypeView = view == null ? null : view.findViewById(R.id.collaborate_coupon_open_type);
        openCollaborateCouponDescView = view == null ? null : view.findViewById(R.id.collaborate_coupon_open_desc);

        joinCollaborateLayout = view == null ? null : view.findViewById(R.id.collaborate_coupon_join_root_layout);
        joinCollaborateTitleView = view == null ? null : view.findViewById(R.id.collaborate_coupon_join_title);
        joinCollaborateList = view == null ? null : view.findViewById(R.id.collaborate_coupon_join_list);
        if (joinCollaborateList != null) {
            // The join list shows member avatars side by side in a horizontal row.
            joinCollaborateList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        }
        if (joinCollaborateList != null) {
            joinCollaborateList.addItemDecoration(new CollaborateItemDecoration());
        }
        joinCollaborateRuleView = view == null ? null : view.findViewById(R.id.collaborate_coupon_join_rule);

        topShareList = view == null ? null : view.findViewById(R.id.share_channel);
        secondShareList = view == null ? null : view.findViewById(R.id.share_type);
        if (topShareList != null) {
            topShareList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        }
        if (topShareList != null) {
            topShareList.addItemDecoration(new ShareChannelItemDecoration());
        }

        if (secondShareList != null) {
            secondShareList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        }
        if (secondShareList != null) {
            secondShareList.addItemDecoration(new ShareChannelItemDecoration());
        }

        // Without an activity the method stops here. The lists keep their layout managers and
        // decorations but get no adapters, and no text, image or visibility is set.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ShareEntity entity = shareCollaborateParamBox == null ? null : shareCollaborateParamBox.getShareEntity();

        GlideImageLoader.loadImage(this, entity == null || entity.getExtras() == null ? null : entity.getExtras().getString("share_key_image_url"), shareProductImage);

        // Each value falls back when the entity or its extras are missing: false, 0 or an empty
        // string. A key missing from a present Bundle gives the same defaults through getBoolean,
        // getInt and the two-argument getString, while the image URL above becomes null.
        boolean collaborateState = entity == null || entity.getExtras() == null ? false : entity.getExtras().getBoolean("key_share_collaborate_state");
        int personTotalCount = entity == null || entity.getExtras() == null ? 0 : entity.getExtras().getInt("key_share_collaborate_person_total_count");
        int personContainCount = entity == null || entity.getExtras() == null ? 0 : entity.getExtras().getInt("key_share_collaborate_person_contain_count");
        int couponAmount = entity == null || entity.getExtras() == null ? 0 : entity.getExtras().getInt("key_share_collaborate_coupon_amount");
        int couponExtAmount = entity == null || entity.getExtras() == null ? 0 : entity.getExtras().getInt("key_share_collaborate_coupon_ext_amount");
        String couponType = entity == null || entity.getExtras() == null ? "" : entity.getExtras().getString("key_share_collaborate_coupon_type", "");
        String couponDesc = entity == null || entity.getExtras() == null ? "" : entity.getExtras().getString("key_share_collaborate_coupon_desc", "");
        // getStringArrayList gives null for a missing key, so the list is replaced with an empty
        // one and the join adapter never receives null.
        List<String> personImages = entity == null || entity.getExtras() == null ? null : entity.getExtras().getStringArrayList("key_share_collaborate_coupon_person_image_list");
        if (personImages == null) {
            personImages = CollectionsKt.emptyList();
        }
        String ruleUrl = entity == null || entity.getExtras() == null ? "" : entity.getExtras().getString("key_share_collaborate_coupon_rule_url", "");
        String ruleId = entity == null || entity.getExtras() == null ? "" : entity.getExtras().getString("key_share_collaborate_coupon_rule_id", "");
        String skuId = entity == null || entity.getExtras() == null ? "" : entity.getExtras().getString("key_share_collaborate_coupon_sku_id", "");
        String popId = entity == null || entity.getExtras() == null ? "" : entity.getExtras().getString("key_share_collaborate_coupon_pop_id", "");

        // The listener captures skuId, popId and ruleId as read at bind time, so later changes to
        // the box do not reach the tracking.
        ShareChannelAdapter.ShareIconListener shareIconListener =
                new ShareChannelAdapter.ShareIconListener() {

                    @Override
                    public void onClick(View view, IShareChannel shareChanel) {
                        // The share call runs first, then the click is posted with the channel so
                        // its code can be mapped to a label.
                        shareToChannel(shareChanel);
                        postShareClick(skuId, popId, ruleId, shareChanel);
                    }
                };
        ShareChannelAdapter shareChannelAdapter = new ShareChannelAdapter(activity, shareIconListener);
        if (topShareList != null) {
            topShareList.setAdapter(shareChannelAdapter);
        }

        WechatShare wechatChannel = new WechatShare(shareCollaborateParamBox);
        // The top list is hidden when the WeChat channel reports itself invalid for this context
        // or the box is null; the adapter stays attached but gets no data.
        if (!wechatChannel.isChannelValid(getContext()) || shareCollaborateParamBox == null) {
            if (topShareList != null) {
                ViewExtsKt.hide(topShareList);
            }
        } else {
            shareChannelAdapter.setData(CollectionsKt.mutableListOf(new IShareChannel[]{wechatChannel, new WechatCircleChannel(shareCollaborateParamBox)}));
        }

        // Same behaviour as the top listener, but a separate instance for the second adapter.
        ShareChannelAdapter.ShareIconListener shareTypeIconListener =
                new ShareChannelAdapter.ShareIconListener() {

                    @Override
                    public void onClick(View view, IShareChannel shareChanel) {
                        shareToChannel(shareChanel);
                        postShareClick(skuId, popId, ruleId, shareChanel);
                    }
                };
        ShareChannelAdapter shareTypeChannelAdapter = new ShareChannelAdapter(activity, shareTypeIconListener);
        if (secondShareList != null) {
            secondShareList.setAdapter(shareTypeChannelAdapter);
        }
        // The three channels need the box, so without it the second list is hidden and its adapter
        // stays empty.
        if (shareCollaborateParamBox != null) {
            shareTypeChannelAdapter.setData(CollectionsKt.mutableListOf(new IShareChannel[]{
                    new PosterChannel(shareCollaborateParamBox),
                    new CommandCodeChannel(shareCollaborateParamBox),
                    new CopyLinkChannel(shareCollaborateParamBox)}));
        } else {
            if (secondShareList != null) {
                ViewExtsKt.hide(secondShareList);
            }
        }

        // True shows the join layout, with avatars and remaining seats; false shows the open
        // layout, with coupon amount, type and description.
        if (collaborateState) {
            if (openCollaborateLayout != null) {
                ViewExtsKt.hide(openCollaborateLayout);
            }
            if (joinCollaborateLayout != null) {
                ViewExtsKt.show(joinCollaborateLayout);
            }

            if (joinCollaborateList != null) {
                // Receives the avatar URLs and the total member count, so it can size the row from
                // the total rather than from the number of images.
                CollaborateCouponAdapter adapter = new CollaborateCouponAdapter(personImages, personTotalCount);
                joinCollaborateList.setAdapter(adapter);
            }

            if (joinCollaborateRuleView != null) {
                // An empty rule URL hides the link. The listener is still attached below, but it
                // cannot be reached while the view is gone.
                joinCollaborateRuleView.setVisibility(ruleUrl.length() > 0 ? View.VISIBLE : View.GONE);
            }
            if (joinCollaborateRuleView != null) {
                joinCollaborateRuleView.setOnClickListener(v -> {
                    // mask 4: the third argument keeps its default value
                    RouterLauncher.openUrl(v.getContext(), ruleUrl);
                    postRuleClick(skuId, popId, ruleId);
                });
            }

            String priceString = StringUtil.formatCents(couponAmount);
            String priceStringSpan = priceString;
            // Remaining seats are the total minus the members already in, floored at zero.
            // Example: total 5 with 3 joined gives "2", while 6 joined gives "0" instead of "-3".
            String personCountString = String.valueOf(Math.max(personTotalCount - personContainCount, 0));
            // The format string takes the remaining seat count and the formatted coupon amount. It
            // falls back to an empty title when the view or its resources are absent.
            String joinCollaborateTitleSpan = joinCollaborateTitleView == null || joinCollaborateTitleView.getResources() == null ? "" : joinCollaborateTitleView.getResources().getString(R.string.share_collaborate_join_title, personCountString, priceString);
            if (joinCollaborateTitleView != null) {
                // Passes the whole title along with the price string and a color and 14sp size
                // resource for that part.
                TextViewExtKt.setTextSpanColorAndSizeRes(joinCollaborateTitleView, joinCollaborateTitleSpan, priceStringSpan, R.color._FC3F1E, R.dimen.share_14sp);
            }
        } else {
            if (openCollaborateLayout != null) {
                ViewExtsKt.show(openCollaborateLayout);
            }
            if (joinCollaborateLayout != null) {
                ViewExtsKt.hide(joinCollaborateLayout);
            }

            if (openCollaborateRuleView != null) {
                openCollaborateRuleView.setVisibility(ruleUrl.length() > 0 ? View.VISIBLE : View.GONE);
            }
            if (openCollaborateRuleView != null) {
                openCollaborateRuleView.setOnClickListener(v -> {
                    // mask 4: the third argument keeps its default value
                    RouterLauncher.openUrl(v.getContext(), ruleUrl);
                    postRuleClick(skuId, popId, ruleId);
                });
            }

            // The open title shows the total minus one, floored at zero. Example: total 3 gives
            // "2", and total 0 gives "0".
            String collaborateTitleSpan = openCollaborateTitleView == null || openCollaborateTitleView.getResources() == null ? "" : openCollaborateTitleView.getResources().getString(R.string.share_collaborate_open_title, String.valueOf(Math.max(personTotalCount - 1, 0)));
            if (openCollaborateTitleView != null) {
                openCollaborateTitleView.setText(collaborateTitleSpan);
            }

            if (openCollaborateShareView != null) {
                // The extra reward line shows only for a positive couponExtAmount; at zero or
                // below it is hidden, though its text is still set below.
                openCollaborateShareView.setVisibility(couponExtAmount > 0 ? View.VISIBLE : View.GONE);
            }
            String priceString = StringUtil.formatCents(couponExtAmount);
            String priceStringSpan = priceString;
            // Unlike the other titles, this falls back to null, not an empty string, when the view
            // or its resources are absent.
            String extDescString = openCollaborateShareView == null || openCollaborateShareView.getResources() == null ? null : openCollaborateShareView.getResources().getString(R.string.share_collaborate_open_ext_desc, priceString);
            String extDescTextSpan = extDescString;
            if (openCollaborateShareView != null) {
                TextViewExtKt.setTextSpanColorAndSizeRes(openCollaborateShareView, extDescTextSpan, priceStringSpan, R.color._FD3A1B, R.dimen.share_12sp);
            }

            if (openCollaborateCouponDescView != null) {
                openCollaborateCouponDescView.setText(couponDesc);
            }
            if (openCollaborateCouponTypeView != null) {
                openCollaborateCouponTypeView.setText(couponType);
            }

            String amountString = StringUtil.formatCents(couponAmount);
            // Integer division by 100 keeps only the whole units of a cent amount. Example: 1250
            // gives "12" and 99 gives "0". This whole number, rather than the fully formatted
            // amount, is what receives the white 26sp style.
            String amountNum = String.valueOf(couponAmount / 100);
            String amountTextNum = amountNum;
            String amountTextSpan = openCollaborateCouponAmountView == null || openCollaborateCouponAmountView.getResources() == null ? "" : openCollaborateCouponAmountView.getResources().getString(R.string.share_collaborate_open_price, amountString);
            if (openCollaborateCouponAmountView != null) {
                TextViewExtKt.setTextSpanColorAndSizeRes(openCollaborateCouponAmountView, amountTextSpan, amountTextNum, R.color.white, R.dimen.text_size_26sp);
            }
        }
    }

    @Override
    public void onShareFailed() {
        // The base handling runs first, then the panel closes even if its state was already saved.
        super.onShareFailed();
        dismissAllowingStateLoss();
    }

    @Override
    public void onShareCancel() {
        super.onShareCancel();
        // Same order as a failure: base handling, then the panel closes.
        dismissAllowingStateLoss();
    }

    /**
     * Posts a rule-link click event. Every builder step can return null, and any null ends the
     * method quietly without posting.
     */
    private void postRuleClick(String skuId, String popId, String ruleId) {
        AppContainer appContainer = AppContainer.getInstance();
        if (appContainer == null) {
            return;
        }
        TrackProxy trackProxy = appContainer.getTrackProxy();
        if (trackProxy == null) {
            return;
        }
        Tracker tracker = trackProxy.beginTracker();
        if (tracker == null) {
            return;
        }
        // Business type, block id and page param match postShareClick; only the keyword differs,
        // and no channel label is added.
        tracker = tracker.setBizType("001");
        if (tracker == null) {
            return;
        }
        tracker = tracker.setBlockId("090101");
        if (tracker == null) {
            return;
        }
        tracker = tracker.setPageParam(MapsKt.mapOf(
                TuplesKt.to("tasktype", "新商详"),
                TuplesKt.to("skuid", skuId == null ? "" : skuId),
                TuplesKt.to("popid", popId == null ? "" : popId)));
        if (tracker == null) {
            return;
        }
        tracker = tracker.setKeyword("201063");
        if (tracker == null) {
            return;
        }
        tracker = tracker.setPageId("0");
        if (tracker == null) {
            return;
        }
        // The source param carries the sku and rule ids, with empty strings in place of null.
        tracker = tracker.setSourceParam(MapsKt.mapOf(TuplesKt.to("skuid", skuId == null ? "" : skuId), TuplesKt.to("activeid", ruleId == null ? "" : ruleId)));
        if (tracker != null) {
            tracker.postPageEvent();
        }
    }

    /**
     * Maps the channel code to a label for tracking. A code not listed leaves the label empty, and
     * the event is still posted.
     */
    private void postShareClick(String skuId, String popId, String ruleId, IShareChannel shareChanel) {
        String channel = shareChanel.getChannel();
        String filter = "";
        switch (channel) {
            case "15": {
                filter = "口令码";
                break;
            }
            case "2": {
                filter = "海报分享";
                break;
            }
            case "5": {
                filter = "微信好友";
                break;
            }
            case "6": {
                filter = "微信朋友圈";
                break;
            }
            case "8": {
                filter = "复制链接";
                break;
            }
        }
        // From here on the steps match postRuleClick, returning quietly at any null.
        AppContainer appContainer = AppContainer.getInstance();
        if (appContainer == null) {
            return;
        }
        TrackProxy trackProxy = appContainer.getTrackProxy();
        if (trackProxy == null) {
            return;
        }
        Tracker tracker = trackProxy.beginTracker();
        if (tracker == null) {
            return;
        }
        tracker = tracker.setBizType("001");
        if (tracker == null) {
            return;
        }
        tracker = tracker.setBlockId("090101");
        if (tracker == null) {
            return;
        }
        tracker = tracker.setPageParam(MapsKt.mapOf(
                TuplesKt.to("tasktype", "新商详"),
                TuplesKt.to("skuid", skuId == null ? "" : skuId),
                TuplesKt.to("popid", popId == null ? "" : popId)));
        if (tracker == null) {
            return;
        }
        tracker = tracker.setKeyword("201064");
        if (tracker == null) {
            return;
        }
        tracker = tracker.setPageId("0");
        if (tracker == null) {
            return;
        }
        // The channel label is sent under its own tasktype key in the source param, separate from
        // the page param's tasktype.
        tracker = tracker.setSourceParam(MapsKt.mapOf(TuplesKt.to("skuid", skuId == null ? "" : skuId), TuplesKt.to("activeid", ruleId == null ? "" : ruleId), TuplesKt.to("tasktype", filter)));
        if (tracker != null) {
            tracker.postPageEvent();
        }
    }

    /**
     * Read once in bindViews, so changing it later does not rebuild the channels or texts.
     */
    public final KwShareParamBox getShareCollaborateParamBox() {
        return shareCollaborateParamBox;
    }

    /**
     * Must run before the view is bound, as getInstance ensures.
     */
    public final void setShareCollaborateParamBox(KwShareParamBox shareCollaborateParamBox) {
        this.shareCollaborateParamBox = shareCollaborateParamBox;
    }

    @JvmStatic
    public static final KwShareProductCollaborateCouponFragment getInstance(KwShareParamBox shareParamBox, KwShareParamBox videoParamBox) {
        return Companion.getInstance(shareParamBox, videoParamBox);
    }

    public static final class Companion {
        /**
         * Private, so the static field holds the only instance.
         */
        private Companion() {
        }

        @JvmStatic
        public final KwShareProductCollaborateCouponFragment getInstance(KwShareParamBox shareParamBox, KwShareParamBox videoParamBox) {
            // shareParamBox goes to the base-class setter, while videoParamBox becomes the box
            // that bindViews reads for extras and channels.
            KwShareProductCollaborateCouponFragment shareProductCollaborateCouponFragment = new KwShareProductCollaborateCouponFragment();
            shareProductCollaborateCouponFragment.setShareParamBox(shareParamBox);
            shareProductCollaborateCouponFragment.setShareCollaborateParamBox(videoParamBox);
            return shareProductCollaborateCouponFragment;
        }
    }

}
