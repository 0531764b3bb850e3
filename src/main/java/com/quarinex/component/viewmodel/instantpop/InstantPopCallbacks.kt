package com.quarinex.component.viewmodel.instantpop

import android.util.Log
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.quarinex.component.util.TrackerUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** A page that handles an instant coupon itself (instead of a dialog), with the track ids of its block. */
interface OnInstantCouponListener {
    fun onCouponInfo(coupon: HomeInstantCouponInfo?, blockId: String, keyword: String, cpm: String?)
}

/** Tracks the birthday gift page of an instant pop-up. */
class BirthGiftDismissCallback(private val scene: String?, private val data: HomeInstantData?) :
    DialogForBirthGift.OnBirthDialogListener {

    override fun onExposurePopInfo(link: String?, name: String?) {
        TrackerUtils.INSTANCE.onExposurePopInfo(scene, data?.adType, "0", link)
    }

    override fun onClickClose() {
        if (data == null) {
            TrackerUtils.INSTANCE.onClickBirthCloseOld()
        }
    }
}

/** Tracks the gift picture of an instant pop-up and reports its clicks. */
class CmsDismissCallback(
    private val model: HomeInstantModel?,
    private val scene: String?,
    private val scope: LifecycleCoroutineScope
) : HomeCmsDialog.OnCmsDialogListener {

    override fun onClickPopInfo(taskCode: String?, link: String?) {
        scope.launch { sendClickCallBack(model, taskCode) }
        TrackerUtils.INSTANCE.onClickPopInfo(scene, model?.data?.adType, "0", link)
    }

    override fun onClickClose() {
        if (model == null) {
            TrackerUtils.INSTANCE.onClickCloseOld()
        }
    }

    override fun onExposurePopInfo(link: String?) {
        TrackerUtils.INSTANCE.onExposurePopInfo(scene, model?.data?.adType, "0", link)
    }
}

/** Hands a finished download's path on; a failed download (null path) is dropped. */
class DownloadCallback(private val callback: ((String) -> Unit)?) : (String?) -> Unit {
    override fun invoke(path: String?) {
        if (path != null) callback?.invoke(path)
    }
}

/** Shows the activity pop-up with its video once the video is on the phone (at path), while the page is there. */
class VideoPopCallback(
    private val fragment: Fragment,
    private val model: HomeInstantModel,
    private val scene: String?
) : (String) -> Unit {
    override fun invoke(path: String) {
        fragment.lifecycleScope.launch {
            if (!fragment.isAdded) return@launch
            val data = model.data
            HomeInstantDtcImagePopDialog.show(
                fragment.childFragmentManager, data?.activityInfo, data?.activityInfo?.popPosition() ?: Gravity.CENTER,
                scene, data?.adType, "2", data?._cntvalue, path
            )
        }
    }
}

/** A failed lucky wheel pop-up is logged, not thrown. */
class TurntableErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.w("KwInstantPopHelper", "lucky wheel pop-up failed", exception)
    }
}
