/*
 * Binds a search-result row that hosts the recommendation widget. On each bind, if the row view is
 * a KwRecommendViewV3, it sets the empty-state title and subtitle and then calls initData with the
 * search recommendation type, a listener and a height callback. The listener supplies the scene
 * and page id, forwards item clicks to the adapter's result listener, and posts an exposure event
 * for each shown item. The callback expands or collapses the row according to the Boolean the
 * widget reports.
 */
package search.holder;

import android.view.View;
import android.view.ViewGroup;

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.recommend.model.RecommendType;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.recommend.view.KwRecommendViewV3;
import com.quarinex.component.recommend.view.RecommendListenerAdapter;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.search.track.TrackUtil;

public final class SearchRecommendViewHolder extends KwSearchBaseAdapter.ViewHolder {
    /**
     * This is the holder's root view, which is expected to be the recommendation widget; if it is
     * another view type, bindView does nothing.
     */
    private View recommendView;
    private KwSearchBaseAdapter.OnSearchResultClickListener resultListener;

    public SearchRecommendViewHolder(View view, KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        super(view);
        recommendView = view;
        resultListener = listener;
    }

    @Override
    protected boolean isFull() {
        // Returns true to the base adapter for this row type, the opposite of
        // SearchResultActiveViewHolder.
        return true;
    }

    @Override
    public void bindView(ItemPlaceHolder item) {
        if (recommendView instanceof KwRecommendViewV3) {
            KwRecommendViewV3 v3 = (KwRecommendViewV3) recommendView;
            if (v3 != null) {
                v3.setNoRecommendTitle("更多好货");
            }
        }
        if (recommendView instanceof KwRecommendViewV3) {
            KwRecommendViewV3 v3 = (KwRecommendViewV3) recommendView;
            if (v3 != null) {
                v3.setNoRecommendSubTitle("大家都爱买");
            }
        }
        if (recommendView instanceof KwRecommendViewV3) {
            KwRecommendViewV3 v3 = (KwRecommendViewV3) recommendView;
            if (v3 != null) {
                // Stretches the holder to full height or collapses it to zero, depending on the reported flag
                final class RecommendHeightToggle extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object o) {
                        applyHeight((Boolean) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * -1 is ViewGroup.LayoutParams.MATCH_PARENT, so true fills the parent's
                     * height, while false sets height 0 so the row takes no space but stays in the
                     * list. The params are changed and then set back, because setLayoutParams is
                     * what requests a new layout pass.
                     */
                    public final void applyHeight(boolean visible) {
                        if (visible) {
                            ViewGroup.LayoutParams layoutParams = recommendView.getLayoutParams();
                            layoutParams.height = -1;
                            recommendView.setLayoutParams(layoutParams);
                        } else {
                            ViewGroup.LayoutParams layoutParams = recommendView.getLayoutParams();
                            layoutParams.height = 0;
                            recommendView.setLayoutParams(layoutParams);
                        }
                    }

                    RecommendHeightToggle() {
                        super(1);
                    }
                }
                v3.initData(RecommendType.REC_SEARCH, (IRecommendListener) new RecommendListenerAdapter() {
                    @Override
                    public String getRecommendScene() {
                        String scene = RecommendType.REC_SEARCH.getScene();
                        // Falls back to an empty string so the scene handed to the widget is never
                        // null when the enum has no scene.
                        return scene != null ? scene : "";
                    }

                    @Override
                    public void onItemClick(RecommendModel recommendModel, int position) {
                        // The base handling runs first and the click is then forwarded, so
                        // resultListener must be non-null by the time any item is clicked.
                        super.onItemClick(recommendModel, position);
                        resultListener.onRecommendClick(recommendModel);
                    }

                    @Override
                    public String getRecommendPageId() {
                        // The same page id is passed to the exposure event in onPostExposureEvent;
                        // keep the two values matching.
                        return "280136";
                    }

                    @Override
                    public void onPostExposureEvent(RecommendModel recommendModel, int position, View view) {
                        Map properties = (Map) new HashMap();
                        String str = "";
                        String skuid;
                        // A null model or a null skuid both give an empty skuid, and a null model
                        // or a null data source gives an empty datasource. Every exposure event
                        // therefore carries all three keys.
                        if (recommendModel == null || (skuid = recommendModel.getSkuid()) == null) {
                            skuid = "";
                        }
                        properties.put("skuid", skuid);
                        properties.put("rectype", "10006");
                        if (recommendModel != null) {
                            String datasource = recommendModel.get_datasource();
                            if (datasource != null) {
                                str = datasource;
                            }
                        }
                        properties.put("datasource", str);
                        // The item position fills both index arguments, and null is passed for the
                        // extra argument.
                        TrackUtil.postExposureEvent(view, position, position, properties, null, "280136");
                    }
                }, (Function1) new RecommendHeightToggle());
            }
        }
    }
}
