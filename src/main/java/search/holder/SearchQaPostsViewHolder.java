package search.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.search.track.SearchImageUtils;
import app.search.track.SearchUtils2;
import app.search.track.SearchUtils;
import app.search.track.TrackUtil;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.Attribute;
import com.example.kwmodulesearch.model.AttributePicInfo;
import com.example.kwmodulesearch.model.AttributeVideoInfo;
import com.example.kwmodulesearch.model.RowInfo;

import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.util.DensityUtil;

import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;
import kotlin.TuplesKt;
import kotlin.Unit;

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

import kotlin.ranges.RangesKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\u001fH\u0017R\u000e\u0010\u0007\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0013\u001a\u00020\u0014X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0013\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u0016R\u000e\u0010\u0017\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0018\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0019\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u001a\u0010\u001b\u00a8\u0006 ", d2 = {"Lcom/example/kwmodulesearch/holder/SearchResultContentQaPostsViewHolder;", "Lcom/example/kwmodulesearch/adapter/VelleTroBaseAdapter$ViewHolder;", "view", "Landroid/view/View;", "listener", "Lcom/example/kwmodulesearch/adapter/VelleTroBaseAdapter$OnSearchResultClickListener;", "(Landroid/view/View;Lcom/example/kwmodulesearch/adapter/VelleTroBaseAdapter$OnSearchResultClickListener;)V", "answerCl", "answerContentTv", "Landroid/widget/TextView;", "commentAvatarIv", "Landroid/widget/ImageView;", "commentCreatorTypeIv", "commentLevelTv", "commentNickNameTv", "creatorAvatarIv", "creatorNickNameTv", "creatorPregnancyInfoTv", "creatorTypeIv", "imageLL", "Landroid/widget/LinearLayout;", "getListener", "()Lcom/example/kwmodulesearch/adapter/VelleTroBaseAdapter$OnSearchResultClickListener;", "picNumTipTv", "titleTv", "totalNumTv", "getView", "()Landroid/view/View;", "bindView", "", "item", "Lcom/quarinex/component/base/ItemPlaceHolder;", "kwmodulesearch_release"}, xi = 48)
public final class SearchQaPostsViewHolder extends KwSearchBaseAdapter.ViewHolder {
    private final View rootView;
    private final KwSearchBaseAdapter.OnSearchResultClickListener listener;
    private final ImageView creatorAvatarIv;
    private final TextView creatorNickNameTv;
    private final TextView creatorPregnancyInfoTv;
    private final ImageView creatorTypeIv;
    private final TextView titleTv;
    private final LinearLayout imageLL;
    private final TextView picNumTipTv;
    private final TextView answerContentTv;
    private final ImageView commentAvatarIv;
    private final TextView commentNickNameTv;
    private final ImageView commentCreatorTypeIv;
    private final TextView commentLevelTv;
    private final TextView totalNumTv;
    private final View answerContainer;

    public SearchQaPostsViewHolder(View view, KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.rootView = view;
        this.listener = listener;
        View child = view.findViewById(R.id.creatorAvatarIv);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.creatorAvatarIv)");
        this.creatorAvatarIv = (ImageView) child;
        child = view.findViewById(R.id.creatorNickNameTv);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.creatorNickNameTv)");
        this.creatorNickNameTv = (TextView) child;
        child = view.findViewById(R.id.creatorPregnancyInfoTv);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.creatorPregnancyInfoTv)");
        this.creatorPregnancyInfoTv = (TextView) child;
        child = view.findViewById(R.id.creatorTypeIv);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.creatorTypeIv)");
        this.creatorTypeIv = (ImageView) child;
        child = view.findViewById(R.id.titleTv);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.titleTv)");
        this.titleTv = (TextView) child;
        child = view.findViewById(R.id.imageLL);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.imageLL)");
        this.imageLL = (LinearLayout) child;
        child = view.findViewById(R.id.picNumTipTv);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.picNumTipTv)");
        this.picNumTipTv = (TextView) child;
        child = view.findViewById(R.id.answerContentTv);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.answerContentTv)");
        this.answerContentTv = (TextView) child;
        child = view.findViewById(R.id.commentAvatarIv);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.commentAvatarIv)");
        this.commentAvatarIv = (ImageView) child;
        child = view.findViewById(R.id.commentNickNameTv);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.commentNickNameTv)");
        this.commentNickNameTv = (TextView) child;
        child = view.findViewById(R.id.commentCreatorTypeIv);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.commentCreatorTypeIv)");
        this.commentCreatorTypeIv = (ImageView) child;
        child = view.findViewById(R.id.commentLevelTv);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.commentLevelTv)");
        this.commentLevelTv = (TextView) child;
        child = view.findViewById(R.id.totalNumTv);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.totalNumTv)");
        this.totalNumTv = (TextView) child;
        child = view.findViewById(R.id.answerCl);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.answerCl)");
        this.answerContainer = child;
    }

    public final View getView() {
        return this.rootView;
    }

    public final KwSearchBaseAdapter.OnSearchResultClickListener getListener() {
        return this.listener;
    }

    @Override
    public void bindView(final ItemPlaceHolder item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        super.bindView(item);
        ViewExtsKt.hide(this.creatorPregnancyInfoTv);
        ViewExtsKt.hide(this.titleTv);
        ViewExtsKt.hide(this.imageLL);
        ViewExtsKt.hide(this.picNumTipTv);
        ViewExtsKt.hide(this.commentCreatorTypeIv);
        ViewExtsKt.hide(this.commentLevelTv);
        this.imageLL.removeAllViews();
        RowInfo candidate;
        if (item instanceof RowInfo) {
            candidate = (RowInfo) item;
        } else {
            candidate = null;
        }

        RowInfo info = candidate;
        if (info != null) {
            View itemRoot = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemRoot, "itemView");
            ViewExtsKt.setOnClick(itemRoot, (Function1) (new SearchQaPostsViewHolder.PostClickListener(info, this)));
            final Attribute attribute = info.getAttribute();
            if (attribute != null) {
                GlideImageLoader loader = GlideImageLoader.INSTANCE;
                Context context = this.itemView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
                GlideImageLoader.loadImage(context, attribute.getCreatorAvatar(), this.creatorAvatarIv, 0, 0, 0, R.drawable.head_logo);
                ImageView avatarView = this.creatorAvatarIv;
                @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, xi = 48)
                final class CreatorClickListener extends Lambda implements Function1 {
                    public final void openCreator(View it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        SearchUtils.openUrl(SearchQaPostsViewHolder.this.itemView.getContext(), "https://w.example/community/personal/index?currentUid=" + attribute.getCreatorUid() + "&naviType=5");
                    }

                    @Override
                    public Object invoke(Object view) {
                        this.openCreator((View) view);
                        return Unit.INSTANCE;
                    }

                    CreatorClickListener() {
                        super(1);
                    }
                }

                ViewExtsKt.setOnClick(avatarView, (Function1) (new CreatorClickListener()));
                this.creatorNickNameTv.setText(attribute.getCreatorNickName());
                if (Intrinsics.areEqual(attribute.getCreatorType(), "3")) {
                    ViewExtsKt.show(this.creatorTypeIv);
                    this.creatorTypeIv.setImageResource(R.drawable.search_content_creator_type_3);
                } else if (Intrinsics.areEqual(attribute.getCreatorType(), "4")) {
                    ViewExtsKt.show(this.creatorTypeIv);
                    this.creatorTypeIv.setImageResource(R.drawable.search_content_creator_type_4);
                } else {
                    ViewExtsKt.hide(this.creatorTypeIv);
                }

                String shownText;
                String pregnancyInfo = attribute.getCreatorPregnancyInfo();
                if (!(pregnancyInfo == null || pregnancyInfo.isEmpty())) {
                    shownText = pregnancyInfo;
                } else {
                    shownText = null;
                }

                if (shownText != null) {
                    ViewExtsKt.show(this.creatorPregnancyInfoTv);
                    this.creatorPregnancyInfoTv.setText(shownText);
                }

                String title = attribute.getTitle();
                if (!(title == null || title.isEmpty())) {
                    shownText = title;
                } else {
                    shownText = null;
                }

                if (shownText != null) {
                    ViewExtsKt.show(this.titleTv);
                    this.titleTv.setText(SearchUtils2.INSTANCE.fromHtml(attribute.getTitle()));
                }

                int size;
                View child;
                if (!Intrinsics.areEqual(info.getType(), "pictureposts") && !Intrinsics.areEqual(info.getType(), "qaposts")) {
                    if (Intrinsics.areEqual(info.getType(), "videoposts")) {
                        List videos = attribute.parseVideoList();
                        Object firstVideo;
                        if (videos == null) {
                            firstVideo = null;
                        } else {
                            firstVideo = CollectionsKt.firstOrNull((List) videos);
                        }

                        AttributeVideoInfo video = (AttributeVideoInfo) firstVideo;
                        if (video != null) {
                            int coverWidth = video.getCoverWidth();
                            int coverHeight = video.getCoverHeight();
                            size = DensityUtil.dip2px(this.itemView.getContext(), 183.0F);
                            // Height follows the cover's aspect ratio, at most 16/9 of the width
                            int height = (int) (RangesKt.coerceAtMost((float) coverHeight * 1.0F / (float) coverWidth, 1.7777778F) * (float) size);
                            ViewExtsKt.show(this.imageLL);
                            SearchImageUtils imageUtils = SearchImageUtils.INSTANCE;
                            Context videoContext = this.itemView.getContext();
                            Intrinsics.checkExpressionValueIsNotNull(videoContext, "itemView.context");
                            String coverUrl = video.getCoverUrl();
                            child = imageUtils.createVideoView(videoContext, size, height, 0, coverUrl != null ? coverUrl : "");
                            this.imageLL.addView(child);
                        }
                    }
                } else {
                    List images = attribute.parseImageList();
                    Collection imageCollection = (Collection) images;
                    if (!(imageCollection == null || imageCollection.isEmpty())) {
                        ViewExtsKt.show(this.imageLL);
                        size = images.size();
                        // At most three thumbnails are shown; the tip counts the rest
                        if (size > 3) {
                            ViewExtsKt.show(this.picNumTipTv);
                            this.picNumTipTv.setText("+" + (size - 3) + "\u56fe");
                        }

                        float sizeDp;
                        switch(size) {
                            case 1:
                                sizeDp = 154.0F;
                                break;
                            case 2:
                                sizeDp = 140.0F;
                                break;
                            default:
                                sizeDp = 97.0F;
                        }

                        int imageSize = DensityUtil.dip2px(this.itemView.getContext(), sizeDp);
                        int spacing = DensityUtil.dip2px(this.itemView.getContext(), 3.0F);
                        int index = 0;
                        Iterator iterator = ((Iterable) CollectionsKt.take((Iterable) images, 3)).iterator();

                        while (iterator.hasNext()) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }

                            AttributePicInfo picture = (AttributePicInfo) iterator.next();
                            SearchImageUtils imageUtils = SearchImageUtils.INSTANCE;
                            Context imageContext = this.itemView.getContext();
                            Intrinsics.checkExpressionValueIsNotNull(imageContext, "itemView.context");
                            child = imageUtils.createImageView(imageContext, imageSize, imageSize, index > 0 ? spacing : 0, picture.getUrl());
                            this.imageLL.addView(child);
                            index = nextIndex;
                        }
                    }
                }

                String commentContent = attribute.getCommentContent();
                CharSequence commentText = commentContent;
                boolean noComment;
                if (commentText != null && commentText.length() > 0) {
                    noComment = false;
                } else {
                    noComment = true;
                }

                if (noComment) {
                    ViewExtsKt.hide(this.answerContainer);
                } else {
                    ViewExtsKt.show(this.answerContainer);
                }

                this.answerContentTv.setText(SearchUtils2.INSTANCE.fromHtml(attribute.getCommentContent()));
                if (Intrinsics.areEqual(attribute.getCommentType(), "4")) {
                    ViewExtsKt.show(this.commentNickNameTv);
                    ViewExtsKt.show(this.commentAvatarIv);
                    ViewExtsKt.show(this.commentCreatorTypeIv);
                    ViewExtsKt.show(this.commentLevelTv);
                    this.commentNickNameTv.setText(attribute.getCommentNickName());
                    GlideImageLoader commentLoader = GlideImageLoader.INSTANCE;
                    Context commentContext = this.itemView.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(commentContext, "itemView.context");
                    GlideImageLoader.loadImage(commentContext, attribute.getCommentAvatar(), this.commentAvatarIv, 0, 0, 0, R.drawable.head_logo);
                    this.commentCreatorTypeIv.setImageResource(R.drawable.search_content_creator_type_4);
                    this.commentLevelTv.setText(attribute.getCommentLevel());
                } else {
                    ViewExtsKt.hide(this.commentNickNameTv);
                    ViewExtsKt.hide(this.commentAvatarIv);
                    ViewExtsKt.hide(this.commentCreatorTypeIv);
                    ViewExtsKt.hide(this.commentLevelTv);
                }

                if (attribute.getCommentNum() != null && attribute.getCommentNum() > 1) {
                    ViewExtsKt.show(this.totalNumTv);
                    this.totalNumTv.setText("\u67e5\u770b\u5168\u90e8" + attribute.getCommentNum() + "\u4e2a\u56de\u7b54");
                } else {
                    ViewExtsKt.hide(this.totalNumTv);
                }
            }
        }

    }

    @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, xi = 48)
    private static final class PostClickListener extends Lambda implements Function1 {
        final RowInfo info;
        final SearchQaPostsViewHolder holder;

        @Override
        public Object invoke(Object p1) {
            openPost((View) p1);
            return Unit.INSTANCE;
        }

        public final void openPost(View it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            StringBuilder builder = new StringBuilder();
            Attribute attribute = info.getAttribute();
            SearchUtils.openUrl(holder.itemView.getContext(), builder.append("https://w.example/community/post/").append(attribute == null ? null : attribute.getPostsId()).append("?cmd=kwh5keyboard").toString());
            TrackUtil.postResultClickEventId("200004", MapsKt.mutableMapOf(TuplesKt.to("searchtype", "6")));
        }

        PostClickListener(RowInfo info, SearchQaPostsViewHolder holder) {
            super(1);
            this.info = info;
            this.holder = holder;
        }
    }
}
