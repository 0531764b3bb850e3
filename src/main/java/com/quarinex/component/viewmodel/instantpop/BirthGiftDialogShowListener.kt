/*
 * Implements IDialogShowListener for a birthday-gift pop-up. showDialog builds a
 * DialogForBirthGift from the title and the data's name, sends its exposure and close events to
 * tracking, binds the manager's dismiss listener, then shows it.
 */
package com.quarinex.component.viewmodel.instantpop

import androidx.fragment.app.FragmentManager
import com.quarinex.component.dialog.manager.IDialogDismissListener
import com.quarinex.component.dialog.manager.IDialogShowListener
import com.quarinex.component.util.TrackerUtils

class BirthGiftDialogShowListener(
	private val title: String,
	private val data: HomeInstantData?,
	private val fragmentManager: FragmentManager,
	private val trackInfo: InstantPopViewModel.TrackInfo?
) : IDialogShowListener {

	override fun showDialog(dismissListener: IDialogDismissListener) {
		val mDialog: DialogForBirthGift = DialogForBirthGift.newInstance(title, data?.name, object: DialogForBirthGift.OnBirthDialogListener{
			override fun onExposurePopInfo(link: String?, name: String?) {
				TrackerUtils.INSTANCE.onExposurePopInfo(data?.name, trackInfo?.pageId, trackInfo?.clickId, link)
			}

			override fun onClickClose() {
				// Close is tracked only on the old-style path, when no data was passed; with data,
				// closing reports nothing.
				if (data == null) {
					TrackerUtils.INSTANCE.onClickBirthCloseOld()
				}
			}
		})
		mDialog.bindDismissListener(dismissListener)
		mDialog.show2(fragmentManager, null)
	}

	override fun getDialogIdentity(): String {
		return "InstantPop"
	}
}
