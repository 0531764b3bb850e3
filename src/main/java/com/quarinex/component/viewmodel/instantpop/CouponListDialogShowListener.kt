/*
 * Implements IDialogShowListener by showing a HomeInstantCouponListDialog built from the model's
 * whole coupon list and couponValueTotal, with the tracking page and click ids and _cntvalue.
 */
package com.quarinex.component.viewmodel.instantpop

import androidx.fragment.app.FragmentManager
import com.quarinex.component.dialog.manager.IDialogDismissListener
import com.quarinex.component.dialog.manager.IDialogShowListener

class CouponListDialogShowListener(
	private val model: HomeInstantModel,
	private val trackInfo: InstantPopViewModel.CouponTrackInfo?,
	private val fragmentManager: FragmentManager
) : IDialogShowListener {

	override fun showDialog(dismissListener: IDialogDismissListener) {
		val instantData = model.data
		// A null data or track info passes nulls through rather than failing.
		HomeInstantCouponListDialog.Companion.getInstance(instantData?.couponInfoList, instantData?.couponValueTotal,
				trackInfo?.pageId, trackInfo?.clickId, instantData?._cntvalue).apply {
			bindDismissListener(dismissListener)
		}.show2(fragmentManager, null)
	}

	override fun getDialogIdentity(): String {
		return "InstantPop"
	}
}
