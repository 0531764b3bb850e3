/*
 * Shared state and helpers for the share-earn module: the task and subtask ids, cleared together
 * by setSubtaskIdAndTaskIdNull, and the rookie-dialog flag are mutable statics seen from Java as
 * fields. openLink and openCmdOrH5 both hand the URL to the router.
 */
package com.quarinex.kwmoduleopenness

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import com.quarinex.component.router.RouterLauncher
import com.quarinex.kwmoduleopenness.util.CenteredImageSpan

object OpenConstants {

    /** 分享赚商品详情页链接，两个占位都填 skuid */
    const val PRODUCT_DETAIL = "https://w.shop.example/item/%s.html?cmd=zbproductdetail&skuid=%s"

    /** 新手任务弹窗本进程内已展示 */
    @JvmField
    var ROOKIE_TASK_STATUS = false

    @JvmField
    var TASK_ID: String? = null

    @JvmField
    var SUBTASK_ID: String? = null

    /** 商品卡片上的点击位置 */
    object Op {
        const val ROOT = 0
        const val SHARE = 1
    }

    @JvmStatic
    fun setSubtaskIdAndTaskIdNull() {
        SUBTASK_ID = null
        TASK_ID = null
    }

    /** 计划类型 1、2 按金额计佣，其余为阶梯（展示赠礼文案） */
    @JvmStatic
    fun isLadderSharePlus(type: Int): Boolean = type != 1 && type != 2

    /** 先按命令打开，打不开时以 H5 打开 */
    @JvmStatic
    fun openCmdOrH5(context: Context?, url: String?) {
        RouterLauncher.openUrl(context, url)
    }

    @JvmStatic
    fun openLink(context: Context?, url: String?) {
        openCmdOrH5(context, url)
    }

    /** 标题前加一个居中的图标 */
    @JvmStatic
    fun formatTextWithDrawable(context: Context, text: String?, resId: Int): CharSequence {
        // The span covers only the first of two leading spaces, so the icon replaces it and the
        // second leaves a gap; a null text gives just the icon and gap.
        val spannable = SpannableString("  " + (text ?: ""))
        spannable.setSpan(CenteredImageSpan(context, resId), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
