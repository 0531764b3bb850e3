/*
 * Shows a screenshot from the entity's image bytes, together with channel items in two fixed slots
 * and a close button. Channel clicks go through bindChannelClick. The close button dismisses the
 * sheet, and the bottom area takes clicks without acting on them.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import share.channel.IShareChannel;

import com.bumptech.glide.Glide;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 截图分享：展示截图和分享渠道的样式
 */
public class KwScreenShotShareFragment extends KwShareFragment implements View.OnClickListener {

    public static KwScreenShotShareFragment newInstance(KwShareParamBox shareParamBox) {
        KwScreenShotShareFragment fragment = new KwScreenShotShareFragment();
        fragment.setShareParamBox(shareParamBox);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_screen_shot_fragment_share, container, true);
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        bindShareViews(view, channels);
    }

    private void bindShareViews(View view, List<IShareChannel> channels) {
        View cnBtnJoin = view.findViewById(R.id.close);
        if (cnBtnJoin != null) {
            cnBtnJoin.setOnClickListener(this);
        }

        // With no channels only the close button is bound; the bottom area gets no listener and
        // the screenshot is not loaded.
        if (channels == null || channels.isEmpty()) {
            return;
        }

        int size = channels.size();

        List<View> itemViews = new ArrayList<>();
        itemViews.add(view.findViewById(R.id.channel_a));
        itemViews.add(view.findViewById(R.id.channel_b));

        // 回填数据
        for (int i = 0; i < size; i++) {
            IShareChannel shareChannel = channels.get(i);
            View itemViewB = itemViews.get(i);
            ImageView itemTvIconVB = itemViewB.findViewById(R.id.share_rk_item_iv);
            // requireNonNull throws at once if the fragment has no context.
            Glide.with(Objects.requireNonNull(getContext())).load(shareChannel.getIcon()).into(itemTvIconVB);
            TextView itemTvTvB = itemViewB.findViewById(R.id.share_rk_item_tv);
            itemTvTvB.setText(shareChannel.getTitle());

            bindChannelClick(itemViewB, shareChannel);
        }

        View bottom = view.findViewById(R.id.bottom_ll);
        if (bottom != null) {
            // Setting a listener makes the area clickable, so taps on it are consumed here instead
            // of reaching views beneath.
            bottom.setOnClickListener(this);
        }

        if (shareEntity != null && shareEntity.getImageBytes() != null) {
            // Loaded as a bitmap straight from the raw byte array; without bytes the image view is
            // left as laid out.
            Glide.with(getContext()).asBitmap().load(shareEntity.getImageBytes()).into((ImageView) view.findViewById(R.id.iv));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            // 点击取消，关闭界面
            dismissAllowingStateLoss();
        } else if (id == R.id.bottom_ll) {
            // 点击底部区域不做处理
        } else {
            // 其他点击不做处理
        }
    }
}
