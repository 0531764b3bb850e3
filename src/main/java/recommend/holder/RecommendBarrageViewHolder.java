/*
 * Binds a list cell that shows a background image, an icon, a title and a danmaku view, all taken
 * from a wrapped barrage model. The two images and the title are set only when their strings are
 * non-blank; otherwise those views keep whatever they showed before. The barrage entries become
 * Danmaku objects inside a task posted to the danmaku view. That task reads the lifecycle owner
 * when it runs and hands the owner and the list to the view together. buildDanmakuItem copies each
 * entry's fields and adds fixed page, click and business ids plus click parameters.
 */
package recommend.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.quarinex.component.R;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.model.HomeBarrageModel;
import com.quarinex.component.recommend.model.StaggerBarrageWrapModel;
import com.quarinex.component.view.danmaku.DanmakuView;
import com.quarinex.component.view.danmaku.model.Danmaku;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class RecommendBarrageViewHolder extends RecommendBaseViewHolder {

    /**
     * Passed to the danmaku view along with each list. Because it is settable, a posted task that
     * has not run yet picks up a newer owner.
     */
    private LifecycleOwner lifecycleOwner;
    @Nullable
    private ImageView ivImage;
    @Nullable
    private ImageView ivIcon;
    @Nullable
    private TextView tvTitle;
    @Nullable
    private DanmakuView danmakuView;

    public RecommendBarrageViewHolder(@NonNull View itemView, LifecycleOwner lifecycleOwner) {
        super(itemView);
        this.lifecycleOwner = lifecycleOwner;
        ivImage = itemView.findViewById(R.id.iv_title);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvTitle = itemView.findViewById(R.id.tv_title);
        danmakuView = itemView.findViewById(R.id.danmaku_view);
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void bindView(Object item) {
        // Other item types are ignored, and every view stays as it was.
        if (item instanceof StaggerBarrageWrapModel) {
            if (ivImage != null) {
                String waterfallBgPic = ((StaggerBarrageWrapModel) item).getModel().getWaterfallBgPic();
                // A null or blank background URL skips loading, so a reused cell keeps its
                // previous image; the icon and title follow the same rule.
                ImageView imageView = waterfallBgPic != null && !StringsKt.isBlank(waterfallBgPic) ? ivImage : null;
                if (imageView != null) {
                    GlideImageLoader.loadImage(imageView.getContext(), ((StaggerBarrageWrapModel) item).getModel().getWaterfallBgPic(), imageView, false);
                }
            }
            if (ivIcon != null) {
                String waterfallPic = ((StaggerBarrageWrapModel) item).getModel().getWaterfallPic();
                ImageView imageView = waterfallPic != null && !StringsKt.isBlank(waterfallPic) ? ivIcon : null;
                if (imageView != null) {
                    GlideImageLoader.loadImage(imageView.getContext(), ((StaggerBarrageWrapModel) item).getModel().getWaterfallPic(), imageView, false);
                }
            }
            if (tvTitle != null) {
                String waterfallTitle = ((StaggerBarrageWrapModel) item).getModel().getWaterfallTitle();
                TextView textView = waterfallTitle != null && !StringsKt.isBlank(waterfallTitle) ? tvTitle : null;
                if (textView != null) {
                    tvTitle.setText(((StaggerBarrageWrapModel) item).getModel().getWaterfallTitle());
                }
            }

            if (danmakuView != null) {
                // Posted to the view's queue, so the list is built and added after the current
                // bind returns. The task uses the item captured here, but reads the lifecycle
                // owner only when it runs.
                danmakuView.post(() -> {
                    DanmakuView view = danmakuView;
                    if (view != null) {
                        LifecycleOwner owner = getLifecycleOwner();
                        StaggerBarrageWrapModel data = (StaggerBarrageWrapModel) item;
                        List<HomeBarrageModel> barrage = data.getModel().getBarrage();
                        List<Danmaku> danmakus;
                        // A null barrage passes null to addDanmakus rather than an empty list.
                        if (barrage == null) {
                            danmakus = null;
                        } else {
                            // barrage is a List, so its own size sets the capacity; 10 would only
                            // apply to an iterable that is not a collection.
                            Collection<Danmaku> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(barrage, 10));
                            for (HomeBarrageModel barrageItem : barrage) {
                                items.add(buildDanmakuItem(data, barrageItem));
                            }
                            danmakus = CollectionsKt.toList(items);
                        }
                        view.addDanmakus(owner, danmakus);
                    }
                });
            }
        }
    }

    /**
     * Copies the entry's picture, title, colours and link one to one. The page, click and business
     * ids are the same for every item.
     */
    private Danmaku buildDanmakuItem(StaggerBarrageWrapModel data, HomeBarrageModel barrageItem) {
        Danmaku danmaku = new Danmaku();
        danmaku.setIcon(barrageItem.getPic());
        danmaku.setContent(barrageItem.getTitle());
        danmaku.setStartColor(barrageItem.getBgStartColor());
        danmaku.setEndColor(barrageItem.getBgEndColor());
        danmaku.setStrokeColor(barrageItem.getBorderColor());
        danmaku.setLink(barrageItem.getLink());
        danmaku.setTextColor(barrageItem.getTextColor());
        danmaku.setPageId("121013851");
        danmaku.setClickId("200017");
        danmaku.setBizType("001");
        // Null link, title or model position become empty strings. For example, an entry with no
        // title sends infotitle as "", while clickArea carries the wrapper model's position.
        danmaku.setClickParams(MapsKt.mapOf(TuplesKt.to("surl", barrageItem.getLink() == null ? "" : barrageItem.getLink()), TuplesKt.to("infotitle", barrageItem.getTitle() == null ? "" : barrageItem.getTitle()), TuplesKt.to("clickArea", data.getModel().getPosition() == null ? "" : data.getModel().getPosition())));
        return danmaku;
    }

}
