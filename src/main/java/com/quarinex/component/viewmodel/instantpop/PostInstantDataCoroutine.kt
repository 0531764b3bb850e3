package com.quarinex.component.viewmodel.instantpop

import app.component.core.AppContainer
import com.alibaba.fastjson.JSON
import com.quarinex.component.function.net.ApiClient

/**
 * Posts the entrance, task code and user id for this popup's bizType; the uid is null when no
 * account is signed in.
 */
suspend fun sendInstantData(entrance: String, taskCode: String?, data: HomeInstantModel) {
    val paramMap = HashMap<String, String>()
    val postBizContent = PostBizContent(entrance, taskCode, AppContainer.getInstance()?.authAccount?.uid, "HZW_MALL")
    val postInfo = PostInfo()
    postInfo.bizType = data.bizType
    postInfo.bizContent = postBizContent
    // The server gets a one-element JSON array, not a bare object, under the "req" key.
    val json = JSON.toJSONString(mutableListOf(postInfo))
    paramMap["req"] = json
    ApiClient.create(InstantPopApi::class.java).postInstantData(paramMap)

}

/** Reports a click on the pop-up of this task code. */
suspend fun sendClickPopInfo(taskCode: String?) {
    ApiClient.create(InstantPopApi::class.java).clickPopInfo(hashMapOf("taskCode" to taskCode.orEmpty()))
}

/** Reports a click on the pop-up of this task code, with its report type. */
suspend fun sendClickCallBack(data: HomeInstantModel?, taskCode: String?) {
    ApiClient.create(InstantPopApi::class.java)
        .clickPopInfo(hashMapOf("taskCode" to taskCode.orEmpty(), "bizType" to data?.bizType.orEmpty()))
}
