/*
 * Static helpers for the search screens, covering URL parsing, view building, routing and login
 * checks. applySearchUrl decodes a search URL and splits its query with parseQuery, and
 * applyParams then writes each known key into a SearchRequestBean. The sort and meta-attribute
 * keys go through applySortParams and applyMetaAttrs. The three fillPromotion methods share one
 * width-budget loop that inflates one label per promotion into a FlexboxLayout. Routing and
 * account helpers read the AppContainer singleton on each call, so their results follow its
 * current router and account.
 */
package app.search.track;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.component.core.AppContainer;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.CMSBrandBean;
import com.example.kwmodulesearch.model.NavNodeBean;
import com.example.kwmodulesearch.model.SearchRequestBean;
import com.example.kwmodulesearch.model.SearchResponseBean;
import com.google.android.flexbox.FlexboxLayout;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.component.router.SkuRouteParams;
import com.quarinex.component.util.KwCommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SearchUtils {

    /**
     * Hands the message to the toast service held by the app container; nothing is queued or
     * deduplicated here.
     */
    public static void showToast(Context mContext, String msg) {
        AppContainer.getInstance().getToast().show(mContext, msg);
    }


    /**
     * 处理url search条件
     */
    public static void applySearchUrl(String url, SearchRequestBean searchRequestBean) {
        // Decoding runs before the query is split, so any "%26" or "%3D" in the URL turns into a
        // real separator before parseQuery sees it.
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // If decoding fails, the raw, still-encoded url is parsed as it is instead of
            // aborting.
            e.printStackTrace();
        }

        Map<String, String> map = parseQuery(url);
        applyParams(map, searchRequestBean);
    }

    /**
     * Returns an empty map when the url has no '?'. For a repeated key, the last occurrence wins
     * because put overwrites.
     */
    private static Map<String, String> parseQuery(String url) {
        Map<String, String> map = new HashMap<>(16);
        int index = url.indexOf("?");
        if (index != -1) {
            String query = url.substring(index + 1);
            // Only a literal trailing "#list" fragment is stripped; any other fragment stays
            // attached to the last value.
            if (query.endsWith("#list")) {
                query = query.substring(0, query.lastIndexOf("#list"));
            }
            String[] array = query.split("&");
            for (String s : array) {
                String[] maps = s.split("=");
                // String.split drops trailing empty strings, so "key=" or a bare "key" gives one
                // element and is skipped. For "a=b=c" only "b" is kept.
                if (maps.length > 1) {
                    map.put(maps[0], maps[1]);
                }
            }
        }
        return map;
    }

    /**
     * Unknown keys are ignored. Keys are visited in HashMap order, which carries no meaning, but
     * each key writes its own field, so the order does not change the result.
     */
    private static void applyParams(Map<String, String> param, SearchRequestBean bean) {
        for (String key : param.keySet()) {
            String value = param.get(key);
            if (TextUtils.equals(key, "sort")) {
                applySortParams(value, bean);
            } else if (TextUtils.equals(key, "key")) {
                bean.setKeyStr(value);
            } else if (TextUtils.equals(key, "districtId")) {
                bean.setDistrictId(value);
            } else if (TextUtils.equals(key, "sceneId")) {
                // isDigitsOnly rejects signs and spaces. Digit strings too large for an int still
                // pass here, and parseIntSafe turns them into 0, so "99999999999" sets sceneId to
                // 0.
                if (TextUtils.isDigitsOnly(value)) {
                    bean.setSceneId(parseIntSafe(value));
                }
            } else if (TextUtils.equals(key, "siteId")) {
                if (TextUtils.isDigitsOnly(value)) {
                    bean.setSiteId(parseIntSafe(value));
                }
            } else if (TextUtils.equals(key, "sourceId")) {
                bean.setSourceId(value);
            } else if (TextUtils.equals(key, "page")) {
                if (TextUtils.isDigitsOnly(value)) {
                    // The "page" value is stored as the start value without any scaling by rows.
                    bean.setStart(parseIntSafe(value));
                }
            } else if (TextUtils.equals(key, "size")) {
                bean.setRows(value);
            } else if (TextUtils.equals(key, "searchpath")) {
                // "12_34" becomes the category id array {"12", "34"}.
                bean.setCategoryIds(value.split("_"));
            } else if (TextUtils.equals(key, "metaattrs")) {
                applyMetaAttrs(value, bean);
            }
        }
    }

    /**
     * Replaces any earlier sort list with a fresh one, so only the tokens in this string apply.
     * Tokens are "_"-separated and kept in input order: "1_4" yields (true, areaSaleCountTemp)
     * then (false, skuItemPmPrice). Tokens other than 1 to 4 are skipped, and an empty string
     * gives an empty list.
     */
    public static void applySortParams(String sort, SearchRequestBean bean) {
        List<SearchRequestBean.SoftInfo> sortInfos = new ArrayList<>();
        // The list is handed to the bean while still empty and is filled by the loop below.
        bean.setSortInfos(sortInfos);
        for (String s : sort.split("_")) {
            if (TextUtils.equals(s, "1")) {
                sortInfos.add(new SearchRequestBean.SoftInfo(true, "areaSaleCountTemp"));
            } else if (TextUtils.equals(s, "2")) {
                sortInfos.add(new SearchRequestBean.SoftInfo(false, "areaSaleCountTemp"));
            }
            if (TextUtils.equals(s, "3")) {
                sortInfos.add(new SearchRequestBean.SoftInfo(true, "skuItemPmPrice"));
            }
            if (TextUtils.equals(s, "4")) {
                sortInfos.add(new SearchRequestBean.SoftInfo(false, "skuItemPmPrice"));
            }
        }
    }

    private static void applyMetaAttrs(String metaattrs, SearchRequestBean bean) {
        List<String> metaAttrs = new ArrayList<>();
        // The dot is escaped because split takes a regex; "a.b.c" gives ["a", "b", "c"].
        String[] pair = metaattrs.split("\\.");
        Collections.addAll(metaAttrs, pair);
        bean.setSkuMetaAttrs(metaAttrs);
    }

    /**
     * Because inflate is called with attachToRoot true, it returns mContainer itself, not the
     * inflated child. The lookups below therefore search the container, and the white background
     * is applied to the container.
     */
    public static View createEmptyView(Activity mContext, LinearLayout mContainer, String text) {
        View view = mContext.getLayoutInflater().inflate(R.layout.kwsearch_empty_page_socialeb, mContainer, true);
        ImageView search_empty_img = (ImageView) view.findViewById(R.id.search_empty_img);
        TextView search_empty_txt = (TextView) view.findViewById(R.id.search_empty_txt);
        TextView search_empty_reload = (TextView) view.findViewById(R.id.search_empty_reload);

        search_empty_img.setImageResource(R.drawable.icon_empty_common);
        search_empty_txt.setText(mContext.getString(R.string.search_non_product_empty_socialeb));
        search_empty_reload.setText(R.string.no_search_result_return_tip);
        // The reload label gets its text but stays hidden, so callers must set it visible to use
        // it.
        search_empty_reload.setVisibility(View.GONE);
        view.setBackgroundResource(R.color._FFFFFF);
        return view;
    }


    /**
     * Concatenates the "w" text of only the first candidate in each "ws" entry's "cw" array.
     * {"ws":[{"cw":[{"w":"he"}]},{"cw":[{"w":"llo"}]}]} returns "hello". If any entry is
     * malformed, parsing stops and the text built so far is returned; bad input yields "".
     */
    public static String parseSpeechResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {

            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * Returns 0 for any parse failure, so 0 cannot be told apart from an actual "0".
     */
    private static int parseIntSafe(String number) {
        int index = 0;
        try {
            index = Integer.parseInt(number);
        } catch (Throwable e) {

        }
        return index;
    }

    /**
     * The result holds all input brands in their order, followed by a copy of each brand whose
     * isHot is "1", lettered "★". For [A(hot), B] the result is [A, B, A★]. A null input gives an
     * empty list.
     */
    public static List<CMSBrandBean.Brand> withHotBrandCopies(List<CMSBrandBean.Brand> list) {
        List<CMSBrandBean.Brand> newList = new ArrayList<>();
        if (list != null) {
            newList.addAll(list);
            for (CMSBrandBean.Brand brand : list) {
                if (TextUtils.equals(brand.getIsHot(), "1")) {
                    // A copy is made so the original keeps its own letter while the starred entry
                    // carries "★".
                    CMSBrandBean.Brand hotBean = copyBrand(brand);
                    hotBean.setLetter("★");
                    newList.add(hotBean);
                }
            }
        }

        return newList;
    }

    /**
     * Copies only isHot, id, image, letter and name; any other field of Brand is left at its
     * default.
     */
    private static CMSBrandBean.Brand copyBrand(CMSBrandBean.Brand bean) {
        CMSBrandBean.Brand copy = new CMSBrandBean.Brand();
        copy.setIsHot(bean.getIsHot());
        copy.setId(bean.getId());
        copy.setImage(bean.getImage());
        copy.setLetter(bean.getLetter());
        copy.setName(bean.getName());
        return copy;
    }


    /**
     * Keeps input order and drops null entries and entries whose node list is null or empty. A
     * null input gives an empty list.
     */
    public static List<NavNodeBean.SubCategory> filterNonEmptyCategories(List<NavNodeBean.SubCategory> list) {
        List<NavNodeBean.SubCategory> filtered = new ArrayList<>();
        if (list != null) {
            for (NavNodeBean.SubCategory category : list) {
                if (category == null) {
                    continue;
                }
                if (category.getNodeList() != null && category.getNodeList().size() > 0) {
                    filtered.add(category);
                }
            }
        }
        return filtered;
    }

    public static void openUrl(Context context, String url) {
        RouterLauncher.openUrl(context, url);
    }


    public static void openGroupDetail(Context context, RecommendModel model) {


        // The channel id is fixed to "1"; the other three values come from the model and are
        // formatted into the query.
        String url = String.format("https://w.groupbuy.example/group-buy/group-detail.html?id=%s&entityid=%s&channelid=%s&refresh=no" +
                        "&ruleid=%s",
                KwCommonUtils.nullToEmpty(model.getSkuId()),
                KwCommonUtils.nullToEmpty(model.getStoreid()),
                "1",
                KwCommonUtils.nullToEmpty(model.getRuleId()));
        openUrl(context, url);
    }

    public static void openBabyGuide(Context context, Bundle bundle) {
        if (AppContainer.getInstance() != null && AppContainer.getInstance().getRouter() != null) {
            // Does nothing when the container or its router is absent, so the caller gets no
            // signal that navigation was skipped.
            AppContainer.getInstance().getRouter().kwOpenRouter(context, "command_baby_guide", bundle);
        }
    }


    public static void openProduct(Context context, String skuId, String chanelId) {
        SkuRouteParams params = new SkuRouteParams();
        params.setSkuId(skuId);
        params.setChannelId(chanelId);
        // Unlike the null checks in the sibling methods, any exception from the container or
        // router here is caught and logged.
        try {
            AppContainer.getInstance().getRouter().kwOpenRouter(context, "kwproduct", params.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //跳转我的
    public static void openUserCenter(Context context) {
        // An empty bundle is passed because the user center route takes no arguments from this
        // caller.
        Bundle bundle = new Bundle();
        if (AppContainer.getInstance() != null && AppContainer.getInstance().getRouter() != null) {
            AppContainer.getInstance().getRouter().kwOpenRouter(context, "kwusercenter", bundle);
        }
    }


    /**
     * Returns null when the container or account is missing; otherwise it returns whatever uid the
     * account holds, which may itself be empty.
     */
    public static String getUid() {
        if (AppContainer.getInstance() == null || AppContainer.getInstance().getAuthAccount() == null) {
            return null;
        }
        return AppContainer.getInstance().getAuthAccount().getUid();
    }

    public static String getSkey() {
        if (AppContainer.getInstance() == null || AppContainer.getInstance().getAuthAccount() == null) {
            return null;
        }
        return AppContainer.getInstance().getAuthAccount().getSkey();
    }

    /**
     * Both uid and skey must be non-empty, so an account holding only one of them counts as logged
     * out.
     */
    public static boolean isLogin() {
        return AppContainer.getInstance() != null
                && AppContainer.getInstance().getAuthAccount() != null
                && !TextUtils.isEmpty(AppContainer.getInstance().getAuthAccount().getUid())
                && !TextUtils.isEmpty(AppContainer.getInstance().getAuthAccount().getSkey());
    }

    /**
     * Clears tags, then adds labels while their running width fits rightLimitWidth. A null list
     * returns early and leaves the old labels in place.
     */
    public static void fillPromotionFilter(Context context, FlexboxLayout tags, List<SearchResponseBean.Pminfo> pmList, int rightLimitWidth) {
        if (pmList == null) {
            return;
        }
        float defStrWidth = 0;
        tags.removeAllViews();
        for (SearchResponseBean.Pminfo pminfo : pmList) {
            TextView promotion = (TextView) LayoutInflater.from(context).inflate(R.layout.kwsearch_item_promotion_filter, null);
            // A view has already been inflated at this point, but a null entry is skipped before
            // it is used.
            if (pminfo == null) {
                continue;
            }

            // The label shows p1 when it is set and falls back to pmmark. Entries where both are
            // empty add no width and no view.
            String bugStr = TextUtils.isEmpty(pminfo.getP1()) ? pminfo.getPmmark() : pminfo.getP1();
            if (TextUtils.isEmpty(bugStr))
                continue;
            // Each label counts as its text width plus the 15dp dimension. With a limit of 300, a
            // 45px padding and texts measuring 100 and 120, the first label totals 145 and is
            // added; the second brings the total to 310 and stops the loop. Later, shorter labels
            // are not tried.
            defStrWidth += promotion.getPaint().measureText(bugStr) + context.getResources().getDimensionPixelOffset(R.dimen.search_15dp);
            if (defStrWidth > rightLimitWidth) {
                break;
            }
            promotion.setText(bugStr);
            // The style is picked by comparing the label text with localized string resources, so
            // a label only gets a special style if its text matches the resource exactly.
            if (TextUtils.equals(bugStr, context.getString(R.string.search_black_gold_pay))) {
                promotion.setBackgroundResource(R.drawable.promotion_black_shape);
                promotion.setTextColor(context.getResources().getColor(R.color._FFD588));
            } else if (TextUtils.equals(bugStr, context.getResources().getString(R.string.fenqiyouhui))) {
                promotion.setBackgroundResource(R.drawable.recommend_promotion_price_fenqi_shape);
                promotion.setTextColor(context.getResources().getColor(R.color._4F74F5));
            } else {
                promotion.setBackgroundResource(R.drawable.promotion_word_bg);
                promotion.setTextColor(context.getResources().getColor(R.color._FF6EA2));
            }


            // The view was inflated with a null parent and has no layout params until addView
            // gives it the FlexboxLayout default. That is why the cast and the margin change come
            // after this line.
            tags.addView(promotion);


            FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) promotion.getLayoutParams();
            layoutParams.setMargins(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.search_5dp), 0);
            promotion.setLayoutParams(layoutParams);
        }
    }


    /**
     * Works like fillPromotionFilter but with the rdhy item layout. It styles the group-buy text
     * instead of the installment text and also adds a bottom margin, so the labels keep vertical
     * spacing when they wrap.
     */
    public static void fillPromotionRdhy(Context context, FlexboxLayout tags, List<SearchResponseBean.Pminfo> pmList, int rightLimitWidth) {
        if (pmList == null) {
            return;
        }
        float defStrWidth = 0;
        tags.removeAllViews();
        for (SearchResponseBean.Pminfo pminfo : pmList) {
            TextView promotion = (TextView) LayoutInflater.from(context).inflate(R.layout.kwsearch_item_promotion_rdhy, null);
            if (pminfo == null) {
                continue;
            }
            String bugStr = TextUtils.isEmpty(pminfo.getP1()) ? pminfo.getPmmark() : pminfo.getP1();
            if (TextUtils.isEmpty(bugStr))
                continue;
            defStrWidth += promotion.getPaint().measureText(bugStr) + context.getResources().getDimensionPixelOffset(R.dimen.search_15dp);
            if (defStrWidth > rightLimitWidth) {
                break;
            }
            promotion.setText(bugStr);
            if (TextUtils.equals(bugStr, context.getString(R.string.search_bug_group))) {
                promotion.setBackgroundResource(R.drawable.promotion_word_pingtuan_rk_bg);
                promotion.setTextColor(context.getResources().getColor(R.color._FFFFFF));
            } else if (TextUtils.equals(bugStr, context.getString(R.string.search_black_gold_pay))) {
                promotion.setBackgroundResource(R.drawable.promotion_black_shape);
                promotion.setTextColor(context.getResources().getColor(R.color._FFD588));
            } else {
                promotion.setBackgroundResource(R.drawable.promotion_share_word_bg);
                promotion.setTextColor(context.getResources().getColor(R.color._FF233E));
            }


            tags.addView(promotion);


            FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) promotion.getLayoutParams();
            // The 5dp dimension is used as both the right and bottom margin.
            layoutParams.setMargins(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.search_5dp), context.getResources().getDimensionPixelOffset(R.dimen.search_5dp));
            promotion.setLayoutParams(layoutParams);
        }
    }


    /**
     * Works like fillPromotionFilter for plain strings, with no fallback text. Null or empty
     * strings are skipped, and four styles are chosen by matching the group-buy, black-gold and
     * installment string resources.
     */
    public static void fillPromotionStrings(Context context, FlexboxLayout tags, List<String> pmList, int rightLimitWidth) {
        if (pmList == null) {
            return;
        }
        float defStrWidth = 0;
        tags.removeAllViews();
        for (String pminfo : pmList) {
            TextView promotion = (TextView) LayoutInflater.from(context).inflate(R.layout.kwsearch_item_promotion_filter, null);

            String bugStr = pminfo;
            if (TextUtils.isEmpty(bugStr))
                continue;
            defStrWidth += promotion.getPaint().measureText(bugStr) + context.getResources().getDimensionPixelOffset(R.dimen.search_15dp);
            if (defStrWidth > rightLimitWidth) {
                break;
            }
            promotion.setText(bugStr);
            if (TextUtils.equals(bugStr, context.getString(R.string.search_bug_group))) {
                promotion.setBackgroundResource(R.drawable.promotion_word_pingtuan_bg);
                promotion.setTextColor(context.getResources().getColor(R.color._FFB637));
            } else if (TextUtils.equals(bugStr, context.getString(R.string.search_black_gold_pay))) {
                promotion.setBackgroundResource(R.drawable.promotion_black_shape);
                promotion.setTextColor(context.getResources().getColor(R.color._FFD588));
            } else if (TextUtils.equals(bugStr, context.getString(R.string.fenqiyouhui))) {
                promotion.setBackgroundResource(R.drawable.recommend_promotion_price_fenqi_shape);
                promotion.setTextColor(context.getResources().getColor(R.color._4F74F5));
            } else {
                promotion.setBackgroundResource(R.drawable.promotion_word_bg);
                promotion.setTextColor(context.getResources().getColor(R.color._FF6EA2));
            }


            // Must run before the layout-param cast below, for the same reason as in
            // fillPromotionFilter.
            tags.addView(promotion);


            FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) promotion.getLayoutParams();
            layoutParams.setMargins(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.search_5dp), 0);
            promotion.setLayoutParams(layoutParams);
        }
    }


}
