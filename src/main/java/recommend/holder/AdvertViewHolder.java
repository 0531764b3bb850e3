/*
 * Binds an advertisement row in the recommendation list: it loads the advert's main image, wires a
 * click that opens the redirect URL, and reports exposure and click events through EventTracker.
 * bindView unwraps an InnerAdvertActivityWrapModel, posts an exposure each time it binds one, and
 * sets the click handler, which opens the link and then posts the click. Both events share one
 * parameter layout and event id, and carry the holder's adapter position and optional listener.
 */
package recommend.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.quarinex.component.R;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.model.InnerAdvertActivityWrapModel;
import com.quarinex.component.recommend.model.KInnerAdvert;
import com.quarinex.component.recommend.model.KInnerAdvertActivity;
import com.quarinex.component.recommend.view.IRecommendListener;

import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import recommend.util.AdapterPositionHelper;
import com.quarinex.component.router.RouterLauncher;
import recommend.util.EventTracker;

/**
 * 广告
 */
public final class AdvertViewHolder extends RecommendBaseViewHolder {

    private final IRecommendListener listener;

    @Nullable
    public final IRecommendListener getListener() {
        return this.listener;
    }

    public AdvertViewHolder(@NotNull View view, @Nullable IRecommendListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bindView(@NotNull Object item, @Nullable String tabId) {
        Object wrapItem = item;
        // Items of any other type are ignored without binding or reporting anything.
        if (!(item instanceof InnerAdvertActivityWrapModel)) {
            wrapItem = null;
        }

        InnerAdvertActivityWrapModel model = (InnerAdvertActivityWrapModel) wrapItem;
        if (model != null) {
            final View rootView = this.itemView;
            KInnerAdvert advert = model.getModel();
            if (advert != null) {
                Context context = rootView.getContext();
                KInnerAdvertActivity activityInfo = advert.getActivityInfo();
                // Missing activity info passes a null URL to the loader; the four zeros are passed
                // through unchanged.
                GlideImageLoader.load(context, activityInfo == null ? null : activityInfo.getMainurl(), (ImageView) rootView.findViewById(R.id.iv_image), 0, 0, 0, 0);
                // The view is looked up again so the listener is attached only when the id exists
                // in this layout.
                View imageView = rootView.findViewById(R.id.iv_image);
                if (imageView != null) {
                    final InnerAdvertActivityWrapModel clickModel = model;
                    final AdvertViewHolder holder = this;

                    // The lambda captures the bound model, so each rebind replaces it with one
                    // that reports the new item.
                    imageView.setOnClickListener(clickedView ->
                            handleAdvertClick(clickModel, rootView, holder, tabId, clickedView)
                    );
                }
            }

            // The exposure still runs when the advert is null; its missing fields then reach the
            // report as empty strings.
            KInnerAdvert cntModel = model.getModel();
            String cntValue = cntModel == null ? null : cntModel.get_cntvalue();
            KInnerAdvert sourceModel = model.getModel();
            String dataSource = sourceModel == null ? null : sourceModel.get_datasource();
            KInnerAdvert linkModel = model.getModel();
            KInnerAdvertActivity linkInfo;
            String redirectUrl;
            if (linkModel != null && (linkInfo = linkModel.getActivityInfo()) != null) {
                redirectUrl = linkInfo.getRedirecturl();
            } else {
                redirectUrl = null;
            }
            // The cnt value is passed as entryName and the data source as entryIds, landing in the
            // _cntvalue and datasource keys.
            postExposureEvent(model.getModuleId(), tabId, cntValue, dataSource, redirectUrl);
        }
    }

    private static final void handleAdvertClick(InnerAdvertActivityWrapModel model, View rootView, AdvertViewHolder holder, String tabId, View clickedView) {
        KInnerAdvert advert = model.getModel();
        CharSequence redirectUrl;
        if ((advert != null ? advert.getActivityInfo() : null) != null) {
            redirectUrl = advert.getActivityInfo().getRedirecturl();
            boolean isBlank;
            // A null, empty or whitespace-only URL counts as blank, so the click neither navigates
            // nor reports.
            if (redirectUrl != null && !StringsKt.isBlank(redirectUrl)) {
                isBlank = false;
            } else {
                isBlank = true;
            }

            if (!isBlank) {
                // Navigation happens before the click is reported, and the URL is read from the
                // model again rather than reusing the checked value.
                RouterLauncher.openUrl(rootView.getContext(), model.getModel().getActivityInfo().getRedirecturl());
                holder.postClickEvent(model.getModuleId(), tabId, model.getModel().get_cntvalue(), model.getModel().get_datasource(), model.getModel().getActivityInfo().getRedirecturl());
            }
        }

    }

    //点击事件上报
    private final void postClickEvent(String moduleId, String curScene, String entryName, String entryIds, String hrefUrl) {
        Map<String, String> paramsMap = new HashMap<>(3);
        // tabid is added only for a non-empty tab id, while surl and datasource always appear,
        // defaulting to empty strings, and infotitle is always empty.
        if (!TextUtils.isEmpty(curScene)) {
            if (curScene != null) {
                paramsMap.put("tabid", curScene);
            } else {
                paramsMap.put("tabid", "");
            }
        }

        // rectype is omitted when the module id is null.
        if (moduleId != null) {
            paramsMap.put("rectype", moduleId);
        }

        paramsMap.put("surl", hrefUrl != null ? hrefUrl : "");
        paramsMap.put("infotitle", "");
        paramsMap.put("datasource", entryIds != null ? entryIds : "");
        Map<String, String> innerMap = new HashMap<>(1);
        innerMap.put("_cntvalue", entryName != null ? entryName : "");
        // The adapter position is read when the click happens, not when the row was bound.
        EventTracker.INSTANCE.trackClick("200003", this.getAdapterPosition(), paramsMap, innerMap, this.listener);
    }

    //曝光上报
    private final void postExposureEvent(String moduleId, String curScene, String entryName, String entryIds, String hrefUrl) {
        Map<String, String> paramsMap = new HashMap<>(3);
        if (!TextUtils.isEmpty(curScene)) {
            if (curScene != null) {
                paramsMap.put("tabid", curScene);
            } else {
                paramsMap.put("tabid", "");
            }
        }

        if (moduleId != null) {
            paramsMap.put("rectype", moduleId);
        }

        paramsMap.put("surl", hrefUrl != null ? hrefUrl : "");
        paramsMap.put("infotitle", "");
        paramsMap.put("datasource", entryIds != null ? entryIds : "");
        Map<String, String> innerMap = new HashMap<>(1);
        innerMap.put("_cntvalue", entryName != null ? entryName : "");
        EventTracker tracker = EventTracker.INSTANCE;
        int position = this.getAdapterPosition();
        IRecommendListener recommendListener = this.listener;
        View rootView = this.itemView;
        // Unlike the click event, the exposure also hands the tracker the row's root view.
        tracker.trackExposure("200003", position, paramsMap, innerMap, recommendListener, rootView);
    }

    @Override
    public boolean isFull() {
        // Returns false for every advert row.
        return false;
    }
}
