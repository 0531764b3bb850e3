package com.quarinex.component.viewmodel.instantpop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.viewmodel.instantpop.model.KwTurntableResult
import kotlinx.coroutines.launch

/** The lucky wheel's spins: each call answers onFail(code, message) or onSuccess on the main thread. */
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
}
