/*
 * Fills the share sheet from the channel list. It sorts the channels, then shows up to four in
 * fixed slots or more in a scrolling row. It then shows either a recommend text with a copy button
 * or earnings info. Channel clicks go through bindChannelClick and notifyChannelClick, and
 * notifyChannelClick also reports the share. The copy click reads commendText, so it relies on
 * bindShareViews having run past the channel check.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import share.channel.IShareChannel;

import com.bumptech.glide.Glide;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KwRkShareFragment extends KwShareFragment implements View.OnClickListener {
    /**
     * Set only when bindShareViews gets past its empty-channel return; onClick reads it for the
     * copy action.
     */
    private TextView commendText;

    public static KwRkShareFragment newInstance(KwShareParamBox shareParamBox) {
        KwRkShareFragment fragment = new KwRkShareFragment();
        fragment.setShareParamBox(shareParamBox);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot true and a non-null container, inflate returns the container itself,
        // so the minimum width below goes on it; the width is the full display width in pixels.
        View view = inflater.inflate(R.layout.share_rk_fragment_share, container, true);
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

    }

    @Override
    protected void bindViews(View view) {
        bindShareViews(view, channels);
    }

    private void bindShareViews(View view, List<IShareChannel> channels) {
        View cnBtnJoin = view.findViewById(R.id.share_share_cancel_iv);
        if (cnBtnJoin != null) {
            cnBtnJoin.setOnClickListener(this);
        }

        // An empty or null list returns early, after the close listener is set. The copy listener
        // is then never set and the recommend text is left unset.
        if (channels == null || channels.isEmpty()) {
            return;
        }

        // The rk recommend extra takes priority, and the promotion text is used only when that
        // extra is missing or empty.
        String commend = "";
        if (shareEntity != null) {
            if (shareEntity.getExtras() != null) {
                commend = shareEntity.getExtras().getString("key_share_recommend_from_rk", "");
            }
        }
        if (TextUtils.isEmpty(commend) && shareEntity != null) {
            commend = shareEntity.getPromotion();
        }
        // This sorts the shared channels list in place, so callers see the new order. IShareChannel
        // has to be Comparable for this to work.
        Collections.sort(channels);
        int size = channels.size();

        // 默认不超过4个显示两排，超过4个使用滚动
        ViewGroup halfViewContent = view.findViewById(R.id.share_rk_cl_content);
        ViewGroup fullViewContent = view.findViewById(R.id.share_rk_hs_content);
        ViewGroup fullLayoutContent = view.findViewById((R.id.share_rk_ll_content));
        // Five or more channels switch to the scrolling row: 6 channels inflate 6 small items,
        // while 3 fill slots a to c and leave slot d as laid out.
        if (size > 4) {
            // 4个以上，使用滚动视图，以及线性布局
            halfViewContent.setVisibility(View.GONE);
            fullViewContent.setVisibility(View.VISIBLE);

            // Clearing first keeps items from piling up if binding runs again on the same view.
            fullLayoutContent.removeAllViews();
            // 生成view，并且添加进去
            for (IShareChannel shareChannel : channels) {
                // Inflated with a null parent and added afterward, so the container supplies
                // default layout params instead of those on the item's root tag.
                View itemViewB = LayoutInflater.from(getContext()).inflate(R.layout.share_rk_fragment_item_small, null);
                fullLayoutContent.addView(itemViewB);

                ImageView itemTvIconVB = itemViewB.findViewById(R.id.share_rk_item_iv);
                Glide.with(getContext()).load(shareChannel.getIcon()).into(itemTvIconVB);
                TextView itemTvTvB = itemViewB.findViewById(R.id.share_rk_item_tv);
                itemTvTvB.setText(shareChannel.getTitle());

                bindChannelClick(itemViewB, shareChannel);
            }

        } else {
            halfViewContent.setVisibility(View.VISIBLE);
            fullViewContent.setVisibility(View.GONE);

            List<View> itemViews = new ArrayList<>();
            itemViews.add(view.findViewById(R.id.share_rk_fragment_channel_a));
            itemViews.add(view.findViewById(R.id.share_rk_fragment_channel_b));
            itemViews.add(view.findViewById(R.id.share_rk_fragment_channel_c));
            itemViews.add(view.findViewById(R.id.share_rk_fragment_channel_d));
            // 回填数据
            for (int i = 0; i < size; i++) {
                IShareChannel shareChannel = channels.get(i);
                View itemViewB = itemViews.get(i);
                ImageView itemTvIconVB = itemViewB.findViewById(R.id.share_rk_item_iv);
                Glide.with(getContext()).load(shareChannel.getIcon()).into(itemTvIconVB);
                TextView itemTvTvB = itemViewB.findViewById(R.id.share_rk_item_tv);
                itemTvTvB.setText(shareChannel.getTitle());

                bindChannelClick(itemViewB, shareChannel);
            }
        }

        // RK分享的推荐描述
        ViewGroup commendVG = view.findViewById(R.id.share_rk_commend_vg);
        commendText = view.findViewById(R.id.share_share_rk_commend_tv);
        // The recommend section shows only for non-empty text, and the earnings check below may
        // hide it again.
        commendVG.setVisibility(TextUtils.isEmpty(commend) ? View.GONE : View.VISIBLE);
        commendText.setText(commend);

        // 添加收益信息
        ViewGroup earnRoot = view.findViewById(R.id.rk_share_earn_ll);
        // A missing entity or missing extras fall back to an empty Bundle, so both lookups return
        // null and the earnings block is hidden.
        Bundle extras = shareEntity == null || shareEntity.getExtras() == null ? new Bundle() : shareEntity.getExtras();
        String earnInfo = extras.getString("key_share_share_earn_info");
        String earnTimeInfo = extras.getString("key_share_share_earn_time_info");
        // Both strings must be non-empty; if either is missing, the whole earnings block is
        // hidden.
        if (TextUtils.isEmpty(earnInfo) || TextUtils.isEmpty(earnTimeInfo)) {
            earnRoot.setVisibility(View.GONE);
        } else {
            earnRoot.setVisibility(View.VISIBLE);
            TextView earnTV = view.findViewById(R.id.share_tv_earn_profit);
            earnTV.setText(earnInfo);
            TextView earnDeadline = view.findViewById(R.id.share_tv_earn_deadline);
            earnDeadline.setText(earnTimeInfo);

            // 有收益信息的时候，让文案不显示
            commendVG.setVisibility(View.GONE);
        }

        // 复制的View
        View copyTV = view.findViewById(R.id.share_rk_desc_copy_tv);
        if (copyTV != null) {
            // Set last, so with no channels the copy button keeps no listener and commendText
            // stays null.
            copyTV.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 点击关闭
        if (id == R.id.share_share_cancel_iv) {
            // Allowing state loss lets the dismiss go through even after state has been saved.
            dismissAllowingStateLoss();
        } else if (id == R.id.share_rk_desc_copy_tv) {
            // 点击复制
            ShareHelper.copyToClipboardIfAdded(getContext(), this,
                    commendText.getText().toString(), "");
        }
    }

    @Override
    protected void notifyChannelClick(IShareChannel shareChannel) {
        // Base handling runs first, then the share is reported with this fragment's shareEntity
        // and presenter.
        super.notifyChannelClick(shareChannel);

        // 上报分享事件
        ShareHelper.reportShare(shareChannel.getChannel(), shareEntity, presenter, this);
    }
}
