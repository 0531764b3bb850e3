/*
 * Binds one search-result row that describes a community post into a card: creator avatar,
 * nickname, badge and optional info line, then topic, title and content text, then a strip of
 * media. bindView first hides every optional view and clears the media strip, because a recycled
 * holder still shows the previous row. It then shows each view only when the row's attribute has
 * non-blank data for it. Clicks on the card, the avatar and the topic each open a page through
 * SearchUtils.openUrl, and the card click is also reported through TrackUtil.
 */
package search.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.search.track.SearchImageUtils;
import app.search.track.SearchUtils;
import app.search.track.SearchUtils2;
import app.search.track.TrackUtil;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.Attribute;
import com.example.kwmodulesearch.model.AttributePicInfo;
import com.example.kwmodulesearch.model.AttributeVideoInfo;
import com.example.kwmodulesearch.model.RowInfo;
import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.util.DensityUtil;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import kotlin.text.StringsKt;

/**
 * Each child view is looked up once in the constructor and reused on every bindView call.
 */
public final class PicPostsViewHolder extends KwSearchBaseAdapter.ViewHolder {

    private final View view;
    /**
     * The adapter passes this listener in; the holder stores it and exposes it through
     * getListener, but the binding code here never calls it.
     */
    private final KwSearchBaseAdapter.OnSearchResultClickListener listener;

    private final ImageView creatorAvatarIv;
    private final TextView creatorNickNameTv;
    private final ImageView creatorTypeIv;
    private final TextView creatorPregnancyInfoTv;
    private final TextView topicTv;
    private final TextView titleTv;
    private final TextView contentTv;
    private final LinearLayout imageLL;
    private final TextView picNumTipTv;

    public PicPostsViewHolder(View view, KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;

        // The lookups happen once per holder, so bindView never has to search the layout.
        creatorAvatarIv = view.findViewById(R.id.creatorAvatarIv);
        creatorNickNameTv = view.findViewById(R.id.creatorNickNameTv);
        creatorTypeIv = view.findViewById(R.id.creatorTypeIv);
        creatorPregnancyInfoTv = view.findViewById(R.id.creatorPregnancyInfoTv);
        topicTv = view.findViewById(R.id.topicTv);
        titleTv = view.findViewById(R.id.titleTv);
        contentTv = view.findViewById(R.id.contentTv);
        imageLL = view.findViewById(R.id.imageLL);
        picNumTipTv = view.findViewById(R.id.picNumTipTv);
    }

    public final View getView() {
        return view;
    }

    public final KwSearchBaseAdapter.OnSearchResultClickListener getListener() {
        return listener;
    }

    @Override
    public void bindView(ItemPlaceHolder item) {
        // The parent binding runs before this holder resets and fills its own views.
        super.bindView(item);

        // Optional views start hidden and are shown only when there is data for them
        ViewExtsKt.hide(creatorPregnancyInfoTv);
        ViewExtsKt.hide(topicTv);
        ViewExtsKt.hide(titleTv);
        ViewExtsKt.hide(contentTv);
        ViewExtsKt.hide(imageLL);
        ViewExtsKt.hide(picNumTipTv);
        // Removes the image or video views added by an earlier bind; without this, a recycled card
        // would keep adding media.
        imageLL.removeAllViews();
        // An item that is not a RowInfo, or a row without an attribute, leaves the card in the
        // reset state above with no click handlers added.
        RowInfo rowInfo = item instanceof RowInfo ? (RowInfo) item : null;
        if (rowInfo == null) {
            return;
        }
        final Attribute attribute = rowInfo.getAttribute();
        if (attribute == null) {
            return;
        }
        View itemView = this.itemView;
        // The whole-card listener captures this row, so a tap opens the post of the row bound at
        // that moment.
        ViewExtsKt.setOnClick(itemView, new PostClickListener(rowInfo, this));
        GlideImageLoader.loadImage(this.itemView.getContext(), attribute.getCreatorAvatar(), creatorAvatarIv, 0, 0, 0, R.drawable.head_logo);
        // Tapping the avatar opens the creator's personal page, with the creator uid in the query.
        ViewExtsKt.setOnClick(creatorAvatarIv, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                SearchUtils.openUrl(PicPostsViewHolder.this.itemView.getContext(), "https://w.app.example/kidscommunity/personal/index?currentUid=" + attribute.getCreatorUid() + "&naviType=5");
                return Unit.INSTANCE;
            }
        });
        creatorNickNameTv.setText(attribute.getCreatorNickName());
        // Only creator types "3" and "4" get a badge, each with its own drawable; any other value,
        // null included, hides the badge so a recycled card does not keep an old one.
        if (Intrinsics.areEqual(attribute.getCreatorType(), "3")) {
            ViewExtsKt.show(creatorTypeIv);
            creatorTypeIv.setImageResource(R.drawable.search_content_creator_type_3);
        } else if (Intrinsics.areEqual(attribute.getCreatorType(), "4")) {
            ViewExtsKt.show(creatorTypeIv);
            creatorTypeIv.setImageResource(R.drawable.search_content_creator_type_4);
        } else {
            ViewExtsKt.hide(creatorTypeIv);
        }

        String creatorPregnancyInfo = attribute.getCreatorPregnancyInfo();
        // Null or blank info becomes null, so the info line stays hidden as reset above.
        creatorPregnancyInfo = creatorPregnancyInfo != null && !StringsKt.isBlank(creatorPregnancyInfo) ? creatorPregnancyInfo : null;
        if (creatorPregnancyInfo != null) {
            ViewExtsKt.show(creatorPregnancyInfoTv);
            creatorPregnancyInfoTv.setText(creatorPregnancyInfo);
        }

        String topicName = attribute.getTopicName();
        if (topicName != null && !StringsKt.isBlank(topicName)) {
            ViewExtsKt.show(topicTv);
            topicTv.setText(attribute.getTopicName());
        }
        // The topic click handler is attached even when the topic text is hidden, and it opens the
        // detail page for the attribute's topic id.
        ViewExtsKt.setOnClick(topicTv, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                SearchUtils.openUrl(PicPostsViewHolder.this.itemView.getContext(), "https://w.app.example/kidscommunity/topic/detail/" + attribute.getTopicId());
                return Unit.INSTANCE;
            }
        });

        String title = attribute.getTitle();
        if (title != null && !StringsKt.isBlank(title)) {
            ViewExtsKt.show(titleTv);
            // Title and content go through fromHtml before display, so markup in them is rendered
            // rather than shown as raw tags.
            titleTv.setText(SearchUtils2.INSTANCE.fromHtml(attribute.getTitle()));
        }

        String content = attribute.getContent();
        if (content != null && !StringsKt.isBlank(content)) {
            ViewExtsKt.show(contentTv);
            contentTv.setText(SearchUtils2.INSTANCE.fromHtml(attribute.getContent()));
        }

        // Rows of type "pictureposts" get a picture strip and rows of type "videoposts" get a
        // single video cover; any other type leaves the strip hidden.
        if (Intrinsics.areEqual(rowInfo.getType(), "pictureposts")) {
            final List<AttributePicInfo> list = attribute.parseImageList();
            if (list != null && !list.isEmpty()) {
                ViewExtsKt.show(imageLL);

                int size = list.size();
                // At most three pictures are drawn, so the tip shows how many were left out: 5
                // pictures give "+2" followed by the suffix.
                if (size > 3) {
                    ViewExtsKt.show(picNumTipTv);
                    picNumTipTv.setText("+" + (size - 3) + "图");
                }

                // Fewer pictures get wider squares: 1 picture gives 200dp, 2 give 160dp, and 3 or
                // more give 109dp each.
                float widthDp = 109;
                if (size == 1) {
                    widthDp = 200;
                } else if (size == 2) {
                    widthDp = 160;
                }
                int imageViewWidth = DensityUtil.dp2px(this.itemView.getContext(), widthDp);
                int div = DensityUtil.dp2px(this.itemView.getContext(), 4);

                // At most three images; every image after the first gets a leading gap
                int i = 0;
                // take caps the views at three, and i counts the views added so far, so the first
                // view has no leading gap and the second and third get div.
                for (AttributePicInfo picInfo : CollectionsKt.take(list, 3)) {
                    ImageView imageView = SearchImageUtils.INSTANCE.createImageView(this.itemView.getContext(), imageViewWidth, imageViewWidth, i > 0 ? div : 0, picInfo.getUrl());
                    imageLL.addView(imageView);
                    i++;
                }
            }
        } else if (Intrinsics.areEqual(rowInfo.getType(), "videoposts")) {
            final List<AttributeVideoInfo> videoInfos = attribute.parseVideoList();
            // Only the first video is shown; a null or empty list leaves the strip hidden.
            AttributeVideoInfo videoInfo = videoInfos != null ? CollectionsKt.firstOrNull(videoInfos) : null;
            if (videoInfo != null) {
                int width = videoInfo.getCoverWidth();
                int height = videoInfo.getCoverHeight();
                // The width is fixed at 183dp. A 1080x1920 cover has a ratio of 1.78, which is
                // capped at 16/9, giving a height of about 1.78 times the width. A 1920x1080 cover
                // gives a height of 0.5625 times the width.
                int imageViewWidth = DensityUtil.dp2px(this.itemView.getContext(), 183);
                // Height follows the cover's aspect ratio, at most 16:9
                int imageViewHeight = (int) (imageViewWidth * RangesKt.coerceAtMost(height * 1.0f / width, 16 / 9f));
                ViewExtsKt.show(imageLL);
                // A null cover URL is passed as an empty string, and the video view gets no
                // leading gap.
                View videoView = SearchImageUtils.INSTANCE.createVideoView(this.itemView.getContext(), imageViewWidth, imageViewHeight, 0, videoInfo.getCoverUrl() != null ? videoInfo.getCoverUrl() : "");
                imageLL.addView(videoView);
            }
        }
    }

    /**
     * Opens the post of the bound row and reports the click.
     */
    private static final class PostClickListener implements Function1<View, Unit> {

        /**
         * The row is captured at bind time, and its attribute is read again on each click.
         */
        private final RowInfo rowInfo;
        private final PicPostsViewHolder holder;

        PostClickListener(RowInfo rowInfo, PicPostsViewHolder holder) {
            this.rowInfo = rowInfo;
            this.holder = holder;
        }

        @Override
        public Unit invoke(View it) {
            Attribute attribute = rowInfo.getAttribute();
            // The post id goes into the post page URL, followed by a fixed query command.
            String url = "https://w.app.example/kidscommunity/post/" + (attribute == null ? null : attribute.getPostsId()) + "?cmd=kwh5keyboard";
            SearchUtils.openUrl(holder.itemView.getContext(), url);
            // After the page opens, the click is reported under a fixed event id with a searchtype
            // entry.
            TrackUtil.postResultClickEventId("200004", MapsKt.mutableMapOf(TuplesKt.to("searchtype", "5")));
            return Unit.INSTANCE;
        }
    }
}
