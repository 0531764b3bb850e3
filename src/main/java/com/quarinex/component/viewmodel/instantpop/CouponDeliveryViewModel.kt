package com.quarinex.component.viewmodel.instantpop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.viewmodel.instantpop.model.KwTurntableResult
import kotlinx.coroutines.launch

/**
 * The lucky wheel's spins: each call answers onFail(code, message) or onSuccess on the main thread. Receiving coupons
 * answers onSuccess for code 0 (received) and 1024 (sign in first), else onError with the message.
 */
class CouponDeliveryViewModel : ViewModel() {

    /** Code "1001" is a successful answer; a failed request answers code "" with its message. */
    private fun request(
        call: suspend InstantPopApi.() -> KwTurntableResult,
        onFail: (String?, String?) -> Unit,
        onSuccess: (KwTurntableResult) -> Unit
    ) {
        viewModelScope.launch {
            val result = try {
                ApiClient.create(InstantPopApi::class.java).call()
            } catch (e: Exception) {
                onFail("", e.message)
                return@launch
            }
            if (result.code == "1001") onSuccess(result) else onFail(result.code, result.message)
        }
    }

    /** Pays a points spin's points; the spin itself follows through doTurntable. */
    fun doScoreTurntable(onFail: (String?, String?) -> Unit, onSuccess: () -> Unit) =
        request({ doScoreTurntable(hashMapOf()) }, onFail) { onSuccess() }

    /** Spins the wheel of coupon component cocId; the answer names the prize won. */
    fun doTurntable(cocId: String?, onFail: (String?, String?) -> Unit, onSuccess: (KwTurntableResult?) -> Unit) =
        request({ doTurntable(hashMapOf("cocId" to cocId.orEmpty())) }, onFail, onSuccess)

    /** Receives the coupon of component componentId (for an activity or channel when given). */
    fun receiveCoupon(
        componentId: String?, activityId: String?, channelId: String?,
        onSuccess: (CouponReceiveModel) -> Unit, onError: (String?) -> Unit
    ) {
        val params = hashMapOf("componentIds" to componentId.orEmpty())
        activityId?.let { params["activityId"] = it }
        channelId?.let { params["channelId"] = it }
        receive(params, onSuccess, onError)
    }

    /** Receives all these coupons in one call. */
    fun receiveCoupons(coupons: List<HomeInstantCouponInfo>?, onSuccess: (CouponReceiveModel) -> Unit, onError: (String?) -> Unit) =
        receive(hashMapOf("componentIds" to coupons.orEmpty().joinToString(",") { it.componentId.orEmpty() }), onSuccess, onError)

    private fun receive(params: Map<String, String>, onSuccess: (CouponReceiveModel) -> Unit, onError: (String?) -> Unit) {
        viewModelScope.launch {
            val result = try {
                ApiClient.create(InstantPopApi::class.java).receiveCoupon(params)
            } catch (e: Exception) {
                onError(e.message)
                return@launch
            }
            if (result.code == 0 || result.code == 1024) onSuccess(result) else onError(result.message)
        }
    }
}
