package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.kwmoduleopenness.model.OpenHomeBroadcastModelV3;
import com.quarinex.kwmoduleopenness.util.OpenTracker;

import openness.viewholder.OpenItemViewHolder;

import kotlin.Metadata;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

/**
 * 消息通知圈
 */
@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eH\u0016R\u0016\u0010\u0005\u001a\n \u0007*\u0004\u0018\u00010\u00060\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\b\u001a\n \u0007*\u0004\u0018\u00010\t0\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\n\u001a\n \u0007*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f", d2 = {"Lcom/quarinex/kwmoduleopenness/view/NoticeCircleViewHolder;", "Lcom/quarinex/kwmoduleopenness/viewholder/OpenItemViewHolder;", "view", "Landroid/view/View;", "(Landroid/view/View;)V", "broadCast", "Lcom/quarinex/kwmoduleopenness/view/OpenBroadcastViewFlipper;", "kotlin.jvm.PlatformType", "ivLogo", "Landroid/widget/ImageView;", "rootView", "bindView", "", "item", "", "kwmoduleopenness_release"}, xi = 48)
public final class NoticeCircleViewHolder extends OpenItemViewHolder {
    private final View rootView;
    private final OpenBroadcastViewFlipper broadCast;
    private final ImageView ivLogo;
    private final View view;

    public NoticeCircleViewHolder(View view) {
        super(view);
        this.view = view;
        this.rootView = view.findViewById(R.id.root_view);
        this.broadCast = (OpenBroadcastViewFlipper) view.findViewById(R.id.view_broad_flipper);
        this.ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
    }

    @Override // openness.viewholder.OpenItemViewHolder
    public void bindView(Object item) {
        OpenHomeBroadcastModelV3 openHomeBroadcastModelV3;
        if (item instanceof OpenHomeBroadcastModelV3) {
            openHomeBroadcastModelV3 = (OpenHomeBroadcastModelV3) item;
        } else {
            openHomeBroadcastModelV3 = null;
        }
        if (openHomeBroadcastModelV3 != null) {
            Integer bgHallColor = openHomeBroadcastModelV3.getBgHallColor();
            if (bgHallColor != null) {
                View view2 = this.rootView;
                if (view2 != null) {
                    view2.setBackgroundColor(bgHallColor.intValue());
                }
            } else {
                View view3 = this.rootView;
                if (view3 != null) {
                    view3.setBackgroundResource(R.color.transparent);
                }
            }

            // Opens the tapped broadcast's link and reports the click
            @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0003H\n", d2 = {"<anonymous>", "", "link", "", "title"}, xi = 48)
            final class OnBroadcastClick extends Lambda implements Function2 {
                OnBroadcastClick() {
                    super(2);
                }

                @Override
                public Object invoke(Object link, Object title) {
                    invoke((String) link, (String) title);
                    return Unit.INSTANCE;
                }

                public final void invoke(String link, String title) {
                    CharSequence sequence = link;
                    if (sequence == null || StringsKt.isBlank(sequence)) {
                        return;
                    }
                    OpenConstants.INSTANCE.openLink(NoticeCircleViewHolder.this.view.getContext(), link);
                    OpenTracker.postHomeClickEvent$default(OpenTracker.INSTANCE, "200008", MapsKt.mapOf(TuplesKt.to("surl", link), TuplesKt.to("infotitle", title == null ? "" : title)), null, 4, null);
                }
            }

            this.broadCast.setQueryData(openHomeBroadcastModelV3.getBroadcastList(), new OnBroadcastClick());
            Context context = this.view.getContext();
            GlideImageLoader.loadImage(context, openHomeBroadcastModelV3.getLogo(), this.ivLogo);
        }
    }
}
