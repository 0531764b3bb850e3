package com.quarinex.ss.ui.home2.model

/**
 * 展示中的启动广告
 */
data class AdWrapperModel(
    val imageUrl: String?,
    val url: String?,
    val title: String?,
    val _id: String?,
    val _cntvalue: String?,
    val interval: Int?
)
