/*
 * Declares the contract for a fluent share-panel builder. Callers chain setters for the content
 * (description, poster path, image URL or bytes, video, link, mini program path, H5 URL), for
 * product and tracking fields, and for disable switches. They then call share with a
 * FragmentManager to show the panel and get an Observable<Integer>, and call dismiss to close it.
 * Nested callback interfaces let the caller plug in channel mapping, image loading,
 * server-parameter requests, H5 handling and per-platform result emission, each built on RxJava
 * Observables or subjects. Key strings and int mode constants are interface fields, so every
 * implementer and caller sees the same values.
 */
package com.quarinex.component.share;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import org.json.JSONObject;

/**
 * Setters returning ShareBuilder allow chaining, but setWechatAppId and shareRk return void and
 * end a chain. getEntity reads back what setEntity stored, and setEntity also takes a type string.
 */
public interface ShareBuilder {
    /**
     * 设置分享的内容描述
     */
    ShareBuilder setDescription(String description);

    /**
     * 设置分享文件路径
     */
    ShareBuilder setPosterPath(String filePath);

    /**
     * Takes the QR code URL as a plain string and returns the builder like the other content
     * setters.
     */
    ShareBuilder setQrCodeUrl(String url);

    /**
     * 设置分享的图片地址
     */
    ShareBuilder setImageUrl(String imageUrl);

    /**
     * 设置分享的视频地址
     */
    ShareBuilder setVideoUrl(String url);

    /**
     * 设置分享的图片数据
     */
    ShareBuilder setImageBytes(byte[] imageBytes);

    /**
     * 设置分享的地址链接
     */
    ShareBuilder setLinkUrl(String linkUrl);

    /**
     * 设置微信小程序的路径
     */
    ShareBuilder setMiniProgramPath(String path);

    /**
     * 设置微信小程序的AppId
     */
    void setWechatAppId(String appId);

    /**
     * 设置分享的H5地址
     */
    ShareBuilder setH5Url(String url);

    /**
     * 设置平台点击监听
     */
    ShareBuilder setChannelClickListener(ChannelClickListener listener);

    /**
     * 分享平台
     */
    interface PlatformResolver {
        /**
         * Maps a channel id string to an int platform id; the resolver holds the mapping, so the
         * builder needs no channel table of its own.
         */
        int platformIdOf(String channelId);

        /**
         * Gets the same channel id as platformIdOf and returns a separate int type, so one channel
         * resolves to an id and a type pair.
         */
        int platformTypeOf(String channelId);
    }

    /**
     * The same listener type is passed into H5ActionHandler.handleH5Action, so H5 handling can
     * report clicks through the callback set with setChannelClickListener.
     */
    interface ChannelClickListener {
        /**
         * Gets the channel string and a display title for the clicked entry.
         */
        void onChannelClick(String channel, String title);
    }

    /**
     * 设置分享内容赚客佣/推荐说明
     */
    ShareBuilder setRecommendText(String copyText);

    /**
     * 设置分享内容赚客佣开关
     */
    ShareBuilder disableEarn();

    /**
     * 设置分享内的赚客佣金额
     */
    ShareBuilder setEarnInfo(String money);

    /**
     * 设置分享内的推荐开关
     */
    ShareBuilder disableRecommend();

    /**
     * 设置分享内容标签label
     */
    ShareBuilder setPriceLabel(String priceLabel);

    /**
     * Each disable call takes no argument and returns the builder; the interface has no matching
     * enable call, so a section turned off in a chain stays off for that builder.
     */
    ShareBuilder disableCopy();

    ShareBuilder disableQrCode();

    ShareBuilder disableH5();

    ShareBuilder disableWechat();

    ShareBuilder disableMiniProgram();

    ShareBuilder disablePoster();

    ShareBuilder disableExtraChannel();

    /**
     * 显示分享面板
     */
    Observable<Integer> share(FragmentManager fragmentManager);

    /**
     * 销毁Dialog
     */
    void dismiss();

    /**
     * Installs the PlatformResolver above and returns the builder for chaining.
     */
    ShareBuilder setPlatformResolver(PlatformResolver resolver);

    /**
     * 打开指定的分享渠道
     */
    ShareBuilder useDefaultChannels();

    /**
     * 设置scene
     */
    ShareBuilder setScene(ShareScene scene);

    /**
     * 设置类型id
     */
    ShareBuilder setShareKey(String shareKey);

    /**
     * 设置扩展参数
     */
    ShareBuilder setExtras(Bundle bundle);

    /**
     * 设置Entity
     */
    ShareBuilder setEntity(String type, IKwShareEntity entity);

    /**
     * 获取Entity
     */
    IKwShareEntity getEntity();

    /**
     * 设置可跟踪数据的fragment
     */
    ShareBuilder setFragment(Fragment fragment);

    /**
     * 设置目标Fragment
     */
    ShareBuilder setTargetFragment(Fragment targetFragment);

    /**
     * 设置父Fragment
     */
    ShareBuilder setParentFragment(Fragment parentFragment);

    /**
     * 设置分享面板风格
     */
    ShareBuilder setShareStyle(int mode);

    /**
     * 设置模块名称
     */
    ShareBuilder setSceneName(String sceneName);

    /**
     *  设置商品id
     */
    ShareBuilder setSkuId(String skuId);

    /**
     * 设置类目id
     */
    ShareBuilder setEntityId(String entityId);

    /**
     *  设置商品分类id
     */
    ShareBuilder setCategoryId(String categoryId);

    /**
     * 设置城市，事业部等信息
     */
    ShareBuilder setLocation(String locationInfo);

    /**
     * 设置商品名称
     */
    ShareBuilder setProductName(String productName);

    /**
     *  商品售价
     */
    ShareBuilder setProductPrice(String price);

    /**
     *  商品类型
     */
    ShareBuilder setProductType(String productType);

    /**
     * 设置推广类型
     */
    ShareBuilder setPromotionType(String promotionType);

    /**
     * 设置推广文案
     */
    ShareBuilder setPromotionList(String promotionList);

    /**
     * 设置图片加载器
     */
    interface ImageLoader {
        /**
         * Loads an image URL asynchronously as bytes; the byte[] result has the same type
         * setImageBytes accepts, so URL-based and byte-based image input meet in one form.
         */
        Observable<byte[]> loadImageBytes(String imageUrl);
    }

    /**
     * 设置默认模块，关闭非渠道模块
     */
    ShareBuilder hideAll();

    /**
     * 静默分享
     */
    ShareBuilder setSilent(boolean silent);

    /**
     * rk来源分享
     */
    void shareRk(FragmentManager fragmentManager, RKSimpleShareModel simpleShareModel);

    /**
     * Interface fields are implicitly public static final, and these are compile-time constants
     * inlined into callers, so changing a value needs every user recompiled.
     */
    String HIDE_USER_KEY = "share_key_hide_user";
    String POSTER_FIRST_WHEN_WECHAT_CIRCLE_KEY = "share_poster_first_when_wechat_circle";
    String TITLE_KEY = "share_key_title";
    String LINK_KEY = "share_key_link";
    String LINK_TYPE_KEY = "share_key_link_type";
    String LINK_ID_KEY = "share_key_link_id";
    String SECOND_TYPE_KEY = "share_key_second_type";
    String ACTIVITY_NO_KEY = "share_key_activity_no";
    String IM_INFO_KEY = "share_key_im_info";
    String SCENE_ID_KEY = "share_key_scene_id";
    /**
     * Uses the key_share_ prefix while its neighbours use share_key_, so a lookup must use the
     * constant rather than a rebuilt string.
     */
    String SCENE_NAME_KEY = "key_share_scene_name";
    String SKU_ID_KEY = "share_key_sku_id";
    String ENTITY_ID_KEY = "share_key_entity_id";
    String OTHER_NAME_KEY = "share_key_other_name";
    String OTHER_AVATAR_KEY = "share_key_other_avatar";
    String ACTION_NAME_KEY = "share_key_action_name";
    String LOCATION_KEY = "share_key_location";
    String CATEGORY_ID_KEY = "share_key_category_id";
    String IMAGE_URL_KEY = "share_key_image_url";
    String IMAGE_URL_MULTIPLE_KEY = "share_key_image_url_multiple";
    String IMAGE_URL_MULTIPLE_NEW_VERSION_KEY = "key_share_image_url_multiple_new_version";
    String PRODUCT_NAME_KEY = "share_key_product_name";
    String PRODUCT_PRICE_KEY = "share_key_product_price";
    String PRODUCT_TYPE_KEY = "share_key_product_type";
    String PRODUCT_PROMOTION_TYPE_KEY = "share_key_product_promotion_type";
    String PRODUCT_PROMOTION_STRING_LIST_KEY = "share_key_product_promotion_string_list";

    /**
     * An int constant, unlike the surrounding strings; SECOND_MODE and THIRD_MODE continue the
     * sequence as 2 and 3.
     */
    int FIRST_MODE = 1;

    String RK_ACTIVITY_ID_KEY = "key_share_rk_activity_id";
    String AUTH_APP_LIST_URL_KEY = "key_auth_app_list_url";
    String RK_COMMON_SHARE_KEY = "key_share_from_rk_common_share";
    String USE_NEW_SHARE_PANEL_KEY = "key_share_use_new_share_panel";
    String USE_NEW_QR_PAGE_KEY = "key_share_use_new_qr_page";
    String USE_SCREEN_SHOT_SHARE_PANEL_KEY = "key_share_use_screen_shot_share_panel";
    String ADD_QR_CODE_TO_PIC_BOTTOM_KEY = "key_share_add_qr_code_to_pic_bottom";
    String SKIP_CROP_KEY = "key_share_skip_crop";
    String DO_NOT_USE_SERVER_FOR_WX_TITLE_KEY = "key_share_do_not_use_server_for_wx_title";
    String DO_NOT_USE_SERVER_FOR_WX_POSTER_KEY = "key_share_do_not_use_server_for_wx_poster";
    String CODE_TYPE_KEY = "key_code_type";
    String CODE_ITEM_CODE_KEY = "key_code_item_code";
    String CODE_STORE_TYPE_KEY = "key_code_store_type";
    String LONG_TEXT_SKU_IDS_KEY = "key_long_text_sku_ids";
    String CODE_ENTITY_ID_KEY = "key_code_entity_id";
    String CODE_CITY_CODE_KEY = "key_code_city_code";
    String CODE_ITEM_SKU_ID_KEY = "key_code_item_sku_id";
    String CODE_TITLE_EXTEND_KEY = "key_code_title_extend";

    String REQUEST_POST_PARAMS_KEY="key_share_request_post_params";

    String  REQUEST_MINI_CARD_PARAMS_KEY="key_share_request_mini_card_params";

    /**
     * Plain "url" with no share prefix, so it can equal keys chosen elsewhere by other code.
     */
    String URL_KEY = "url";

    //渠道运营
    String CHANNEL_ACTIVITY_SITE_ID_KEY = "key_share_channel_activity_site_id";
    String CHANNEL_ACTIVITY_PAGE_ID_KEY = "key_share_channel_activity_page_id";
    String CHANNEL_ACTIVITY_TYPE_KEY = "key_share_channel_activity_type";

    //海报新增参数
    String COUPON_PRICE_KEY = "key_share_coupon_price";//优惠券价格
    String DISCOUNT_PRICE_KEY = "key_share_discount_price";//折扣价
    String KILL_END_TIME_KEY = "key_share_kill_end_time";//秒杀结束时间
    String PRODUCT_PRICE_NAME_KEY = "share_key_product_price_name";//价格名称
    String PRODUCT_TAGS_KEY = "share_key_product_tags";//商品标签

    //小程序分享参数
    String IS_BACKGROUND_KEY = "isBackground";//小程序分享的图标背景色开关
    /**
     * Mixes naming styles with isBackground above; keys match only on exact spelling and case.
     */
    String IS_H5_CREATE_IMAGE_KEY = "is_h5_create_image";//小程序分享的是否H5生成海报开关
    String POSTER_IMAGE_MINI_PATH_KEY = "share_poster_image_mini_path";
    String POSTER_IMAGE_MINI_USER_KEY = "share_poster_image_mini_user";

    String DP_OPEN_KEY = "share_dp_open";
    String SERVER_PARAMS_KEY = "share_server_params";

    String H5_DP_OPEN_KEY = "share_h5_dp_open";

    String DP_ONLY_H5_KEY = "share_dp_only_h5";
    String H5_PARAMS_KEY = "share_h5_params";
    String IS_H5_KEY = "share_is_h5";
    String VIDEO_URL_KEY = "share_video_url";

    String COPY_FLAG_KEY = "share_copy_flag";
    String PRICE_LABEL_KEY = "share_price_label";

    String PROMOTION_LABEL_KEY = "share_promotion_label";

    String RECOMMEND_FROM_RK_KEY = "key_share_recommend_from_rk";

    String SHARE_KEY_KEY = "key_share_share_key";
    String H5_WIPE_FLAG_KEY = "key_share_h5_wipe_flag";
    String RK_COPY_CONTENT_KEY = "key_share_rk_copy_content";
    String H5_PROGRAM_MARK_KEY = "key_share_h5_program_mark";

    String SHARE_EARN_INFO_KEY = "key_share_share_earn_info";
    String SHARE_EARN_TIME_INFO_KEY = "key_share_share_earn_time_info";

    String RK_ONLY_LINK_KEY = "key_share_rk_only_link";  //配置分享渠道只能分享链接

    String RK_EMP_ID_KEY = "key_share_rk_emp_id";

    int SECOND_MODE = 2;

    String COLLABORATE_STATE_KEY = "key_share_collaborate_state";
    //以下字段为了拼接协作人的样式和数据
    String COLLABORATE_PERSON_TOTAL_COUNT_KEY = "key_share_collaborate_person_total_count";//全部在帮数
    String COLLABORATE_PERSON_CONTAIN_COUNT_KEY = "key_share_collaborate_person_contain_count";//包含在帮数
    String COLLABORATE_COUPON_AMOUNT_KEY = "key_share_collaborate_coupon_amount";//优惠券面额
    String COLLABORATE_COUPON_EXT_AMOUNT_KEY = "key_share_collaborate_coupon_ext_amount";//用户已自助领取数量
    String COLLABORATE_COUPON_TYPE_KEY = "key_share_collaborate_coupon_type";//优惠券类型
    String COLLABORATE_COUPON_DESC_KEY = "key_share_collaborate_coupon_desc";//优惠券描述
    String COLLABORATE_COUPON_PERSON_IMAGE_LIST_KEY = "key_share_collaborate_coupon_person_image_list";//参与用户头像列表
    String COLLABORATE_COUPON_RULE_URL_KEY = "key_share_collaborate_coupon_rule_url";//优惠券规则链接
    String COLLABORATE_COUPON_RULE_ID_KEY = "key_share_collaborate_coupon_rule_id";//优惠券规则id
    String COLLABORATE_COUPON_SKU_ID_KEY = "key_share_collaborate_coupon_sku_id";//商品sku Id
    String COLLABORATE_COUPON_POP_ID_KEY = "key_share_collaborate_coupon_pop_id";//PopID

    String MMZ_COMBINE_KEY = "key_share_mmz_combine";//妈妈种，搭配购链接
    String MMZ_BRAND_HALL_KEY = "key_share_mmz_brand_hall";//妈妈种，品牌会场链接
    /**
     * The value ends in upper-case HOT_RANK, unlike the lower-case keys around it, and string
     * matching is case-sensitive.
     */
    String MMZ_HOT_RANK_KEY = "key_share_mmz_HOT_RANK";//妈妈种，热销榜链接

    int THIRD_MODE = 3;
    /**
     * SOURCE_3 and CODE_3 hold equal strings "3", so String.equals cannot tell which constant a
     * value came from.
     */
    String SOURCE_3 = "3";
    /**
     * Channel names are lower-case strings, so a comparison with equals fails for "B2C".
     */
    String CHANNEL_B2C = "b2c";
    String CHANNEL_CZJ = "czj";
    String CHANNEL_RKHY = "rkhy";
    String CHANNEL_HZWSJDS = "hzwsjds";
    /**
     * The codes are strings, not ints, so compare them with equals rather than ==; the run has no
     * CODE_4 or CODE_18.
     */
    String CODE_0 = "0";
    String CODE_1 = "1";
    String CODE_2 = "2";
    String CODE_3 = "3";
    String CODE_5 = "5";
    String CODE_6 = "6";
    String CODE_7 = "7";
    String CODE_8 = "8";
    String CODE_9 = "9";
    String CODE_10 = "10";
    String CODE_11 = "11";
    String CODE_12 = "12";
    String CODE_13 = "13";
    String CODE_14 = "14";
    String CODE_15 = "15";
    String CODE_16 = "16";
    String CODE_17 = "17";
    String CODE_19 = "19";
    /**
     * 根据服务器返回数据，对分享渠道进行特殊处理
     * 非必传
     */
    interface ServerActionHandler {
        /**
         * 请求参数
         */
        Observable<String> requestServerParams(Map<String,String> extras);

        /**
         * 处理
         */
        void handleAction(JSONObject data, Bundle extras);
    }

   /**
    * Gets the parsed JSONObject, the extras Bundle, the click listener and a
    * PublishSubject<Integer> whose element type matches the Observable<Integer> from share. A
    * PublishSubject delivers only to observers already subscribed, so values pushed before a
    * subscription are not seen.
    */
   interface H5ActionHandler {
        /**
         * 处理
         */
        void handleH5Action(JSONObject data, Bundle extras, ChannelClickListener listener, PublishSubject<Integer> errorResult);
    }

    /**
     * 设置不同平台结束监听
     */

    interface ResultEmitter{
        /**
         * Gets a PublishSubject<Boolean> to push the platform's outcome into; as with any
         * PublishSubject, an emission made before anyone subscribes is dropped.
         */
        void emitResult(PublishSubject<Boolean> shareResult);
    }

    interface ParamsLoader {
        /**
         * Has the same shape as ServerActionHandler.requestServerParams, a Map<String,String> of
         * extras in and an Observable<String> out, with no handleAction step.
         */
        Observable<String> loadServerParams(Map<String,String> extras);
    }


    /**
     * Marked deprecated, so javac warns at uses outside this interface; ParamsLoader offers the
     * same map-to-Observable<String> fetch.
     */
    @Deprecated
    /**
     * 自己请求服务器数据,废弃
     */
    interface LegacyParamsLoader {
        Observable<String> fetchLegacyParams(Map<String,String> extras);
        /**
         * Uses a BehaviorSubject, which replays its latest value to each new subscriber, unlike
         * the PublishSubject parameters above that drop earlier values.
         */
        void notifyLegacyState(BehaviorSubject<String> legacyParams);
    }
}
