/*
 * Plain holder for one launch ad entry; every field is nullable, so a missing key leaves that
 * field null.
 */
package com.quarinex.ss.ui.home2.model

/**
 * 启动广告：图片或视频、跳转地址、倒计时秒数和投放日期
 */
class LaunchAdModel {
    var shan_video: String? = null
    var shan_image: String? = null
    var android_image: String? = null
    var url: String? = null
    var title: String? = null
    var _id: String? = null
    var _cntvalue: String? = null
    var interval: Int? = null
    var startDate: String? = null
    var endData: String? = null
}
