package com.quarinex.kwmoduleopenness.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.quarinex.kwmoduleopenness.OpenConstants

/**
 * 分享赚首页弹窗（CMS 配置，每天一次）：一张图，点图打开它的链接，点图外关闭
 */
class OpenHomeDialog : DialogFragment() {

    var link: String? = null
    var pic: String? = null
    var title: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ImageView(inflater.context).apply {
            adjustViewBounds = true
            contentDescription = title
            Glide.with(this).load(pic).into(this)
            setOnClickListener {
                OpenConstants.openCmdOrH5(context, link)
                dismissAllowingStateLoss()
            }
        }
    }
}
