package recommend.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.recommend.model.RecommendDanmakuModel;
import com.quarinex.component.recommend.model.TopicModel;
import com.quarinex.component.util.NetworkUtils;
import com.quarinex.component.view.danmaku.DanmakuView;
import com.quarinex.component.view.danmaku.model.Danmaku;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0012H\u0016J\u0010\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u0016H\u0002R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0013\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000e\u00a8\u0006\u0017"}, d2 = {"Lcom/quarinex/component/recommend/holder/RecommendViewDanmakuViewHolder;", "Lcom/quarinex/component/recommend/holder/RecommendBaseViewHolder;", "rootView", "Landroid/view/View;", "owner", "Landroidx/lifecycle/LifecycleOwner;", "(Landroid/view/View;Landroidx/lifecycle/LifecycleOwner;)V", "danmakuView", "Lcom/quarinex/component/view/danmaku/DanmakuView;", "getOwner", "()Landroidx/lifecycle/LifecycleOwner;", "getRootView", "()Landroid/view/View;", "setRootView", "(Landroid/view/View;)V", "bindView", "", "item", "", "buildDanmakuItem", "Lcom/quarinex/component/view/danmaku/model/Danmaku;", "barrage", "Lcom/quarinex/component/recommend/model/TopicModel;", "component_release"}, xi = 48)
public final class DanmakuViewHolder extends RecommendBaseViewHolder {
    private DanmakuView danmakuView;
    private View rootView;
    private final LifecycleOwner owner;

    public DanmakuViewHolder(View rootView, LifecycleOwner owner) {
        super(rootView);
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        this.rootView = rootView;
        this.owner = owner;
        View view = rootView.findViewById(R.id.danmaku_view);
        this.danmakuView = (DanmakuView) view;
    }

    public final View getRootView() {
        return this.rootView;
    }

    public final void setRootView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.rootView = view;
    }

    public final LifecycleOwner getOwner() {
        return this.owner;
    }

    @Override
    public void bindView(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        super.bindView(item);
        RecommendDanmakuModel danmakuModel = item instanceof RecommendDanmakuModel ? (RecommendDanmakuModel) item : null;
        if (danmakuModel == null) {
            return;
        }
        Collection list = danmakuModel.getList();
        boolean empty = false;
        if (list == null || list.isEmpty()) {
            empty = true;
        }
        if (empty) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = null;
        DanmakuView view = this.danmakuView;
        if (view != null) {
            layoutParams = view.getLayoutParams();
        }
        if (layoutParams != null) {
            layoutParams.width = NetworkUtils.getScreenWidth();
        }
        final DanmakuViewHolder holder = this;
        DanmakuView danmakuView = holder.danmakuView;
        if (danmakuView != null) {
            danmakuView.post(new Runnable() {
                @Override
                public final void run() {
                    DanmakuViewHolder.showDanmakus(DanmakuViewHolder.this, danmakuModel);
                }
            });
        }
    }

    private static final void showDanmakus(DanmakuViewHolder holder, RecommendDanmakuModel model) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");
        DanmakuView view = holder.danmakuView;
        if (view != null) {
            LifecycleOwner owner = holder.getOwner();
            List<Danmaku> behaviors = null;
            List<TopicModel> list = model.getList();
            if (list != null) {
                Iterable topics = list;
                Collection danmakus = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(topics, 10));
                for (Object element : topics) {
                    TopicModel topic = (TopicModel) element;
                    danmakus.add(holder.buildDanmakuItem(topic));
                }
                behaviors = CollectionsKt.toMutableList((List) danmakus);
            }
            view.setData(owner, behaviors);
        }
    }

    private final Danmaku buildDanmakuItem(TopicModel barrage) {
        Danmaku item = new Danmaku();
        item.setIcon(barrage.getTopicImage());
        item.setContent(barrage.getTopicName());
        item.setStartColor("#b3ffffff");
        item.setEndColor("#80ffffff");
        item.setStrokeColor("#ffffff");
        item.setIconWidth((int) ViewExtsKt.getDp(24.0f));
        item.setIconCircle(true);
        item.setPaddingStart((int) ViewExtsKt.getDp(3.0f));
        item.setPaddingEnd((int) ViewExtsKt.getDp(10.0f));
        item.setBizType("001");
        item.setClickId("200002");
        item.setPageId("121013892");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap clickParams = linkedHashMap;
        String id = barrage.getId();
        if (id == null) {
            id = "";
        }
        clickParams.put("activeid", id);
        String topicName = barrage.getTopicName();
        if (topicName == null) {
            topicName = "";
        }
        clickParams.put("infotitle", topicName);
        Unit unit = Unit.INSTANCE;
        item.setClickParams(linkedHashMap);
        item.setLink(id.length() == 0 ? null : "https://w.shop.example/community/topic/detail/" + id + "?kwTarget=blank&naviType=4");
        return item;
    }
}
