package com.quarinex.component.viewmodel.instantpop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The page's instant pop-ups: the track ids their dialogs report with, and the click reports. */
class InstantPopViewModel : ViewModel() {

    class TrackInfo(val pageId: String?, val clickId: String?)

    class CouponTrackInfo(val pageId: String?, val clickId: String?)

    fun onInstantPopClick(model: HomeInstantModel, taskCode: String?) {
        viewModelScope.launch { sendClickCallBack(model, taskCode) }
    }

    fun onTaskCodeClick(taskCode: String?) {
        viewModelScope.launch { sendClickPopInfo(taskCode) }
    }
}
