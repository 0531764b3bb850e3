/*
 * Static helpers for sharing: building a product link, composing the WeChat/QQ share text,
 * stripping HTML tags and entities, and serialising the share-key request for an
 * RKSimpleShareModel to JSON with Gson. The helpers share no state apart from the compiled tag
 * pattern.
 */
package com.quarinex.kwmoduleshare;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarinex.component.share.RKSimpleShareModel;
import com.quarinex.materiallibrary.share.RequestShareKeyBean;

import app.component.core.AppContainer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 分享界面的一些工具方法的封装
 */

public class ShareUtils {

    /**
     * 处理HTML的正则表达式
     */
    public static Pattern htmlTagPattern = Pattern.compile("<[^<>]*>");

    /**
     * 生成一个商品分享海报链接
     * @param skuId 商品的skuId
     * @param entityId 实体id，为空或为"8000"时生成普通商品链接
     * @return 返回制定的分享跳转的链接
     */
    public static String buildProductUrl(String skuId,String entityId){
        // For example, skuId "42" with entityId "8000" or empty gives the item-page URL with 42
        // used twice; entityId "7" gives the scan-buy URL with both ids.
        if(TextUtils.isEmpty(skuId)){
            //没有skuId时返回空
            return "";
        } else if(hasEntityId(entityId)){
            return String.format("https://w.shop.example/scan-buy/info.html?skuid=%s&entityid=%s&refresh=no",skuId,entityId);
        } else {
            return String.format("https://w.shop.example/item/%s.html?cmd=kwproduct&id=%s",skuId,skuId);
        }
    }

    private static boolean hasEntityId(String entityId) {
        return !TextUtils.isEmpty(entityId) && !"8000".equals(entityId);
    }

    /**
     * 生成分享文案，微信和QQ的分享文案规则
     * @param title 分享的title
     * @param content 分享的内容
     * @param url 分享的url
     * @return 返回分享的文案模块
     */
    public static String buildShareText(String title,String content,String url){
        // For example, title "T", content "C" and url "U" give "T\nC\nU". An empty title gives
        // "C\nU", and a null content is appended as the text "null".
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(title)) {
            sb.append(content);
        } else {
            sb.append(title).append("\n").append(content);
        }
        if (!TextUtils.isEmpty(url)) {
            sb.append("\n").append(url);
        }
        return sb.toString();
    }

    public static String stripHtml(String html) {
        // 过滤html标签
        if(TextUtils.isEmpty(html)){
            // Null and empty input come back unchanged. The pattern removes only complete tags, so
            // an unmatched "<" stays in the text.
            return html;
        }
        // Tags are removed first and entities decoded afterwards, so "&lt;b&gt;" survives as a
        // literal "<b>". &amp; is decoded after &lt;, so "&amp;lt;" ends as "&lt;".
        Matcher m = htmlTagPattern.matcher(html);
        String result = m.replaceAll("");
        if (!TextUtils.isEmpty(result)) {
            result = result.replaceAll("&lt;", "<");
            result = result.replaceAll("&gt;", ">");
            result = result.replaceAll("&amp;", "&");
            result = result.replaceAll("&quot;", "\"");
            result = result.replaceAll("&nbsp;", " ");
        }
        return result;
    }

    /**
     * 构造获取shareKey请求体的JSON
     * @param model
     * @return
     */
    static public String buildShareKeyJson(RKSimpleShareModel model) {
        if(model == null){
            // A null model gives "", not a JSON object.
            return "";
        }
        RequestShareKeyBean shareKeyBean = new RequestShareKeyBean();
        // The link type is always "21". Secondtype "3" and activityNo are set only when a
        // share-plus plan id is present.
        shareKeyBean.setLinktype("21");

        shareKeyBean.setLinkcontentid(model.getActivityId());
        shareKeyBean.setCommercialname(model.getCommercialname());
        shareKeyBean.setAccessterminal(model.getAccessterminal());

        if (!TextUtils.isEmpty(model.getSharePlusPlanId())) {
            shareKeyBean.setSecondtype("3");
            shareKeyBean.setActivityNo(model.getSharePlusPlanId());
        }

        // The uid is set only for a logged-in account with a non-empty uid.
        if(AppContainer.getInstance().getAuthAccount() != null && !TextUtils.isEmpty(AppContainer.getInstance().getAuthAccount().getUid())){
            shareKeyBean.setUid(AppContainer.getInstance().getAuthAccount().getUid());
        }

        // 对象转json
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        Gson gson = gsonBuilder.create();

        return gson.toJson(shareKeyBean, RequestShareKeyBean.class);
    }
}
