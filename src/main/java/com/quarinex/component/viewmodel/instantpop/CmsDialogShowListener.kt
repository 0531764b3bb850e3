/*
 * Implements IDialogShowListener for a CMS pop-up that shows four texts in a HomeCmsDialog.
 * showDialog sends the dialog's click, close and exposure events to the view model and to
 * tracking, binds the manager's dismiss listener, then shows the dialog. Whether a
 * HomeInstantModel was passed decides between the newer path, keyed by the model's name, and the
 * old-style one.
 */
package com.quarinex.component.viewmodel.instantpop

import androidx.fragment.app.FragmentManager
import com.quarinex.component.dialog.manager.IDialogDismissListener
import com.quarinex.component.dialog.manager.IDialogShowListener
import com.quarinex.component.util.TrackerUtils

class CmsDialogShowListener(
	private val text1: String?,
	private val text2: String?,
	private val text3: String?,
	private val text4: String?,
	private val fragmentManager: FragmentManager,
	private val model: HomeInstantModel?,
	private val trackInfo: InstantPopViewModel.TrackInfo,
    private val viewModel: InstantPopViewModel
) : IDialogShowListener {

	override fun showDialog(dismissListener: IDialogDismissListener) {
		val mDialog: HomeCmsDialog = HomeCmsDialog.newInstance(text1, text2, text3, text4, object: HomeCmsDialog.OnCmsDialogListener{
			override fun onClickPopInfo(taskCode: String?, link: String?) {
				// With a model, the click goes to onInstantPopClick and is tracked with the model's
				// name; without one, only the task code is forwarded, with old-style tracking.
				if (model != null) {
					viewModel.onInstantPopClick(model, taskCode)
					TrackerUtils.INSTANCE.onClickPopInfo(model.data?.name, trackInfo.pageId, trackInfo.clickId, link)
				} else {
					viewModel.onTaskCodeClick(taskCode)
					TrackerUtils.INSTANCE.onClickPopInfoOld(link)
				}
			}

			override fun onClickClose() {
				// As with clicks, close is tracked only on the old-style path; with a model,
				// closing reports nothing.
				if (model == null) {
					TrackerUtils.INSTANCE.onClickCloseOld()
				}
			}

			override fun onExposurePopInfo(link: String?) {
				TrackerUtils.INSTANCE.onExposurePopInfo(model?.data?.name, trackInfo.pageId, trackInfo.clickId, link)
			}

		})
		mDialog.bindDismissListener(dismissListener)
		// Skips showing when this dialog fragment is already added.
		if (!mDialog.isAdded) {
			mDialog.show2(fragmentManager, null)
		}
	}

	override fun getDialogIdentity(): String {
		return "InstantPop"
	}
}
