package app.openness.service;

import com.quarinex.kwmoduleopenness.model.HomeNoviceTaskModel;
import com.quarinex.kwmoduleopenness.model.OpenChannelRespModel;
import com.quarinex.kwmoduleopenness.model.OpenChildNavigationRespModel;
import com.quarinex.kwmoduleopenness.model.OpenCityRespModel;
import com.quarinex.kwmoduleopenness.model.OpenCommodityPoolInfoForShareRespModel;
import com.quarinex.kwmoduleopenness.model.OpenCommodityPoolInfoForShareRespModelV2;
import com.quarinex.kwmoduleopenness.model.OpenFansReasonRespModel;
import com.quarinex.kwmoduleopenness.model.OpenHomeBroadcastRespModel;
import com.quarinex.kwmoduleopenness.model.OpenHomeConfigCmsInfo;
import com.quarinex.kwmoduleopenness.model.OpenHomeRespModelV2;
import com.quarinex.kwmoduleopenness.model.OpenHotRankModel;
import com.quarinex.kwmoduleopenness.model.OpenHotRespModel;
import com.quarinex.kwmoduleopenness.model.OpenHotSaleRespModel;
import com.quarinex.kwmoduleopenness.model.OpenInsuranceRespModel;
import com.quarinex.kwmoduleopenness.model.OpenLevelTaskModel;
import com.quarinex.kwmoduleopenness.model.OpenLocalLifeRespModel;
import com.quarinex.kwmoduleopenness.model.OpenMaterialTabModel;
import com.quarinex.kwmoduleopenness.model.OpenNavigationRespModel;
import com.quarinex.kwmoduleopenness.model.OpenNewPersonGiftRespModel;
import com.quarinex.kwmoduleopenness.model.OpenProductRespModel;
import com.quarinex.kwmoduleopenness.model.OpenRecommendRespModel;
import com.quarinex.kwmoduleopenness.model.OpenRoleRespModel;
import com.quarinex.kwmoduleopenness.model.OpenRoleRespModelV3;
import com.quarinex.kwmoduleopenness.model.OpenSearchResponseBean;
import com.quarinex.kwmoduleopenness.model.OpenShopProductRespModel;
import com.quarinex.kwmoduleopenness.model.OpenSimpleRespModel;
import com.quarinex.kwmoduleopenness.model.OpenStoreListRespModel;
import com.quarinex.kwmoduleopenness.model.ShareEarnPoolRespModel;
import com.quarinex.kwmoduleopenness.model.ShareEarnPoolRespModelV2;
import com.quarinex.kwmoduleopenness.model.ShopKeeperRespModel;
import com.quarinex.kwmoduleopenness.notice.model.OpenNoticeClearResponse;
import com.quarinex.kwmoduleopenness.notice.model.OpenNoticeSessionResponse;
import com.quarinex.kwmoduleopenness.notice.model.OpenNoticeUnReadCountResponse;

import java.util.Map;

import kotlin.Metadata;

import kotlin.coroutines.Continuation;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 对外服务Api
 */
@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u00e4\u0001\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J)\u0010\u0002\u001a\u0004\u0018\u00010\u00032\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J)\u0010\b\u001a\u0004\u0018\u00010\t2\u0014\b\u0001\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J\u0013\u0010\u000b\u001a\u0004\u0018\u00010\fH\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ\u0013\u0010\u000e\u001a\u0004\u0018\u00010\u000fH\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ\u0013\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ)\u0010\u0012\u001a\u0004\u0018\u00010\u00132\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J)\u0010\u0014\u001a\u0004\u0018\u00010\u00152\u0014\b\u0001\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J\u0013\u0010\u0016\u001a\u0004\u0018\u00010\u0017H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ)\u0010\u0018\u001a\u0004\u0018\u00010\u00192\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J)\u0010\u001a\u001a\u0004\u0018\u00010\u001b2\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J\u0011\u0010\u001c\u001a\u00020\u001dH\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ'\u0010\u001e\u001a\u00020\u001f2\u0014\b\u0001\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J)\u0010 \u001a\u0004\u0018\u00010!2\u0014\b\u0001\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J\u0011\u0010\"\u001a\u00020#H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ'\u0010$\u001a\u00020%2\u0014\b\u0001\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J'\u0010&\u001a\u00020'2\u0014\b\u0001\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J\u0011\u0010(\u001a\u00020)H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ\u0011\u0010*\u001a\u00020+H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ'\u0010,\u001a\u00020-2\u0014\b\u0001\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J)\u0010.\u001a\u0004\u0018\u00010/2\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J\u0011\u00100\u001a\u000201H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ'\u00102\u001a\u0002032\u0014\b\u0001\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J\u0013\u00104\u001a\u0004\u0018\u000105H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ\u0013\u00106\u001a\u0004\u0018\u000107H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ)\u00108\u001a\u0004\u0018\u0001092\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J'\u0010:\u001a\u00020-2\u0014\b\u0001\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J'\u0010;\u001a\u00020<2\u0014\b\u0001\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J)\u0010=\u001a\u0004\u0018\u00010>2\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J)\u0010?\u001a\u0004\u0018\u00010@2\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J\u0013\u0010A\u001a\u0004\u0018\u00010BH\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ'\u0010C\u001a\u00020D2\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J'\u0010E\u001a\u00020F2\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J\u0011\u0010G\u001a\u00020HH\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ'\u0010I\u001a\u00020J2\u0014\b\u0001\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J)\u0010K\u001a\u0004\u0018\u00010\t2\u0014\b\u0001\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006L", d2 = {"Lcom/quarinex/kwmoduleopenness/service/KwOpenService;", "", "clearUnread", "Lcom/quarinex/kwmoduleopenness/notice/model/OpenNoticeClearResponse;", "params", "", "", "(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "followChannelInfo", "Lcom/quarinex/kwmoduleopenness/model/OpenSimpleRespModel;", "map", "getOpenHomeCmsInfo", "Lcom/quarinex/kwmoduleopenness/model/OpenHomeConfigCmsInfo;", "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getOpenHotRank", "Lcom/quarinex/kwmoduleopenness/model/OpenHotRankModel;", "getOpenLevelTaskShow", "Lcom/quarinex/kwmoduleopenness/model/OpenLevelTaskModel;", "getUnreadCount", "Lcom/quarinex/kwmoduleopenness/notice/model/OpenNoticeUnReadCountResponse;", "getUserOpenRole", "Lcom/quarinex/kwmoduleopenness/model/OpenRoleRespModel;", "getUserOpenRoleV3", "Lcom/quarinex/kwmoduleopenness/model/OpenRoleRespModelV3;", "kwGetProductDataFromSearch", "Lcom/quarinex/kwmoduleopenness/model/OpenSearchResponseBean;", "noviceEntrance", "Lcom/quarinex/kwmoduleopenness/model/HomeNoviceTaskModel;", "queryAllCity", "Lcom/quarinex/kwmoduleopenness/model/OpenCityRespModel;", "queryBroadcastData", "Lcom/quarinex/kwmoduleopenness/model/OpenHomeBroadcastRespModel;", "queryChannelInfo", "Lcom/quarinex/kwmoduleopenness/model/OpenChannelRespModel;", "queryChildNavigation", "Lcom/quarinex/kwmoduleopenness/model/OpenChildNavigationRespModel;", "queryCommodityPoolInfoForShare", "Lcom/quarinex/kwmoduleopenness/model/OpenCommodityPoolInfoForShareRespModel;", "queryCommodityPoolInfoForShareV2", "Lcom/quarinex/kwmoduleopenness/model/OpenCommodityPoolInfoForShareRespModelV2;", "queryFansReasonConfig", "Lcom/quarinex/kwmoduleopenness/model/OpenFansReasonRespModel;", "queryHomeDataV2", "Lcom/quarinex/kwmoduleopenness/model/OpenHomeRespModelV2;", "queryHotProducts", "Lcom/quarinex/kwmoduleopenness/model/OpenHotRespModel;", "queryHotSaleProduct", "Lcom/quarinex/kwmoduleopenness/model/OpenHotSaleRespModel;", "queryInsuranceProducts", "Lcom/quarinex/kwmoduleopenness/model/OpenInsuranceRespModel;", "queryLocalLifeProducts", "Lcom/quarinex/kwmoduleopenness/model/OpenLocalLifeRespModel;", "queryMaterialTabShow", "Lcom/quarinex/kwmoduleopenness/model/OpenMaterialTabModel;", "queryNewPersonGift", "Lcom/quarinex/kwmoduleopenness/model/OpenNewPersonGiftRespModel;", "queryNoticeMsgList", "Lcom/quarinex/kwmoduleopenness/notice/model/OpenNoticeSessionResponse;", "queryOpenHotProducts", "queryRecommendProducts", "Lcom/quarinex/kwmoduleopenness/model/OpenRecommendRespModel;", "queryShareEarnProductPool", "Lcom/quarinex/kwmoduleopenness/model/ShareEarnPoolRespModel;", "queryShareEarnProductPoolV2", "Lcom/quarinex/kwmoduleopenness/model/ShareEarnPoolRespModelV2;", "queryShopKeeperInfo", "Lcom/quarinex/kwmoduleopenness/model/ShopKeeperRespModel;", "queryShopProductStatus", "Lcom/quarinex/kwmoduleopenness/model/OpenShopProductRespModel;", "queryStore4City", "Lcom/quarinex/kwmoduleopenness/model/OpenStoreListRespModel;", "queryTabNavigation", "Lcom/quarinex/kwmoduleopenness/model/OpenNavigationRespModel;", "queryTabProducts", "Lcom/quarinex/kwmoduleopenness/model/OpenProductRespModel;", "unFollowChannelInfo", "kwmoduleopenness_release"}, xi = 48)
public interface KwOpenApi {

    /**
     * 对外首页数据-弹幕
     */
    @GET("https://basicdata.mallapi.example/utc/appCommon/dealBroadcast.do")
    Object queryBroadcastData(@QueryMap Map<String, String> params, Continuation<? super OpenHomeBroadcastRespModel> continuation);

    /**
     * 首页Tab导航栏数据
     */
    @GET("https://ase.mallapi.example/ase-web/optimal/queryNav.do?type=0&optClose=0")
    Object queryTabNavigation(Continuation<? super OpenNavigationRespModel> continuation);

    /**
     * 首页数据-热销
     */
    @GET("https://rkhy.mallapi.example/rkhy/openHotSaleManage/queryOpenHotSaleDataList.do")
    Object queryOpenHotProducts(@QueryMap Map<String, String> params, Continuation<? super OpenHotRespModel> continuation);

    /**
     * 加粉理由来自CMS配置的json文件
     */
    @GET("https://cms.mallapi.example/publish/997/fansReason.json")
    Object queryFansReasonConfig(Continuation<? super OpenFansReasonRespModel> continuation);

    /**
     * 首页数据-热销
     */
    @GET("https://rkhy.babystore.example/rkhy/hotSaleManage/queryHotSaleDataList.do")
    Object queryHotProducts(@QueryMap Map<String, String> params, Continuation<? super OpenHotRespModel> continuation);

    /**
     * 保险列表
     */
    @GET("https://insw.insurance.example/goods/list.do")
    Object queryInsuranceProducts(Continuation<? super OpenInsuranceRespModel> continuation);

    /**
     * Tab商品List数据
     */
    @GET("https://ase.mallapi.example/ase-web/optimal/queryProduct.do")
    Object queryTabProducts(@QueryMap Map<String, String> params, Continuation<? super OpenProductRespModel> continuation);

    /**
     * 二级导航栏数据
     */
    @GET("https://sccapi.sharemall.example/scc-api/fchild/worker/queryFchildCategory.do")
    Object queryChildNavigation(Continuation<? super OpenChildNavigationRespModel> continuation);

    /**
     * 推荐商品数据
     */
    @GET("https://recommend.mallapi.example/recommendsvc/RmdInCustom")
    Object queryRecommendProducts(@QueryMap Map<String, String> params, Continuation<? super OpenRecommendRespModel> continuation);

    /**
     * 城市List
     */
    @GET("https://address.mallapi.example/addressview/GetAllCityList")
    Object queryAllCity(Continuation<? super OpenCityRespModel> continuation);

    /**
     * 生活服务数据
     */
    @FormUrlEncoded
    @POST("https://ase.sharemall.example/ase-web/czjshare/queryShare.do")
    Object queryLocalLifeProducts(@FieldMap Map<String, String> params, Continuation<? super OpenLocalLifeRespModel> continuation);

    /**
     * 获取用户公开角色
     */
    @GET("https://social.mallapi.example/shequn-socialrecruit/web/c/v1/is-shopkeeper?source=app")
    Object getUserOpenRoleV3(Continuation<? super OpenRoleRespModelV3> continuation);

    /**
     * 铺货状态查询
     */
    @GET("https://storeapp.mallapi.example/dstore/commodityQuery/queryCommodityStatus.do")
    Object queryShopProductStatus(@QueryMap Map<String, String> params, Continuation<? super OpenShopProductRespModel> continuation);

    /**
     * 首页数据V2
     */
    @GET("https://cms.mallapi.example/publish/998/zbHome.json")
    Object queryHomeDataV2(Continuation<? super OpenHomeRespModelV2> continuation);

    /**
     * 城市门店列表
     */
    @GET("https://activity.mallapi.example/activity/storeO2O/queryStoreList.do")
    Object queryStore4City(@QueryMap Map<String, String> params, Continuation<? super OpenStoreListRespModel> continuation);

    /**
     * 首页cms配置
     */
    @GET("https://cms.mallapi.example/publish/998/2024mmzhome.json")
    Object getOpenHomeCmsInfo(Continuation<? super OpenHomeConfigCmsInfo> continuation);

    /**
     * 内容商品池货品信息
     */
    @FormUrlEncoded
    @POST("https://tfcontent.mallapi.example/content/GetCommodityPoolInfoForShare")
    Object queryCommodityPoolInfoForShare(@FieldMap Map<String, String> params, Continuation<? super OpenCommodityPoolInfoForShareRespModel> continuation);

    /**
     * 获取会长信息
     */
    @GET("https://social.mallapi.example/shequn-socialrecruit/web/c/v1/shopkeeper-info?source=app")
    Object queryShopKeeperInfo(Continuation<? super ShopKeeperRespModel> continuation);

    /**
     * 内容商品池货品信息
     */
    @FormUrlEncoded
    @POST("https://tfcontent.mallapi.example/content/GetCommodityPoolInfoForShareV3")
    Object queryCommodityPoolInfoForShareV2(@FieldMap Map<String, String> params, Continuation<? super OpenCommodityPoolInfoForShareRespModelV2> continuation);

    /**
     * 新人任务有礼
     */
    @GET("https://social.mallapi.example/shequn-socialrecruit/web/c/v1/user-task/status?source=app")
    Object queryNewPersonGift(Continuation<? super OpenNewPersonGiftRespModel> continuation);

    /**
     * 获取用户开放角色
     */
    @FormUrlEncoded
    @POST("https://user.mallapi.example/openrole/GetUserOpenRoleInfo")
    Object getUserOpenRole(@FieldMap Map<String, String> params, Continuation<? super OpenRoleRespModel> continuation);

    /**
     * 素材Tab是否展示
     */
    @GET("https://content.mallapi.example/content-resource/web/c/v1/recruit/show-tab?source=app")
    Object queryMaterialTabShow(Continuation<? super OpenMaterialTabModel> continuation);

    /**
     * 查询频道详情
     */
    @FormUrlEncoded
    @POST("https://channel.mallapi.example/channel-web/api/channel/detail.do")
    Object queryChannelInfo(@FieldMap Map<String, String> params, Continuation<? super OpenChannelRespModel> continuation);

    @GET("https://social.mallapi.example/shequn-socialrecruit/web/c/v1/keep-level-remind?source=app")
    Object getOpenLevelTaskShow(Continuation<? super OpenLevelTaskModel> continuation);

    @FormUrlEncoded
    @POST("https://channel.mallapi.example/channel-web/api/channel/addFollow.do")
    Object followChannelInfo(@FieldMap Map<String, String> params, Continuation<? super OpenSimpleRespModel> continuation);

    @GET("https://social.mallapi.example/shequn-socialrecruit/web/c/v1/today-hot-list?source=app")
    Object getOpenHotRank(Continuation<? super OpenHotRankModel> continuation);

    @FormUrlEncoded
    @POST("https://channel.mallapi.example/channel-web/api/channel/cancelFollow.do")
    Object unFollowChannelInfo(@FieldMap Map<String, String> params, Continuation<? super OpenSimpleRespModel> continuation);

    /**
     * 分享赚钱商品池  V3
     */
    @GET("https://tfcontent.mallapi.example/content/GetCommodityPoolInfoForShareV3")
    Object queryShareEarnProductPool(@QueryMap Map<String, String> params, Continuation<? super ShareEarnPoolRespModel> continuation);

    /**
     * 分享赚钱商品池  V2
     */
    @GET("https://tfcontent.mallapi.example/content/GetCommodityPoolInfoV2")
    Object queryShareEarnProductPoolV2(@QueryMap Map<String, String> params, Continuation<? super ShareEarnPoolRespModelV2> continuation);

    @FormUrlEncoded
    @POST("https://ase.mallapi.example/ase-web/share/queryShareProductIndexAndPm.do")
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    Object kwGetProductDataFromSearch(@FieldMap Map<String, String> params, Continuation<? super OpenSearchResponseBean> continuation);

    /**
     * 首页数据-热销(经纪人)
     */
    @GET("https://broker.mallapi.example/broker/openHotSaleManage/queryOpenHotSaleDataList.do")
    Object queryHotSaleProduct(@QueryMap Map<String, String> params, Continuation<? super OpenHotSaleRespModel> continuation);

    /**
     * 首页新手任务入口
     */
    @GET("https://social.mallapi.example/shequn-socialrecruit/web/c/v1/novice-task/novice-entrance")
    Object noviceEntrance(@QueryMap Map<String, String> params, Continuation<? super HomeNoviceTaskModel> continuation);

    /**
     * 首页消息列表
     */
    @GET("https://msgbox.mallapi.example/msgbox-web/outer/msgBoxInterface/queryNoticeHomeMsgList.do")
    Object queryNoticeMsgList(@QueryMap Map<String, String> params, Continuation<? super OpenNoticeSessionResponse> continuation);

    /**
     * 清除对应类型未读数
     */
    @GET("https://msgbox.mallapi.example/msgbox-web/outer/msgBoxInterface/reportReadMsgListRead.do")
    Object clearUnread(@QueryMap Map<String, String> params, Continuation<? super OpenNoticeClearResponse> continuation);

    /**
     * 获取未读消息总数
     */
    @GET("https://msgbox.mallapi.example/msgbox-web/outer/msgBoxInterface/queryNoticeHomeUnReadCount.do")
    Object getUnreadCount(@QueryMap Map<String, String> params, Continuation<? super OpenNoticeUnReadCountResponse> continuation);
}
