/*
 * Holds the parsed launch configuration and makes it Parcelable by writing the whole object as one
 * Gson JSON string and reading it back with Gson. Gson fills fields by reflection, including
 * private ones that only have getters, so a round trip keeps every field Gson can serialize. The
 * nested classes mirror the JSON sections, and nearly all their fields are nullable, so absent
 * keys read back as null.
 */
package com.quarinex.ss.ui.home2.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.quarinex.component.base.RespModel

/**
 * 启动配置（applaunchconfig.json）：启动广告、顶部促销图、扫一扫配置和各项应用开关。
 * 整份配置以 JSON 写进 Parcel，存进 MMKV 后下次启动读取
 */
class LaunchRespModel : RespModel(), Parcelable {
    var data: LaunchModel? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel carries a single string, so createFromParcel must read exactly one string
        // back; any further writes would have to be read in the same order.
        dest.writeString(Gson().toJson(this))
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that the outer class exposes the static CREATOR field Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<LaunchRespModel> {
        /**
         * A fresh Gson is made on each call. It builds objects through their no-arg constructors,
         * so defaults such as memberCardShakeSwitch = false hold when a key is missing.
         */
        override fun createFromParcel(source: Parcel): LaunchRespModel =
            Gson().fromJson(source.readString(), LaunchRespModel::class.java)

        override fun newArray(size: Int): Array<LaunchRespModel?> = arrayOfNulls(size)
    }

    class LaunchModel {
        /**
         * Null when the configuration has no ad list; an empty JSON array stays an empty list.
         */
        var launch_ad: List<LaunchAdModel>? = null
        var promotionTopConfig: PromotionTopConfig? = null
        var scan: Scan? = null
        var appSetting: AppSetting? = null
    }

    class PromotionTopConfig {
        var android_promotion_top: String? = null
    }

    class Scan {
        var link_scan: String? = null
        /**
         * Boolean? gives three states: true, false, and null for not configured, so each caller
         * picks its own default.
         */
        var buy_on: Boolean? = null
        var pic: ScanPic? = null
    }

    class ScanPic {
        var pic: String? = null
        var link: String? = null
        var _cntvalue: String? = null
    }

    class KwSelfTag {
        /**
         * Private with only a getter, so outside code can read the title but not set it; Gson
         * still fills it.
         */
        private var title: String? = null
        var image: String? = null
        fun getTitle(): String? = title
    }

    class GoodShopConfig {
        var longImage: String? = null
        var shortImage: String? = null
    }

    class CommandCode {
        var commandSwitch: Boolean? = null
    }

    class ShareWxAppOn {
        var wx_program_on: Boolean? = null
        var wx_programcode_on: Boolean? = null
    }

    class FaceBindInfo {
        var faceBindOn: Boolean? = null
        var faceBindUrl: String? = null
    }

    class SharePlusSwitch {
        var chargesSwitch: Boolean? = null
        private var needOpenSwitch: Boolean? = null
        fun isNeedOpenSwitch(): Boolean? = needOpenSwitch
    }

    class RegisterRedPacket {
        var icon: String? = null
        var title: String? = null
    }

    class PregnantABScene {
        var consultantScene: String? = null
        var pregnantScene: String? = null
    }

    class ProductDetailRmdBtnConfig {
        var productDetailRmdSwitch: Boolean? = null
        var productDetailRmdLink: String? = null
        var productDetailHotLink: String? = null
    }

    class AppSetting {
        var androidSuperAdvertiseOff: Boolean? = null
        private var kwSelfTag: KwSelfTag? = null
        fun getKwSelfTag(): KwSelfTag? = kwSelfTag
        var registerWords: String? = null
        var pregnantHomeSwitch: Boolean? = null
        var domain: String? = null
        var loginVideoUrl: String? = null
        var loginVideoImageUrl: String? = null
        /**
         * A plain Int? read straight from the JSON number; no unit conversion happens here.
         */
        var keysavetime: Int? = null
        var keyCouponChannelTime: Int? = null
        var feedbackexpiredtime: Int? = null
        var feedbackconfigshowtime: Int? = null
        var hotaddress: List<String>? = null
        var cookie_domain: List<String>? = null
        /**
         * An Int rather than a Boolean, so the JSON must carry a number here; a true or false
         * value would not parse into it.
         */
        var enable_group_engine: Int? = null
        var disable_group_engine_page: List<String>? = null
        var enable_flutter_boost: Int? = null
        var disable_flutter_boost_page: List<String>? = null
        var kwGoodShopConfig: GoodShopConfig? = null
        var jumpLocalOrderConfirm: Boolean? = null
        var feedbackshowtime: Int? = null
        var limitation: String? = null
        var android_ktalk_on: String? = null
        var multi_trade: Boolean? = null
        var productToolIsOn: Boolean? = null
        var homeNewConfig: String? = null
        var showNewHome: Boolean? = null
        /**
         * Declared as Any, so Gson returns its generic forms: a map for a JSON object, a list for
         * an array and a Double for a number.
         */
        var superLevelAd: Any? = null
        /**
         * A non-null Boolean with default false, so a configuration without this key reads as
         * false rather than null.
         */
        var memberCardShakeSwitch: Boolean = false
        /**
         * The element type is left open, so entries arrive as Gson's generic maps, lists, strings
         * or Doubles.
         */
        var childButlerCity: List<Any?>? = null
        var miniPJumpWhiteList: List<String>? = null
        var commandCode: CommandCode? = null
        var delivery2hConf: String? = null
        var deliveryHalfHourConf: String? = null
        var deliveryHalfDayConf: String? = null
        var deliveryTodayConf: String? = null
        var scanProductNativeForbidAndroid: Boolean? = null
        var wifiAutoUpdate: Boolean? = null
        var departmentList: List<String>? = null
        var authMemberUrl: String? = null
        var authWxFailUrl: String? = null
        var authGuideUrl: String? = null
        var preferLabelUrl: String? = null
        var uploadCommentVideoSwitchAndroid: Boolean? = null
        var forceCompleteBabyInfo: String? = null
        var androidOneKeyLoginEnable: Boolean? = null
        var androidWechatLoginClose: Boolean? = null
        var useNewToast: Boolean? = null
        var shareNewScene: String? = null
        var popJumperUrl: String? = null
        var birthRemind: Any? = null
        var selfShopJumperUrl: String? = null
        var android_bucket: String? = null
        var share_wxapp_on: ShareWxAppOn? = null
        var faceBindInfo: FaceBindInfo? = null
        var mineCouponImage: String? = null
        var shareEarn: Any? = null
        var channelRMDSwitch: Boolean? = null
        /**
         * Starts as an empty SharePlusSwitch, so when the key is absent callers get an object
         * whose fields are null instead of a null reference.
         */
        var sharePlusSwitch: SharePlusSwitch = SharePlusSwitch()
        var proDetailNeedBlackGold: Boolean? = null
        var wifiPlayVideo: Boolean? = null
        var predictPriceConfig: String? = null
        var alipayInstalledSwitch: Boolean? = null
        var aoLaiSwitch: Boolean? = null
        var aoLaiCartUrl: String? = null
        var androidNewCartSwitch: Boolean? = null
        var channelEntranceConfig: Any? = null
        var homeVideoChannelConfig: String? = null
        var appShareConfig: Any? = null
        var wechatAppId: String? = null
        var registerRedPacket: RegisterRedPacket? = null
        var pregnantBubbleList: List<Any?>? = null
        var androidShareSceneConfigNew: Any? = null
        var shareSceneFilterH5Config: List<String>? = null
        var shareKeyTokenList: List<Any?>? = null
        var listeningFilterPageConfig: List<Any?>? = null
        var pregnantABScene: PregnantABScene? = null
        var goShoppingBubble: String? = null
        var gpt: String? = null
        var gsonErrorUidConfig: String? = null
        var gsonErrorFilterConfig: String? = null
        var albumTabBubble: Any? = null
        var nm_android: String? = null
        var dtcPopDuration: String? = null
        var uidMineConfig: String? = null
        var crossCityShareSwitch: Boolean? = null
        var switchPregnantTabDefault: Boolean? = null
        var skipHomeUidConfig: String? = null
        var maxBabyUpCount: String? = null
        var productDetailRmdBtnConfig: ProductDetailRmdBtnConfig? = null
        var mmzTabSet: Any? = null
        var dtcMsgGuide: Any? = null
    }
}
