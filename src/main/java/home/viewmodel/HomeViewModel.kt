/*
 * Loads the home screen's launch and tab configuration from the network and exposes it, along with
 * baby milestone lookups, to the UI through LiveData. queryHomeConfig fetches the mmz config on
 * IO, reorders its tab list through fixTabList, posts it to mmzLaunchLiveData and passes the data
 * to a callback, or null on failure. preloadIndexData fetches the app launch model on IO and falls
 * back to the copy cached under KEY_LAUNCH_CONFIG_DATA when the request throws. It posts the
 * result to launchLiveData, and a further coroutine copies its many settings into ConfigManager
 * and AppPreferences. The birthday, one-month and hundred-days lookups read the current account's
 * default baby, plus per-user or per-baby flags in ConfigManager that the matching mark methods
 * set.
 */
package home.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.model.KwBabyInfo
import com.quarinex.component.util.KwGlobalBabyCenter
import com.quarinex.component.util.ChannelCouponUtils
import com.quarinex.kwmoduleopenness.model.OpenHomeTabEntity
import com.quarinex.kwmoduleopenness.model.OpenMaterialTabModel
import com.quarinex.ss.account.AccountManager
import com.quarinex.ss.ui.home2.model.KwIndexTabLottieModel
import com.quarinex.ss.ui.home2.model.KwIndexTabModel
import com.quarinex.ss.ui.home2.model.LaunchBirthdayModel
import com.quarinex.ss.ui.home2.model.LaunchRespModel
import com.quarinex.ss.ui.home2.model.MMZLaunchConfig
import com.quarinex.ss.ui.home2.model.MMZLaunchData
import com.quarinex.ss.util.AppConstants
import com.quarinex.ss.util.AppPreferences
import com.quarinex.ss.util.ResShareUtils
import com.quarinex.ss.util.ShareKeyUtils
import cache2.ConfigManager
import model.CacheItem
import model.CacheKey
import app.component.core.AppContainer
import com.quarinex.ss.ui.home2.util.KwHomeUtils
import app.home.api.KwHomeService as HomeApi
import app.openness.service.KwOpenApi
import app.location.LocationInfo
import app.location.LocationListener
import app.location.LocationManager2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.ceil

/**
 * Coroutines run in viewModelScope, so they are cancelled when the owner clears the model. meTab
 * is state shared between two methods: queryHomeConfig writes it and fixTabList reads it, so
 * fixTabList returns its input unchanged unless queryHomeConfig has first found a tab.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {
    //新首页配置
    val launchLiveData = MutableLiveData<LaunchRespModel?>()

    //mmz首页配置
    val mmzLaunchLiveData = MutableLiveData<MMZLaunchConfig?>()

    //新首页Tab配置
    val indexTabModelLiveData = MutableLiveData<KwIndexTabModel?>()
    /**
     * Declared var, so a caller can replace the whole LiveData object; observers attached to the
     * old instance then receive nothing further.
     */
    var indexTabLottieModelLiveData = MutableLiveData<KwIndexTabLottieModel>()
    /**
     * Exposed through getCanShowFlutterDialogLiveData, which drops repeated equal values.
     */
    var canShowFlutterDialog = MutableLiveData<Boolean>()
    /**
     * Private, so only markEnvironmentReady sets it; it starts with no value, and
     * isEnvironmentReady reads false until then.
     */
    private val environmentReady = MutableLiveData<Boolean>()

    //tab开关
    var showHome: String = "0"
    var showHomeAlbum: String = "0"

    /**
     * Created on first use and reused for the mini program whitelist; the other serializations in
     * applyLaunchConfig build a new Gson each time.
     */
    private val mGson: Gson by lazy { Gson() }

    //个人中心
    var meTab: OpenHomeTabEntity? = null

    //默认宝宝出生日期缓存到本地key
    companion object {
        /**
         * Each of these keys is a format pattern whose %s takes a user or baby id, e.g.
         * String.format(KEY_BABY_BIRTHDAY, "42") gives "key_baby_42_birthday".
         * KEY_LAUNCH_CONFIG_DATA is a plain key holding the whole cached launch model.
         */
        const val KEY_BABY_BIRTHDAY = "key_baby_%s_birthday"

        //默认宝宝生日的图片今天是否已显示
        const val KEY_BIRTHDAY_HAS_SHOW = "key_birthday_%s_has_show"

        //默认宝宝满月的图片今天是否已显示
        const val KEY_BABY_ONE_MONTH_HAS_SHOW = "key_baby_%s_one_month_has_show"

        //默认宝宝百天得图片今天是否已显示
        const val KEY_BABY_HUNDRED_DAYS_HAS_SHOW = "key_baby_%s_hundred_days_has_show"

        //首页Tab缓存数据
        const val KEY_INDEX_TAB_DATA = "key_index_tab_data"

        //首页启动配置相关参数
        const val KEY_LAUNCH_CONFIG_DATA = "key_launch_config_data"
    }

    /**
     * Fetches the mmz launch config, reorders its tabs, publishes it, stores two login and share
     * flags, then reports the data to callback. The callback runs on the main dispatcher, and any
     * failure before it is reported as null by queryHomeConfigError.
     */
    fun queryHomeConfig(callback: (MMZLaunchData?) -> Unit) {
        viewModelScope.launch(Dispatchers.Main + queryHomeConfigError(callback)) {
            // Only the network call moves to IO; meTab, the tab rewrite and the ConfigManager
            // writes all run on Main.
            val mmzLaunchConfig = withContext(Dispatchers.IO) { fetchMMZLaunchConfig() }
            //获取tab配置
            var tabList = mmzLaunchConfig?.data?.tab
            //获取我要tab
            meTab = mmzLaunchConfig?.data?.getMateTab()
            //修改tab配置 根据运营位置进行修改
            if (tabList != null) {
                // meTab must be set before this call, because fixTabList chooses between insertion
                // and removal based on it. When the config or its tab list is null, nothing is
                // rewritten.
                mmzLaunchConfig?.data?.setTab(fixTabList(tabList))
            }
            // postValue delivers on a later main-loop turn even though this code runs on Main, so
            // the callback below runs before observers see the value.
            mmzLaunchLiveData.postValue(mmzLaunchConfig)
            // applyLaunchConfig writes the same key, so the stored value depends on which request
            // finished last; a null config stores false here.
            ConfigManager.put(
                "key_wechat_login_enable",
                mmzLaunchConfig?.data?.needWechatLogin == true
            )
            // When the field is absent the key is removed, so a value from an earlier launch does
            // not linger.
            mmzLaunchConfig?.data?.forceSystemShareWithAlbumBrand?.let {
                ConfigManager.put(
                    "force_system_share_with_album_brand",
                    it
                )
            } ?: ConfigManager.remove("force_system_share_with_album_brand")
            callback.invoke(mmzLaunchConfig?.data)
        }
    }

    /**
     * 根据运营位置返回当前tab
     */
    suspend fun fixTabList(tabList: List<OpenHomeTabEntity>): List<OpenHomeTabEntity> {
        //判断我的Tab是否存在
        if (meTab == null) {
            // With no tab to place, the server order is returned unchanged.
            return tabList
        }

        val showList = mutableListOf<OpenHomeTabEntity>()
        // For logged-out users the material query is skipped, which leaves openMaterialTabModel
        // null and takes the removal path below.
        val openMaterialTabModel = if (AppContainer.getInstance().authAccount.uid.isNullOrEmpty()) {
            null
        } else {
            try {
                // Waits at most 3000 ms. A timeout yields null and any thrown error is caught as
                // well, so a slow or failing request hides the tab instead of failing
                // queryHomeConfig.
                withTimeoutOrNull(3000) { fetchMaterialTab() }
            } catch (e: Throwable) {
                null
            }
        }

        // Only an explicit show_tab of true places the tab; false, null or a missing response all
        // fall through to removal.
        meTab?.let { meTab ->
            if (openMaterialTabModel?.data?.show_tab == true) {
                if (!showList.contains(meTab)) {
                    tabList.forEachIndexed { index, openHomeTabEntity ->
                        showList.add(openHomeTabEntity)
                        // meTab goes right after the tab at index ceil(size / 2) - 1. With 5 tabs
                        // that index is ceil(2.5) - 1 = 2, so meTab becomes the fourth of six.
                        // With 4 tabs it is ceil(2) - 1 = 1, so meTab becomes the third of five.
                        // An empty list gets no insertion and yields an empty result.
                        if (index == ceil(tabList.size.toDouble() / 2).toInt() - 1) {
                            this@HomeViewModel.meTab?.let { meTab ->
                                showList.add(meTab)
                            }
                        }
                    }
                }
                // Returns a read-only copy of the rebuilt order.
                return showList.toList()
            }
        }

        // Removal path: copies the server list and takes out the first element equal to meTab, so
        // the tab is hidden unless the material query asks for it.
        showList.addAll(tabList)
        if (showList.contains(this@HomeViewModel.meTab)) {
            showList.remove(this@HomeViewModel.meTab)
        }
        return showList
    }


    /**
     * 获取新首页启动配置 提前预热首页数据
     */
    fun preloadIndexData() {
        //加载tab配置数据 失败直接读取缓存内容
        viewModelScope.launch(Dispatchers.IO) {
            // loadLaunchRespModel blocks on a synchronous request, hence the IO dispatcher. Its
            // return value is dropped here; consumers read launchLiveData instead.
            loadLaunchRespModel()
        }
    }


    /**
     * Executes the launch request on the calling thread and posts whatever it ends with to
     * launchLiveData, null included. Only a thrown Exception triggers the cache fallback. A
     * response without a body gives a null config, which is posted as is and leaves the cache
     * untouched, because applyLaunchConfig ignores null.
     */
    private fun loadLaunchRespModel(): LaunchRespModel? {
        var config: LaunchRespModel? = null
        try {
            // 只获取远程数据
            var data = ApiClient.create(HomeApi::class.java).fetchAppLaunchModel()
            val execute = data.execute()
            val body = execute.body()
            config = body
            // Persisting runs in its own coroutine, so the value below is posted without waiting
            // for the settings writes.
            saveLaunchConfigWithCoroutines(config)
        } catch (e: Exception) {
            try {
                // 请求失败时读取本地缓存
                config = ConfigManager.getMmkvInstance()?.decodeParcelable(
                    KEY_LAUNCH_CONFIG_DATA, LaunchRespModel::class.java
                )
            } catch (e: Error) {
                // Only an Error from decoding is caught here; an Exception from the fallback
                // propagates to the caller.
                e.printStackTrace()
                config = null
            }
        }
        launchLiveData.postValue(config)
        return config
    }

    /**
     * 使用协程方式保存启动配置
     */
    private fun saveLaunchConfigWithCoroutines(config: LaunchRespModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Any Exception is discarded, and every write after the one that threw is skipped.
                applyLaunchConfig(config)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Copies the launch model into ConfigManager and AppPreferences key by key. Many optional
     * fields follow one rule: a present value is written, and an absent one removes or resets the
     * key so settings from an earlier launch do not survive. Fields written only when present keep
     * their old value otherwise. Lists and objects are stored as JSON text or as sets.
     */
    private fun applyLaunchConfig(config: LaunchRespModel?) {
        config?.let {
            // 存更新
            ConfigManager.put(KEY_LAUNCH_CONFIG_DATA, it)
        }
        config?.data?.let { launchModel ->

            val promotionTopModel = launchModel.promotionTopConfig
            // A missing top image clears the stored one instead of keeping the old image.
            promotionTopModel?.android_promotion_top?.let { promotionTop ->
                AppPreferences.setPromotionTopImage(promotionTop)
            } ?: run {
                AppPreferences.clearPromotionTopImage()
            }
            // Defaults to false when the flag is missing.
            ConfigManager.put("search_super_ad_switch", launchModel.appSetting?.androidSuperAdvertiseOff ?: false)
            // 扫一扫悬浮广告配置
            launchModel.scan?.let { scan ->
                AppPreferences.setScanOrderLink(scan.link_scan)
                AppPreferences.setScanBuyOn(scan.buy_on ?: false)
                // 设置扫一扫悬浮广告图片和链接（存在同一个key）
                scan.pic?.let { pic ->
                    if (pic.pic.isNullOrEmpty()) {
                        // An empty picture clears the combined value; a link without a picture is
                        // never stored.
                        AppPreferences.clearScanAdPicLink()
                    } else {
                        if (pic.link.isNullOrEmpty()) {
                            AppPreferences.setScanAdPicLink(pic.pic)
                        } else {
                            // Picture and link share one value separated by "|", e.g. pic "a.png"
                            // and link "x" store "a.png|x".
                            AppPreferences.setScanAdPicLink(pic.pic + "|" + pic.link)
                        }
                    }
                    if (pic._cntvalue.isNullOrEmpty()) {
                        // An absent count is stored as an empty string rather than keeping the
                        // previous one.
                        AppPreferences.setScanAdPicCpm("")
                    } else {
                        AppPreferences.setScanAdPicCpm(pic._cntvalue)
                    }
                }

            }

            // Everything below needs appSetting; without it none of these keys are touched and
            // earlier values remain.
            launchModel.appSetting?.let { appSetting ->
                ConfigManager.put(
                    "key_kw_self_tag_title",
                    appSetting.getKwSelfTag()?.getTitle() ?: ""
                )
                ConfigManager.put(
                    "register_Words",
                    appSetting.registerWords ?: ""
                )
                ConfigManager.put(
                    "pregnant_switch",
                    appSetting.pregnantHomeSwitch ?: false
                )
                ConfigManager.put(
                    "key_kw_self_tag_image",
                    appSetting.getKwSelfTag()?.image ?: ""
                )
                AppPreferences.setDomain(appSetting.domain)
                AppPreferences.setLoginVideoUrl(appSetting.loginVideoUrl)
                AppPreferences.setLoginVideoImageUrl(appSetting.loginVideoImageUrl)

                //口令维护过期时间
                appSetting.keysavetime?.let { keysavetime ->
                    ShareKeyUtils.setShareKeySaveMinutes(keysavetime)
                    // The same minutes value feeds both ShareKeyUtils and ResShareUtils.
                    ResShareUtils.INSTANCE.addShareKeySaveTime(keysavetime)
                }
                //渠道口令过期时间
                appSetting.keyCouponChannelTime?.let { keyCouponChannelTime ->
                    ChannelCouponUtils.addSaveTime(keyCouponChannelTime)
                }

                val globalFeedback = AppContainer.getInstance().globalFeedback
                // Skipped when the container has no feedback component.
                globalFeedback?.updateConfig(
                    appSetting.feedbackexpiredtime,
                    appSetting.feedbackconfigshowtime
                )
                // An empty hotaddress list keeps the previously stored set; duplicate entries
                // collapse in the set.
                appSetting.hotaddress?.let {
                    if (it.isNotEmpty()) {
                        AppPreferences.setHotAddress(it.toSet())
                    }
                }
                // Same rule as hotaddress: an empty list keeps the old domains.
                appSetting.cookie_domain?.let {
                    if (it.isNotEmpty()) {
                        AppPreferences.setCookieDomains(it.toSet())
                    }
                }
                appSetting.enable_group_engine?.let {
                    ConfigManager.put(
                        "enable_group_engine",
                        it
                    )
                }
                appSetting.disable_group_engine_page?.let {
                    ConfigManager.put(
                        "disable_group_engine_pages",
                        it.toSet()
                    )
                }
                //flutterboost开关
                appSetting.enable_flutter_boost?.let {
                    // enable_flutter_boost writes the same enable_group_engine key as the block
                    // above, so when both fields are present the flutter boost value is the one
                    // kept.
                    ConfigManager.put(
                        "enable_group_engine",
                        it
                    )
                }
                //flutterboost关闭的页面
                appSetting.disable_flutter_boost_page?.let {
                    // Likewise overwrites disable_group_engine_pages when both page lists are
                    // present.
                    ConfigManager.put(
                        "disable_group_engine_pages",
                        it.toSet()
                    )
                }
                // Missing images are stored as empty strings; without the shop config, both keys
                // keep their old values.
                appSetting.kwGoodShopConfig?.let {
                    ConfigManager.put(
                        "key_good_shop_long_image",
                        it.longImage ?: ""
                    )
                    ConfigManager.put(
                        "key_good_shop_short_image",
                        it.shortImage ?: ""
                    )
                }
                ConfigManager.put(
                    "key_jump_local_order_confirm",
                    appSetting.jumpLocalOrderConfirm
                )
                ConfigManager.put(
                    "key_feedback_view_delay_time",
                    appSetting.feedbackshowtime ?: 0
                )
                appSetting.limitation?.toDoubleOrNull()?.let { limitation ->
                    // 小于0.1小时，最后得时间戳存的都是0
                    val limitTime = (limitation * 10).toInt() * 60 * 60 * 100L
                    AppPreferences.setScanLimitTime(limitTime)
                }
                AppPreferences.setKtalkSwitch(appSetting.android_ktalk_on)
                AppPreferences.setMultiTrade(appSetting.multi_trade ?: false)
                AppPreferences.setToolList(appSetting.productToolIsOn ?: false)
                AppPreferences.setHomeNewConfig(appSetting.homeNewConfig)
                AppPreferences.setShowNewHome(appSetting.showNewHome ?: false)
                // Objects are stored as JSON, and an empty string marks an absent value.
                ConfigManager.getInstance().put(CacheKey("key_super_level_ad", if (appSetting.superLevelAd == null) "" else Gson().toJson(appSetting.superLevelAd)))
                ConfigManager.getInstance().put(CacheItem("key_member_card_switch", appSetting.memberCardShakeSwitch))
                // An empty city list or whitelist is stored as an empty string, not as "[]".
                ConfigManager.put("key_child_butler", if (appSetting.childButlerCity.isNullOrEmpty()) "" else Gson().toJson(appSetting.childButlerCity))
                ConfigManager.put("key_mini_p_white", if (appSetting.miniPJumpWhiteList.isNullOrEmpty()) "" else mGson.toJson(appSetting.miniPJumpWhiteList))
                ConfigManager.put("key_command_code", if (appSetting.commandCode == null) "" else Gson().toJson(appSetting.commandCode))
                ConfigManager.put("key_command_code_switch", appSetting.commandCode?.commandSwitch ?: false)
                ConfigManager.put("key_delivery2hour", if (appSetting.delivery2hConf == null) "" else Gson().toJson(appSetting.delivery2hConf))
                ConfigManager.put("key_delivery_half_hour", if (appSetting.deliveryHalfHourConf == null) "" else Gson().toJson(appSetting.deliveryHalfHourConf))
                ConfigManager.put("key_delivery_half_day", if (appSetting.deliveryHalfDayConf == null) "" else Gson().toJson(appSetting.deliveryHalfDayConf))
                ConfigManager.put("key_scan_product_native", appSetting.scanProductNativeForbidAndroid ?: false)
                // Unlike most flags here, this one defaults to true when missing.
                ConfigManager.put("key_wifi_auto_update", appSetting.wifiAutoUpdate ?: true)
                // A missing department list is stored as "[]".
                ConfigManager.put("key_department_list", JSON.toJSONString(appSetting.departmentList ?: emptyList<String>()))
                ConfigManager.put("key_auth_member_url", appSetting.authMemberUrl ?: "")
                ConfigManager.put("KEY_AUTH_WX_FAIL_URL", appSetting.authWxFailUrl ?: "")
                ConfigManager.put("key_auth_guide_url", appSetting.authGuideUrl ?: "")
                ConfigManager.put("key_prefer_label_url", appSetting.preferLabelUrl ?: "")
                ConfigManager.put("key_upload_comment_video_switch_android", appSetting.uploadCommentVideoSwitchAndroid ?: false)
                ConfigManager.put("key_force_Complete_Baby_Info", appSetting.forceCompleteBabyInfo ?: "")
                ConfigManager.put(
                    "key_one_key_login_enable",
                    appSetting.androidOneKeyLoginEnable ?: false
                )
                // True unless the server explicitly closes WeChat login; queryHomeConfig also
                // writes this key from the mmz config.
                ConfigManager.put(
                    "key_wechat_login_enable",
                    appSetting.androidWechatLoginClose != true
                )
                ConfigManager.put("key_use_new_toast", appSetting.useNewToast)
                ConfigManager.put("key_use_share_new_scene", appSetting.shareNewScene ?: "")
                AppPreferences.setPopUrl(appSetting.popJumperUrl)
                // Written only when present, so an old reminder survives a launch without one.
                appSetting.birthRemind?.let {
                    ConfigManager.put("key_birth_remind", JSON.toJSONString(it))
                }
                AppPreferences.setSelfShopUrl(appSetting.selfShopJumperUrl)
                AppPreferences.setAndroidBucket(appSetting.android_bucket)
                appSetting.share_wxapp_on?.let {
                    // Both mini program switches default to on when their nested flags are
                    // missing; the block is skipped entirely when share_wxapp_on is absent.
                    AppPreferences.setMiniWeChatSwitchOn(it.wx_program_on ?: true)
                    AppPreferences.setMiniCodeSwitchOn(it.wx_programcode_on ?: true)
                }
                appSetting.faceBindInfo?.let {
                    AppPreferences.setShowFaceBindInfo(it.faceBindOn ?: false)
                    AppPreferences.setFaceBindInfoUrl(it.faceBindUrl)
                }
                AppPreferences.setMineCouponImage(appSetting.mineCouponImage)
                appSetting.shareEarn?.let {
                    AppPreferences.setShareEarn(Gson().toJson(it))
                }
                AppPreferences.setChannelRMDSwitch(appSetting.channelRMDSwitch ?: false)
                //分享赚钱开关
                AppPreferences.setShowShareEarnSwitch(appSetting.sharePlusSwitch.chargesSwitch ?: true)
                //会员分享是否需要校验开通角色
                AppPreferences.setCheckOpenRoleSwitch(appSetting.sharePlusSwitch.isNeedOpenSwitch() ?: false)

                //进入商详需要全球黑金的开关
                ConfigManager.put("key_pro_detail_need_black_gold", appSetting.proDetailNeedBlackGold ?: false)

                //详情页面进入WIFI自动播放视频
                ConfigManager.put("key_product_detail_video_play_wifi", appSetting.wifiPlayVideo ?: false)
                // These typed configs are stored only when present; otherwise the earlier values
                // stay.
                appSetting.predictPriceConfig?.let {
                    ConfigManager.put("key_predict_price_config", it)
                }
                appSetting.alipayInstalledSwitch?.let {
                    ConfigManager.put("key_alipay_installed_switch", it)
                }
                // The half-day and half-hour configs are also stored above as JSON strings under
                // other keys, so each is held twice.
                appSetting.deliveryHalfDayConf?.let {
                    ConfigManager.put("key_half_day_config", it)
                }
                appSetting.deliveryHalfHourConf?.let {
                    ConfigManager.put("key_half_hour_config", it)
                }
                appSetting.deliveryTodayConf?.let {
                    ConfigManager.put("key_city_delivery_config", it)
                }
                appSetting.aoLaiSwitch?.let {
                    ConfigManager.put("key_ao_lai_switch", it)
                }
                appSetting.aoLaiCartUrl?.let {
                    ConfigManager.put("key_ao_lai_cart_url", it)
                }
                ConfigManager.put("key_cart_new_switch", appSetting.androidNewCartSwitch == true)
                appSetting.channelEntranceConfig?.let {
                    // An absent channel entrance config is stored as null, while the video config
                    // below falls back to an empty string.
                    AppPreferences.setChannelEntranceConfig(Gson().toJson(it))
                } ?: run { AppPreferences.setChannelEntranceConfig(null) }
                appSetting.homeVideoChannelConfig?.let {
                    AppPreferences.setVideoChannelEntranceConfig(it)
                } ?: run { AppPreferences.setVideoChannelEntranceConfig("") }
                appSetting.appShareConfig?.let {
                    ConfigManager.put("key_app_share_config", Gson().toJson(it))
                } ?: ConfigManager.remove("key_app_share_config")
                // An empty or missing id keeps the current WeChat app id; a non-empty one updates
                // both the constant and the share component.
                if (!appSetting.wechatAppId.isNullOrEmpty()) {
                    AppConstants.ThirdPartyKeys.WX_APP_ID = appSetting.wechatAppId
                    AppContainer.getInstance().share.setWechatAppId(appSetting.wechatAppId)
                }
                // Image and title are written or removed together.
                appSetting.registerRedPacket?.let {
                    ConfigManager.put("key_register_red_packet_image", it.icon)
                    ConfigManager.put("key_register_red_packet_title", it.title)
                } ?: run {
                    ConfigManager.remove("key_register_red_packet_image")
                    ConfigManager.remove("key_register_red_packet_title")
                }
                // 孕早期气泡
                appSetting.pregnantBubbleList.takeIf { !it.isNullOrEmpty() }?.let {
                    // takeIf turns an empty list into null, so the key is removed rather than
                    // stored as "[]".
                    ConfigManager.put("key_pregnant_bubble_list", Gson().toJson(it))
                } ?: ConfigManager.remove("key_pregnant_bubble_list")
                // 分享场景配置
                appSetting.androidShareSceneConfigNew?.let {
                    ConfigManager.put("key_app_share_scene_config", Gson().toJson(it))
                } ?: ConfigManager.remove("key_app_share_scene_config")
                // 分享H5过滤白名单
                appSetting.shareSceneFilterH5Config?.let {
                    // Stored as a mutable set, so duplicate entries are dropped.
                    ConfigManager.put("key_app_share_scene_h5_list", it.toMutableSet())
                } ?: ConfigManager.remove("key_app_share_scene_h5_list")
                // 口令配置表
                appSetting.shareKeyTokenList.takeIf { !it.isNullOrEmpty() }?.let {
                    ConfigManager.put("key_share_key_token_list", Gson().toJson(it))
                } ?: ConfigManager.remove("key_share_key_token_list")
                // 信息流过滤
                appSetting.listeningFilterPageConfig.takeIf { !it.isNullOrEmpty() }?.let {
                    ConfigManager.put("key_listen_filter_config", Gson().toJson(it))
                } ?: ConfigManager.remove("key_listen_filter_config")
                // 聊天页场景类型
                appSetting.pregnantABScene?.let {
                    // Each scene is written only when non-empty, so an empty one keeps its
                    // previous value, while a missing pregnantABScene removes both keys.
                    if (!it.consultantScene.isNullOrEmpty()) {
                        ConfigManager.put("key_abtest_consultant_scene", it.consultantScene ?: "")
                    }
                    if (!it.pregnantScene.isNullOrEmpty()) {
                        ConfigManager.put("key_abtest_pregnant_scene", it.pregnantScene ?: "")
                    }
                } ?: run {
                    ConfigManager.remove("key_abtest_consultant_scene")
                    ConfigManager.remove("key_abtest_pregnant_scene")
                }
                // 去购引导气泡
                appSetting.goShoppingBubble?.let {
                    ConfigManager.put("key_go_shopping_bubble", it)
                } ?: ConfigManager.remove("key_go_shopping_bubble")
                // GPT配置
                appSetting.gpt?.let {
                    ConfigManager.put("key_gpt_config", it)
                } ?: ConfigManager.remove("key_gpt_config")
                // 出现json解析异常的用户，禁用gson的配置
                if (appSetting.gsonErrorUidConfig == null) {
                    // A null config removes the key; otherwise the object itself is stored, as for
                    // the filter config below.
                    ConfigManager.remove("key_gson_error_uid_config")
                } else {
                    ConfigManager.put("key_gson_error_uid_config", appSetting.gsonErrorUidConfig)
                }
                //json gson异常处理过滤器model 配置
                if (appSetting.gsonErrorFilterConfig == null) {
                    ConfigManager.remove("key_gson_error_filter_model")
                } else {
                    ConfigManager.put("key_gson_error_filter_model", appSetting.gsonErrorFilterConfig)
                }
                //相册Tab 气泡提示
                appSetting.albumTabBubble?.let {
                    ConfigManager.put("key_home_album_tab_bubble", Gson().toJson(it))
                } ?: ConfigManager.remove("key_home_album_tab_bubble")
                //nm 安卓开关
                appSetting.nm_android?.let {
                    // A missing value is stored as "0" rather than removed, so the key exists
                    // after every applied launch; DTC_POP_DURATION follows the same rule.
                    ConfigManager.put("nm_android", it)
                } ?: ConfigManager.put("nm_android", "0")
                //dtcPopDuration
                appSetting.dtcPopDuration?.let {
                    ConfigManager.put("DTC_POP_DURATION", it)
                } ?: ConfigManager.put("DTC_POP_DURATION", "0")
                // 新版我的UID白名单
                appSetting.uidMineConfig?.let {
                    ConfigManager.put("KEY_UID_MINE_CONFIG", it)
                } ?: ConfigManager.remove("KEY_UID_MINE_CONFIG")
                // 跨城分享开关 为true才允许分享
                ConfigManager.put("key_cross_city_share_switch", appSetting.crossCityShareSwitch == true)
                // 孕育tab默认展示：true 展示孕产专区 false展示孕产课堂
                ConfigManager.put("key_switch_pregnant_tab_default", appSetting.switchPregnantTabDefault == true)

                // 跳首页的UID名单，为空 不跳首页
                ConfigManager.put("key_skip_home_uid_config", appSetting.skipHomeUidConfig)

                // 智能识别图片最大次数
                ConfigManager.put("key_smart_recognize_max_count",
                        appSetting.maxBabyUpCount?.takeIf { TextUtils.isDigitsOnly(it) }?.toIntOrNull()
                                ?: 500)

                // 商详底部AI按钮开关
                ConfigManager.put("key_switch_product_detail_rmd_btn",
                        appSetting.productDetailRmdBtnConfig?.productDetailRmdSwitch == true)

                // 商详底部AI按钮链接
                ConfigManager.put("key_switch_product_detail_rmd_link",
                        appSetting.productDetailRmdBtnConfig?.productDetailRmdLink)
                // 商详底部热门链接
                ConfigManager.put("key_switch_product_detail_hot_link",
                        appSetting.productDetailRmdBtnConfig?.productDetailHotLink)

                // mmz底部tab
                appSetting.mmzTabSet?.let {
                    ConfigManager.put("openMmzTabSet", Gson().toJson(it))
                } ?: ConfigManager.remove("openMmzTabSet")

                // 意向客户运营气泡配置
                appSetting.dtcMsgGuide?.let {
                    ConfigManager.put("dtc_msg_guide", Gson().toJson(it))
                } ?: ConfigManager.remove("dtc_msg_guide")

            }
        }
    }

    /**
     * 获取当前宝宝ID来获取生日信息，如果有则返回宝宝信息
     */
    fun findBirthdayBaby(launchBirthdayModel: LaunchBirthdayModel?): KwBabyInfo? {
        // Returns the default baby only when the splash has a picture, the baby exists, this user
        // has not flagged a birthday splash today, and the baby's birthday text contains today's
        // date string; every other case returns null.
        if (launchBirthdayModel != null) {
            if (!launchBirthdayModel.splashPicX.isNullOrEmpty()) {
                val babyInfo = getDefaultBabyInfo()
                // The shown-today check compares against getTodayAsString(true), while the
                // birthday match uses the no-argument form.
                if (babyInfo != null
                        && !hasShownBirthdayToday()
                        && babyInfo.birthday.toString().contains(KwHomeUtils.getTodayAsString())
                ) {
                    return babyInfo
                }
            }
        }
        return null
    }

    /**
     * Returns the default baby while it is in its one-month window and its per-baby flag is unset.
     * Nothing here clears the flag once markBabyOneMonthHasShow stores true, so the image is
     * returned only until it is marked.
     */
    fun getBabyForOneMonthImage(): KwBabyInfo? {
        val babyInfo: KwBabyInfo = getDefaultBabyInfo() ?: return null
        // A bid of "7" gives "key_baby_7_one_month_has_show".
        val key: String = String.format(KEY_BABY_ONE_MONTH_HAS_SHOW, babyInfo.bid)
        if (ConfigManager.getBoolean(key) || !babyInfo.isBabyOneMonth()) {
            return null
        }
        return babyInfo
    }

    /**
     * A null bid is ignored; otherwise this sets the flag that getBabyForOneMonthImage reads for
     * that baby.
     */
    fun markBabyOneMonthHasShow(bid: String?) {
        if (bid != null) {
            val key: String = String.format(KEY_BABY_ONE_MONTH_HAS_SHOW, bid)
            ConfigManager.put(key, true)
        }
    }

    /**
     * Same rules as getBabyForOneMonthImage, using the hundred-days check and its own per-baby
     * flag.
     */
    fun getBabyForHundredDaysImage(): KwBabyInfo? {
        val babyInfo: KwBabyInfo = getDefaultBabyInfo() ?: return null
        val key: String = String.format(KEY_BABY_HUNDRED_DAYS_HAS_SHOW, babyInfo.bid)
        if (ConfigManager.getBoolean(key) || !babyInfo.isBabyHundredDays()) {
            return null
        }
        return babyInfo
    }

    /**
     * Sets the flag that getBabyForHundredDaysImage reads; a null bid is ignored.
     */
    fun markBabyHundredDaysHasShow(bid: String?) {
        if (bid != null) {
            val key: String = String.format(KEY_BABY_HUNDRED_DAYS_HAS_SHOW, bid)
            ConfigManager.put(key, true)
        }
    }

    /**
     * 当前账户下默认宝宝信息
     */
    private fun getDefaultBabyInfo(): KwBabyInfo? {
        // A null uid means no account, so no baby is looked up; an exception from the baby center
        // is also treated as no baby.
        val currentUid: String? = AccountManager.getInstance().getAccount().getUid()
        return if (currentUid != null) {
            try {
                KwGlobalBabyCenter.getDefaultBaby()
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    private fun hasShownBirthdayToday(): Boolean {
        val currentUid: String? = AccountManager.getInstance().getAccount().getUid()
        if (currentUid != null) {
            val key: String = String.format(KEY_BIRTHDAY_HAS_SHOW, currentUid)
            // Holds the date string written by flagBirthdayHasShow; a different day's string, or
            // no entry, counts as not shown.
            val stored: Any? = ConfigManager.getInstance().get(CacheKey(key))
            val shownDate: String? = stored as String?
            return TextUtils.equals(shownDate, KwHomeUtils.getTodayAsString(true))
        } else {
            return false
        }
    }

    /**
     * 标记今天已显示过
     */
    fun flagBirthdayHasShow() {
        // Keyed by user id, not baby id, so one flag per user per day covers all of that user's
        // babies; with no uid nothing is stored.
        val currentUid: String? = AccountManager.getInstance().account.getUid()
        if (currentUid != null) {
            val key: String = String.format(KEY_BIRTHDAY_HAS_SHOW, currentUid)
            val value: String = KwHomeUtils.getTodayAsString(true)
            ConfigManager.getInstance().put(CacheKey(key, value))
        }
    }

    fun markEnvironmentReady() {
        // Uses setValue, so it must run on the main thread; calling it again produces no new
        // emission through getEnvironmentReadyLiveData.
        environmentReady.value = true
    }

    fun getEnvironmentReadyLiveData(): LiveData<Boolean> {
        // Each call builds a new filtered LiveData that skips repeated equal values.
        return environmentReady.distinctUntilChanged()
    }

    fun getCanShowFlutterDialogLiveData(): LiveData<Boolean> {
        return canShowFlutterDialog.distinctUntilChanged()
    }


    /**
     * False both before markEnvironmentReady runs and while no value is set.
     */
    fun isEnvironmentReady(): Boolean = environmentReady.value == true


    private var dataSubscription: LocationInfo? = null
    private var disposable: LocationListener? = null


    override fun onCleared() {
        super.onCleared()
        // Unregisters the location listener held in disposable, if any, so the location manager
        // stops calling into a cleared view model.
        disposable?.let {
            LocationManager2.getInstance().unRegisterForeverLocationListener(it)
        }
    }

    /**
     * queryHomeConfig moves this suspend call onto IO.
     */
    private suspend fun fetchMMZLaunchConfig() = ApiClient.create(HomeApi::class.java).queryMMZLaunchConfig()
    /**
     * Passes the raw continuation to queryMaterialTabShow. Its return value is either the result
     * itself or the suspension marker, in which case the continuation later resumes the coroutine
     * with the model.
     */
    private suspend fun fetchMaterialTab() =
        suspendCoroutineUninterceptedOrReturn<OpenMaterialTabModel?> { ApiClient.create(KwOpenApi::class.java).queryMaterialTabShow(it) }
    /**
     * Ignores the exception and its context and reports null through the same callback that
     * receives the data on success.
     */
    private fun queryHomeConfigError(callBack: (MMZLaunchData?) -> Unit) = CoroutineExceptionHandler { _, _ -> callBack.invoke(null) }
}
