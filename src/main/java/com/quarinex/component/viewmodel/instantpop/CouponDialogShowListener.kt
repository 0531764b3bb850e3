/*
 * Implements IDialogShowListener by showing a HomeInstantCouponDialog for the model's first
 * coupon, with the tracking page and click ids and _cntvalue, bound to the manager's dismiss
 * listener.
 */
package com.quarinex.component.viewmodel.instantpop

import androidx.fragment.app.FragmentManager
import com.quarinex.component.dialog.manager.IDialogDismissListener
import com.quarinex.component.dialog.manager.IDialogShowListener

class CouponDialogShowListener(
	private val model: HomeInstantModel,
	private val trackInfo: InstantPopViewModel.CouponTrackInfo?,
	private val fragmentManager: FragmentManager
) : IDialogShowListener {

	override fun showDialog(dismissListener: IDialogDismissListener) {
		val instantData = model.data
		// A missing or empty list gives a null coupon instead of an exception.
		val coupon = instantData?.couponInfoList?.getOrNull(0)
		HomeInstantCouponDialog.getInstance(coupon,
				trackInfo?.pageId, trackInfo?.clickId, instantData?._cntvalue).apply {
			bindDismissListener(dismissListener)
		}.show2(fragmentManager, null)
	}

	override fun getDialogIdentity(): String {
		return "InstantPop"
	}
}
