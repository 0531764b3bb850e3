/*
 * Loads turntable info for a cid and, from the fragment's lifecycle coroutine, either shows the
 * lucky-turntable dialog or toasts the server message. The request runs off the calling thread and
 * is tied to the fragment's lifecycle, so it is cancelled when that lifecycle is destroyed.
 */
package turntable

import androidx.lifecycle.lifecycleScope

import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.h5.KidH5Fragment
import com.quarinex.component.viewmodel.instantpop.HomeLuckTurntableDialog
import com.quarinex.component.viewmodel.instantpop.InstantPopApi
import com.quarinex.component.viewmodel.instantpop.model.KwTurntableInfoModel

import app.component.core.AppContainer

import kotlinx.coroutines.launch

import kotlin.jvm.JvmStatic

object H5TurntableHelper {

    /**
     * Any exception from the request becomes null, so the caller simply stops without showing
     * anything.
     */
    private suspend fun kwGetTurntableInfo(cid: String): KwTurntableInfoModel? {
        val params = HashMap<String, Any>()
        params["cid"] = cid
        return try {
            ApiClient.create(InstantPopApi::class.java).getTurntableInfo(params)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun openTurntable(cid: String, pageId: String? = null, cntValue: String? = null, fragment: KidH5Fragment?) {
        // With no fragment there is nowhere to show UI, so nothing is requested.
        fragment ?: return
        fragment.lifecycleScope.launch {
            try {
                val info = kwGetTurntableInfo(cid) ?: return@launch
                // Only code "1001" leads to the dialog; any other code shows info.message as a
                // toast.
                if (info.code == "1001") {
                    // the dialog is only shown for 2 to 9 rewards
                    if (info.data?.reward.takeIf { it != null }?.size !in 2..9) return@launch
                    // The dialog is shown on the fragment's childFragmentManager.
                    HomeLuckTurntableDialog.getInstance(info.data, "", "", "4", cntValue)
                        .show2(fragment.childFragmentManager, null)
                } else {
                    AppContainer.getInstance().toast.show(fragment.context, info.message)
                }
            } catch (e: Exception) {
            }
        }
    }
}
