/*
 * Binds one topic from the award model into the views of a single banner page, given the page's
 * position. BannerViewFactory creates one binder per inflated page and hands it to the banner as
 * that page's bind function, so it runs whenever the page is bound to a position. It fills the
 * title, cover image, discussion and view counts, up to three participant avatars and the
 * scrolling content list. It also wires click handlers that report back through the holder's
 * listener.
 */
package recommend.holder;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.model.AwardTopicModel;
import com.quarinex.component.recommend.model.TopicContent;
import com.quarinex.component.recommend.model.TopicModel;
import com.quarinex.component.recommend.model.TopicUser;
import com.quarinex.component.recommend.view.CustomStoreBannerVp2;
import com.quarinex.component.recommend.view.RecommendAutoScrollView;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import recommend.util.AdapterPositionHelper;

/**
 * One-argument Kotlin function over the page position. The fields are the page's views captured at
 * inflation, and most of them are null-checked before use.
 */
final class BannerItemBinder extends Lambda implements Function1 {
    final AwardTopicModel awardModel;
    final RecommendAutoScrollView autoScrollView;
    final TextView titleView;
    final CustomStoreBannerVp2 banner;
    final ImageView imageView;
    final TextView discussView;
    final TextView browseView;
    final View itemView;
    final FrameLayout partakeLayout;
    final RecommendAwardViewHolder holder;

    @Override
    public Object invoke(Object position) {
        // Entry point for callers holding this as an untyped Function1: it unboxes the position
        // and returns Unit.
        this.invoke(((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(final int position) {
        List<TopicModel> topics = this.awardModel.getList();
        if (topics != null) {
            final RecommendAutoScrollView autoScrollView = this.autoScrollView;
            final TextView titleView = this.titleView;
            final CustomStoreBannerVp2 banner = this.banner;
            final ImageView imageView = this.imageView;
            final TextView discussView = this.discussView;
            final TextView browseView = this.browseView;
            final View itemView = this.itemView;
            final FrameLayout partakeLayout = this.partakeLayout;
            final RecommendAwardViewHolder holder = this.holder;
            // A position at or past the end of the list binds nothing and leaves the page's
            // earlier content in place.
            if (position < topics.size()) {
                final TopicModel model = topics.get(position);
                if (autoScrollView != null) {
                    // The "auto" tag lets AwardPageChangeCallback find this page's scroll view by
                    // topic index, to report exposure and drive its lifecycle.
                    autoScrollView.setTag("auto" + position);
                }

                if (titleView != null) {
                    titleView.setText(model.getTopicName());
                }

                Context context = banner.getContext();
                GlideImageLoader.loadImage(context, model.getTopicImage(), imageView, false);
                // Counts go through AdapterPositionHelper.toInt. A discussion count of zero or
                // below shows a fixed label instead of a number.
                int discussNum = AdapterPositionHelper.INSTANCE.toInt(model.getDiscussNum());
                if (discussNum <= 0) {
                    if (discussView != null) {
                        discussView.setText("热议中");
                    }
                } else if (discussView != null) {
                    discussView.setText(AdapterPositionHelper.INSTANCE.formatCount(discussNum) + "讨论");
                }

                int viewNum = AdapterPositionHelper.INSTANCE.toInt(model.getViewNum());
                if (browseView != null) {
                    browseView.setText(AdapterPositionHelper.INSTANCE.formatCount(viewNum) + "浏览");
                }

                if (itemView != null) {
                    // The click handler captures this topic, so binding the page to another
                    // position replaces it with a handler for the new topic.
                    ViewExtsKt.setOnClick(itemView, (Function1) (new TopicClickHandler(holder, model)));
                }

                Collection<TopicUser> top3User = model.getTop3User();
                // With no avatars, the whole participant area is hidden. Otherwise the area is
                // shown and each slot is set on its own.
                if (top3User != null && !top3User.isEmpty()) {
                    if (partakeLayout != null) {
                        ViewExtsKt.show((View) partakeLayout);
                    }

                    List<TopicUser> top3Users = model.getTop3User();
                    int top3Size = top3Users != null ? top3Users.size() : 0;
                    int i = 0;

                    // up to three avatar slots, tagged "tag0".."tag2"
                    while (true) {
                        int next = i + 1;
                        ImageView img = partakeLayout == null ? null : (ImageView) partakeLayout.findViewWithTag("tag" + i);
                        // Slots past the user count are hidden. With 2 users, tag0 and tag1 are
                        // shown and loaded, and tag2 is hidden.
                        if (i >= top3Size) {
                            if (img != null) {
                                ViewExtsKt.hide((View) img);
                            }
                        } else {
                            if (img != null) {
                                ViewExtsKt.show((View) img);
                            }

                            Context avatarContext = banner.getContext();
                            List<TopicUser> avatarUsers = model.getTop3User();
                            // Each avatar is loaded from the user's photo, with the default goods
                            // icon drawable passed to the loader.
                            GlideImageLoader.loadImage(avatarContext, avatarUsers.get(i).getPhoto(), img, 0, 0, 0, R.drawable.icon_view_goods_default_icon);
                        }

                        // The loop visits all three slots whatever the user count, so an avatar
                        // left from an earlier bind with more users gets hidden.
                        if (next >= 3) {
                            break;
                        }

                        i = next;
                    }
                } else if (partakeLayout != null) {
                    ViewExtsKt.hide((View) partakeLayout);
                }

                Collection<TopicContent> contentList = model.getContentList();
                if (contentList != null && !contentList.isEmpty() && autoScrollView != null) {
                    List<TopicContent> contents = model.getContentList();
                    List list = null;
                    if (contents != null) {
                        // toMutableList builds a new list, so the scroll view gets its own copy
                        // rather than the model's list.
                        list = CollectionsKt.toMutableList(contents);
                    }
                    Objects.requireNonNull(list);
                    // Tapping a content entry goes to TagClickHandler with this topic. An empty
                    // content list leaves the scroll view's earlier data unchanged.
                    autoScrollView.setData(list, (Function1) (new TagClickHandler(holder, model)));
                }
            }
        }

    }

    BannerItemBinder(AwardTopicModel awardModel, RecommendAutoScrollView autoScrollView, TextView titleView, CustomStoreBannerVp2 banner, ImageView imageView, TextView discussView, TextView browseView, View itemView, FrameLayout partakeLayout, RecommendAwardViewHolder holder) {
        super(1);
        this.awardModel = awardModel;
        this.autoScrollView = autoScrollView;
        this.titleView = titleView;
        this.banner = banner;
        this.imageView = imageView;
        this.discussView = discussView;
        this.browseView = browseView;
        this.itemView = itemView;
        this.partakeLayout = partakeLayout;
        this.holder = holder;
    }
}
