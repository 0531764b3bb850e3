package com.quarinex.kwmoduleopenness.notice.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.notice.model.OpenNoticeSessionMsg;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import notice.NoticeDateUtil;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\f\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u001b\u001a\u00020\u001c2\u0006\u0010\u001d\u001a\u00020\u001eH\u0007R\u001d\u0010\u0005\u001a\u0004\u0018\u00010\u00068BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0007\u0010\bR\u001d\u0010\u000b\u001a\u0004\u0018\u00010\u00068BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\r\u0010\n\u001a\u0004\b\f\u0010\bR\u001d\u0010\u000e\u001a\u0004\u0018\u00010\u000f8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0012\u0010\n\u001a\u0004\b\u0010\u0010\u0011R\u001d\u0010\u0013\u001a\u0004\u0018\u00010\u00068BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0015\u0010\n\u001a\u0004\b\u0014\u0010\bR\u001d\u0010\u0016\u001a\u0004\u0018\u00010\u00068BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0018\u0010\n\u001a\u0004\b\u0017\u0010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0019\u0010\u001a\u00a8\u0006\u001f", d2 = {"Lcom/quarinex/kwmoduleopenness/notice/view/OpenMessageCenterItemViewHolder;",
        "Lcom/quarinex/component/base/ItemAdapter$ViewHolder;", "view", "Landroid/view/View;", "(Landroid/view/View;)V",
        "contentTv", "Landroid/widget/TextView;", "getContentTv", "()Landroid/widget/TextView;", "contentTv$delegate",
        "Lkotlin/Lazy;", "dateTv", "getDateTv", "dateTv$delegate", "noticeIconIv", "Landroid/widget/ImageView;",
        "getNoticeIconIv", "()Landroid/widget/ImageView;", "noticeIconIv$delegate", "titleTv", "getTitleTv",
        "titleTv$delegate", "unReadCountTv", "getUnReadCountTv", "unReadCountTv$delegate", "getView",
        "()Landroid/view/View;", "bindView", "", "data", "", "kwmoduleopenness_release"}, xi = 48)
public final class OpenMessageCenterItemViewHolder extends ItemAdapter.ItemViewHolder {
    private final Lazy noticeIconIv$delegate = LazyKt.lazy(new NoticeIconLookup());
    private final Lazy unReadCountTv$delegate = LazyKt.lazy(new UnreadCountLookup());
    private final Lazy titleTv$delegate = LazyKt.lazy(new TitleLookup());
    private final Lazy dateTv$delegate = LazyKt.lazy(new DateLookup());
    private final Lazy contentTv$delegate = LazyKt.lazy(new ContentLookup());

    private final TextView getContentTv() {
        return (TextView) this.contentTv$delegate.getValue();
    }

    private final TextView getDateTv() {
        return (TextView) this.dateTv$delegate.getValue();
    }

    private final TextView getTitleTv() {
        return (TextView) this.titleTv$delegate.getValue();
    }

    private final TextView getUnReadCountTv() {
        return (TextView) this.unReadCountTv$delegate.getValue();
    }

    private final ImageView getNoticeIconIv() {
        return (ImageView) this.noticeIconIv$delegate.getValue();
    }

    private final View view;

    public final View getView() {
        return this.view;
    }

    public final void bindView(Object data) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (data instanceof OpenNoticeSessionMsg) {
            Context context = this.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            GlideImageLoader.loadImage(context, ((OpenNoticeSessionMsg) data).getMsgTypeIcon(), getNoticeIconIv());
            TextView titleTv = getTitleTv();
            if (titleTv != null) {
                titleTv.setText(((OpenNoticeSessionMsg) data).getMsgTypeName());
            }
            String msgTypeUnreadCount = ((OpenNoticeSessionMsg) data).getMsgTypeUnreadCount();
            Integer intOrNull = msgTypeUnreadCount != null ? StringsKt.toIntOrNull(msgTypeUnreadCount) : null;
            int it = intOrNull != null ? intOrNull.intValue() : 0;
            if (it < 1) {
                TextView unReadCountTv = getUnReadCountTv();
                if (unReadCountTv != null) {
                    ViewExtsKt.hide(unReadCountTv);
                }
            } else {
                TextView unReadCountTv2 = getUnReadCountTv();
                if (unReadCountTv2 != null) {
                    ViewExtsKt.show(unReadCountTv2);
                }
                TextView unReadCountTv3 = getUnReadCountTv();
                if (unReadCountTv3 != null) {
                    unReadCountTv3.setText(((OpenNoticeSessionMsg) data).getMsgTypeUnreadCount());
                }
            }
            TextView contentTv = getContentTv();
            if (contentTv != null) {
                contentTv.setText(((OpenNoticeSessionMsg) data).getShowContent());
            }
            TextView dateTv = getDateTv();
            if (dateTv != null) {
                dateTv.setText(NoticeDateUtil.INSTANCE.formatChatDate(((OpenNoticeSessionMsg) data).getCreateTime()));
            }
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            ViewExtsKt.setClickListener(itemView, new ItemClickAction(data));
        }
    }

    @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, xi = 48)
    final class ItemClickAction extends Lambda implements Function1 {
        // The bound message whose notice list is opened on click
        private final Object data;

        ItemClickAction(Object data) {
            super(1);
            this.data = data;
        }

        @Override
        public Object invoke(Object o) {
            invoke((View) o);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            OpenConstants openConstants = OpenConstants.INSTANCE;
            View view = OpenMessageCenterItemViewHolder.this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            Context context = (Context) ViewExtsKt.getActivityContext(view);
            String format = String.format("https://w.shop.example?cmd=immergednotices&msgType=%s&title=%s", Arrays.copyOf(new Object[]{((OpenNoticeSessionMsg) data).getMsgType(), ((OpenNoticeSessionMsg) data).getMsgTypeName()}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            openConstants.openCmdOrH5(context, format);
        }
    }

    public OpenMessageCenterItemViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n", d2 = {"<anonymous>", "Landroid/widget/ImageView;", "kotlin.jvm.PlatformType"}, xi = 48)
    final class NoticeIconLookup extends Lambda implements Function0 {
        NoticeIconLookup() {
            super(0);
        }

        @Override
        public final ImageView invoke() {
            return (ImageView) OpenMessageCenterItemViewHolder.this.getView().findViewById(R.id.noticeIconIv);
        }
    }

    @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n", d2 = {"<anonymous>", "Landroid/widget/TextView;", "kotlin.jvm.PlatformType"}, xi = 48)
    final class UnreadCountLookup extends Lambda implements Function0 {
        UnreadCountLookup() {
            super(0);
        }

        @Override
        public final TextView invoke() {
            return (TextView) OpenMessageCenterItemViewHolder.this.getView().findViewById(R.id.tv_unread_count);
        }
    }

    @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n", d2 = {"<anonymous>", "Landroid/widget/TextView;", "kotlin.jvm.PlatformType"}, xi = 48)
    final class TitleLookup extends Lambda implements Function0 {
        TitleLookup() {
            super(0);
        }

        @Override
        public final TextView invoke() {
            return (TextView) OpenMessageCenterItemViewHolder.this.getView().findViewById(R.id.titleTv);
        }
    }

    @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n", d2 = {"<anonymous>", "Landroid/widget/TextView;", "kotlin.jvm.PlatformType"}, xi = 48)
    final class DateLookup extends Lambda implements Function0 {
        DateLookup() {
            super(0);
        }

        @Override
        public final TextView invoke() {
            return (TextView) OpenMessageCenterItemViewHolder.this.getView().findViewById(R.id.tv_date);
        }
    }

    @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n", d2 = {"<anonymous>", "Landroid/widget/TextView;", "kotlin.jvm.PlatformType"}, xi = 48)
    final class ContentLookup extends Lambda implements Function0 {
        ContentLookup() {
            super(0);
        }

        @Override
        public final TextView invoke() {
            return (TextView) OpenMessageCenterItemViewHolder.this.getView().findViewById(R.id.tv_content);
        }
    }
}
