package com.quarinex.flutter.page

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.track.AddressService
import com.haiziwang.base.ServiceLocator
import com.quarinex.appshell.R
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.util.AppConstants.MiniProgramConfig
import com.quarinex.flutter.page.base.showFlutterPage
import com.quarinex.flutter_component.page.BaseKidFlutterFragment
import com.quarinex.ss.util.AppConstants
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * The mother-share page (route kwmothersharepage): the Flutter page FlutterMotherShareFragment, and what it asks of
 * the app: the host's product posters (drawn in a hidden container), pictures fetched by link, WeChat shares.
 */
class FlutterMotherSharePage : KidBaseActivity() {

    var mBaseKidFlutterFragment: BaseKidFlutterFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flutter_page)
        mBaseKidFlutterFragment = showFlutterPage(FlutterMotherShareFragment::class.java, "kwmothersharepage")
    }

    /** The host's poster fragment draws its poster out of sight. */
    fun replacePosterFragment(fragment: Fragment?) {
        fragment ?: return
        supportFragmentManager.beginTransaction().replace(R.id.flutter_poster_container, fragment).commitAllowingStateLoss()
    }

    /** The host's poster of the product (the page's link is the poster's own); empty when there is none. */
    fun reloadPoster(skuId: String, entityId: String, shareKey: String, url: String, callback: (ByteArray) -> Unit) {
        replacePosterFragment(ServiceLocator.get(AddressService::class.java)
            .createPosterFragment(skuId, entityId, shareKey, "", true) { (success, bytes) ->
                callback(if (success && bytes != null) bytes else ByteArray(0))
            })
    }

    /** The poster picture at url; empty when it can't be fetched. */
    fun downloadPoster(skuId: String, entityId: String, shareKey: String, url: String, callback: (ByteArray) -> Unit) {
        lifecycleScope.launch {
            callback(withContext(Dispatchers.IO) {
                runCatching {
                    ApiClient.getAppClient().newCall(Request.Builder().url(url).build()).execute()
                        .use { if (it.isSuccessful) it.body()?.bytes() else null }
                }.getOrNull() ?: ByteArray(0)
            })
        }
    }

    fun sharePosterToWeChat(bytes: ByteArray, timeline: Boolean) {
        val message = WXMediaMessage(WXImageObject(bytes))
        sendToWeChat("img", message, timeline)
    }

    /** The product as the mini program's page (params: link, name, picture, price); the picture is its cover. */
    fun shareMiniProgramToWeChat(skuId: String, entityId: String, shareKey: String, linkType: String, toolType: String,
                                 timeline: Boolean, params: HashMap<String, String>) {
        val program = WXMiniProgramObject()
        program.webpageUrl = params["link"].orEmpty()
        program.userName = MiniProgramConfig.miniProgramId
        program.path = params["link"].orEmpty()
        val message = WXMediaMessage(program)
        message.title = params["name"].orEmpty()
        message.description = params["price"].orEmpty()
        downloadPoster(skuId, entityId, shareKey, params["picture"].orEmpty()) { cover ->
            if (cover.isNotEmpty()) message.thumbData = cover
            sendToWeChat("miniProgram", message, timeline)
        }
    }

    private fun sendToWeChat(type: String, message: WXMediaMessage, timeline: Boolean) {
        val request = SendMessageToWX.Req()
        request.transaction = type + System.currentTimeMillis()
        request.message = message
        request.scene = if (timeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        WXAPIFactory.createWXAPI(this, AppConstants.ThirdPartyKeys.WX_APP_ID).sendReq(request)
    }
}
