/*
 * Implements IDialogShowListener by showing a HomeInstantCouponDialog for the couponInfo field on
 * the model's data, with the tracking page and click ids and _cntvalue. It binds the manager's
 * dismiss listener before showing, and a null data or track info passes nulls through.
 */
package com.quarinex.component.viewmodel.instantpop

import androidx.fragment.app.FragmentManager
import com.quarinex.component.dialog.manager.IDialogDismissListener
import com.quarinex.component.dialog.manager.IDialogShowListener

class SingleCouponDialogShowListener(
	private val model: HomeInstantModel,
	private val trackInfo: InstantPopViewModel.CouponTrackInfo?,
	private val fragmentManager: FragmentManager
) : IDialogShowListener {

	override fun showDialog(dismissListener: IDialogDismissListener) {
		val instantData = model.data
		HomeInstantCouponDialog.getInstance(instantData?.couponInfo,
                trackInfo?.pageId, trackInfo?.clickId, instantData?._cntvalue).apply {
			bindDismissListener(dismissListener)
		}.show2(fragmentManager, null)
	}

	override fun getDialogIdentity(): String {
		return "InstantPop"
	}
}
