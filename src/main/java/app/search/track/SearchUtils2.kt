/*
 * Stateless helpers for the search module. They pick hot and default keywords out of CMS beans,
 * format prices, review counts, dates and SKU attribute strings, and fill TextViews,
 * FlexboxLayouts and bitmaps with spans, promotion tags and drawn text. No method keeps state
 * between calls. The price setters share one path through getUnitYuan and doubleTrans, and
 * dealMetaSelected calls mapToString once per key to filter and again to build. The keyword
 * lookups read the KwSearchManager singleton, so it must be filled before getDefaultOrGuideWord or
 * modifyCmsData run. Both Flexbox builders clear their container on every call.
 */
package app.search.track

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.kwmodulesearch.KwSearchManager
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean
import com.example.kwmodulesearch.model.HotwordModel
import com.example.kwmodulesearch.model.Row
import com.example.kwmodulesearch.model.SearchResponseBean
import com.google.android.flexbox.FlexboxLayout
import com.quarinex.component.base.exts.dp
import com.quarinex.component.base.exts.gone
import com.quarinex.component.base.exts.gone_or_set
import com.quarinex.component.base.exts.setTextSpanColorAndSize
import com.quarinex.component.base.exts.visible
import com.quarinex.component.glide.ImageLoadListener
import com.quarinex.component.model.KwBabyInfo
import com.quarinex.component.util.DateUtils
import com.quarinex.component.util.QuariNexLabelUtil
import com.quarinex.kwmoduleopenness.util.CenteredImageSpan
import app.component.core.AppContainer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date

object SearchUtils2 {

    /**
     * Prefers the data of the first channel whose channelName matches and whose data is non-null.
     * TextUtils.equals treats two nulls as equal, so a null channelName matches a channel with a
     * null name. Otherwise it falls back to the shared hotKey list, and it gives an empty list
     * when the bean or both sources are null.
     */
    fun getCmsHotData(bean: CMSHotDefaultKeyBean?, channelName: String?): List<CMSHotDefaultKeyBean.HotKeyBean?> {
        val channelList = bean?.data?.channelList?.filter {
            TextUtils.equals(it.channelName, channelName) && it.data != null
        }
        if(!channelList.isNullOrEmpty()) {
            return channelList[0].data ?: ArrayList()
        }
        return bean?.data?.hotKey ?: ArrayList()
    }

    @JvmStatic
    fun getCmsDefaultBean(cmsHotDefaultKeyBean: CMSHotDefaultKeyBean?): CMSHotDefaultKeyBean.DefaultBean {
        val list = cmsHotDefaultKeyBean?.data?.defaultKey?.filter {
            !it.name.isNullOrEmpty()
        }
        return if(list.isNullOrEmpty()) CMSHotDefaultKeyBean.DefaultBean() else list[0]?:CMSHotDefaultKeyBean.DefaultBean()
    }

    /**
     * Reads the bean cached under pageSign. When it has no default keys, its guideKey is used
     * instead. Only the first default key's name is returned, and a null name or a missing bean
     * both give an empty string.
     */
    fun getDefaultOrGuideWord(pageSign: String): String {
        val instance = KwSearchManager.getInstance()
        val defaultWordsBean = instance?.hotDefaultMap?.get(pageSign)
        if (defaultWordsBean?.data?.defaultKey.isNullOrEmpty()){
            return defaultWordsBean?.data?.guideKey ?: ""
        }
        return defaultWordsBean?.data?.defaultKey?.get(0)?.name?:""
    }

    @JvmStatic
    fun getUnitYuan(price: Float): String {
        return doubleTrans(price / 100.0)
    }

    /**
     * A value counts as whole when Math.rint leaves it unchanged. Then toInt strips the ".0"; any
     * other value keeps Double.toString's form, so 19.99 stays "19.99".
     */
    private fun doubleTrans(d: Double): String {
        return if (Math.rint(d) - d == 0.toDouble()) {
            d.toInt().toString() + ""
        } else d.toString() + ""
    }

    @JvmStatic
    fun setSpan(context: Context?, title: String?, textView: TextView?, drawable: Int) {
        context ?: return
        val icon = ContextCompat.getDrawable(context, drawable)
        icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        val span = CenteredImageSpan(context, drawable)
        val builder = SpannableStringBuilder()
        builder.append("* ").append(title)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the placeholder out of
        // the image span.
        builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView?.setText(builder)
    }

    @JvmStatic
    fun formatSellCount(count: Int?): String? {
        return count?.let {
            if (it < 10000) {
                "${it}条评价"
            } else {
                val countTemp = it + 500
                val tenThousands = countTemp / 10000
                val thousands = countTemp % 10000 / 1000
                if (thousands == 0) {
                    "${tenThousands}万+条评价"
                } else {
                    "${tenThousands}.${thousands}万+条评价"
                }
            }
        }
    }

    @JvmStatic
    fun setPrice(context: Context?, textView: TextView?, price: Float) {
        val split = getUnitYuan(price)?.split(".")
        if (split.isNullOrEmpty()) return
        val intPrice = split!!.get(0)
        val allPrice = context?.getString(R.string.price_have_space, getUnitYuan(price))
        textView?.setTextSpanColorAndSize(allPrice, intPrice,R.color._FF233E, R.dimen.text_size_14sp,
            R.color._FF233E, R.dimen.text_size_18sp)
    }

    @JvmStatic
    fun setPriceZb(context: Context?, textView: TextView?, price: Float) {
        val split = getUnitYuan(price)?.split(".")
        if (split.isNullOrEmpty()) return
        val intPrice = split!!.get(0)
        val allPrice = context?.getString(R.string.price_have_space, getUnitYuan(price))
        textView?.setTextSpanColorAndSize(allPrice, intPrice,R.color._FF397E, R.dimen.text_size_12sp,
            R.color._FF397E, R.dimen.text_size_18sp)
    }

    @JvmStatic
    fun setPriceWithColor(context: Context?, textView: TextView?, price: Float, color: Int) {
        val split = getUnitYuan(price)?.split(".")
        if (split.isNullOrEmpty()) return
        val intPrice = split!!.get(0)
        val allPrice = context?.getString(R.string.price_have_space, getUnitYuan(price))
        textView?.setTextSpanColorAndSize(allPrice, intPrice,color, R.dimen.text_size_12sp,
            color, R.dimen.text_size_18sp)
    }

    @JvmStatic
    fun modifyCmsData(data: CMSHotDefaultKeyBean.DataBean?, hotwordModel: HotwordModel?): CMSHotDefaultKeyBean.DataBean? {
        hotwordModel?.content?.rows?.let {
            val content: Row? = it.firstOrNull {
                it?.word == KwSearchManager.getInstance().kewWord && !it?.picUrl.isNullOrBlank()
            }
            content?.let {
                it.hot = true
                data?.row = it
                return data
            }
            return data
        }
        return data
    }

    @JvmStatic
    fun timeStampToDate(time: Long):  String {
        val date: String
        date = try {
            val d = Date(time)
            val sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            sf.format(d)
        } catch (e: Exception) {
            ""
        }
        return date
    }

    @JvmStatic
    fun getSaleLabel(salesLabels: List<SearchResponseBean.SalesLabel>?, salesLabelType: Int): String? {
        return salesLabels?.firstOrNull {
            it.salesLabelType == salesLabelType
        }?.salesLabelUrl
    }

    @JvmStatic
    fun getPriceLabel(row: SearchResponseBean.ProductRow?): SearchResponseBean.PmPriceLabel? {
        val pmPriceLabel = row?.promotion?.pmPriceLabels?.firstOrNull()
        return pmPriceLabel
    }

    @JvmStatic
    fun kwCheckIsChinese(sequence: String?): Boolean {
        sequence?.toCharArray()?.forEach {ch->
            val ub = Character.UnicodeBlock.of(ch)
            if (ub != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS && ub != Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS && ub != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A && ub != Character.UnicodeBlock.GENERAL_PUNCTUATION && ub != Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION && ub != Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) { // 判断常用中文字符集和常用中文符号集
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun onPromotionMeasure(context: Context, flexbox: FlexboxLayout, promotions: List<SearchResponseBean.Pminfo?>?){
        flexbox.removeAllViews()
        val itemView = LayoutInflater.from(context).inflate(R.layout.kwsearch_item_promotion_item, null)
        // A MeasureSpec of 0 is UNSPECIFIED with size 0, so measuredHeight is the layout's own
        // preferred height.
        itemView.measure(0, 0)
        val itemH = itemView.measuredHeight
        flexbox.layoutParams?.height =  itemH
        promotions?.forEachIndexed { _, pminfo ->
            val liveItemView =
                LayoutInflater.from(context).inflate(R.layout.kwsearch_item_promotion_item, null)
            val mTvPm = liveItemView.findViewById<TextView>(R.id.tv_name)
            val mIv = liveItemView.findViewById<ImageView>(R.id.iv_icon)
            // Compound drawables and their padding are cleared first, so only styles 4, 5 and -7,
            // which set their own, show a leading icon.
            mTvPm.compoundDrawablePadding = 0
            mTvPm.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            val style = pminfo?.style
            val content = if (!pminfo?.p1.isNullOrBlank()) pminfo?.p1 else pminfo?.pmmark
            // Style -1 shows fixed text whatever the content. Styles -2, -4 and -5 hide the text
            // and show only a drawable sized through gone_or_set with itemH. A null style or any
            // unlisted value takes the else branch.
            when (style) {
                1 -> {
                    mTvPm.setBackgroundResource(R.drawable.recommend_promotion_new_shape)
                    mTvPm.setTextColor(context.resources.getColor(R.color._31C27C))
                    mTvPm.text = content
                    mTvPm.visible()
                    mIv.gone()
                }
                2 -> {
                    mTvPm.setBackgroundResource(R.drawable.recommend_promotion_price_fenqi_shape)
                    mTvPm.setTextColor(context.resources.getColor(R.color._4F74F5))
                    mTvPm.text = content
                    mTvPm.visible()
                    mIv.gone()
                }
                3 -> {
                    mTvPm.setBackgroundResource(R.drawable.promotion_good_product_shape)
                    mTvPm.setTextColor(context.resources.getColor(R.color.white))
                    mTvPm.text = content
                    mTvPm.visible()
                    mIv.gone()
                }
                4 -> {
                    // The 2dp left and 4dp right padding frames the leading score icon set on the
                    // next line.
                    mTvPm.setPadding(context.resources.getDimensionPixelOffset(R.dimen._2dp), 0, context.resources.getDimensionPixelOffset(R.dimen._4dp),0)
                    mTvPm.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_kwsearch_score_label,0,0,0)
                    mTvPm.compoundDrawablePadding = context.resources.getDimensionPixelOffset(R.dimen._2dp)
                    mTvPm.setBackgroundResource(R.drawable.promotion_word_bg)
                    mTvPm.setTextColor(context.resources.getColor(R.color._FF397E))
                    mTvPm.text = content
                    mTvPm.visible()
                    mIv.gone()
                }
                5->{
                    mTvPm.setPadding(context.resources.getDimensionPixelOffset(R.dimen._2dp), 0, context.resources.getDimensionPixelOffset(R.dimen._4dp),0)
                    mTvPm.setCompoundDrawablesWithIntrinsicBounds(R.drawable.recommend_item_black,0,0,0)
                    mTvPm.compoundDrawablePadding = context.resources.getDimensionPixelOffset(R.dimen._2dp)
                    mTvPm.setBackgroundResource(R.drawable.promotion_black_gold_return_shape)
                    mTvPm.setTextColor(context.resources.getColor(R.color._453F3F))
                    mTvPm.text = content
                    mTvPm.visible()
                    mIv.gone()
                }
                -1 -> {
                    mTvPm.setBackgroundResource(R.drawable.promotion_word_global_bg)
                    mTvPm.setTextColor(context.resources.getColor(R.color._FFFFFF))
                    mTvPm.text = "全球购"
                    mTvPm.visible()
                    mIv.gone()
                }
                -2->{
                    mTvPm.gone()
                    mIv.gone_or_set(QuariNexLabelUtil.getDefaultImage(), itemH)
                    mIv.setImageDrawable(QuariNexLabelUtil.getDefaultImage())
                    mIv.visible()
                }
                -3->{
                    mTvPm.setBackgroundResource(R.drawable.recommend_promotion_2h_shape)
                    mTvPm.setTextColor(context.resources.getColor(R.color._262626))
                    mTvPm.text = content
                    mTvPm.visible()
                    mIv.gone()
                }
                -4->{
                    mTvPm.gone()
                    val coinSrc = context.resources.getDrawable(R.drawable.icon_category_search_black_gold) as Drawable
                    mIv.gone_or_set(coinSrc, itemH)
                    mIv.setImageDrawable(coinSrc)
                    mIv.visible()
                }
                -5->{
                    mTvPm.gone()
                    val selfGlobalSrc = context.resources.getDrawable(R.drawable.icon_global_and_self) as Drawable
                    mIv.gone_or_set(selfGlobalSrc, itemH)
                    mIv.setImageDrawable(selfGlobalSrc)
                    mIv.visible()
                }
                -6->{
                    mTvPm.setBackgroundResource(R.drawable.recommend_promotion_half_day_shape)
                    mTvPm.setTextColor(context.resources.getColor(R.color._4E1717))
                    mTvPm.text = content
                    mTvPm.visible()
                    mIv.gone()
                }
                -7->{
                    mTvPm.setBackgroundResource(R.drawable.recommend_promotion_2h_shape)
                    mTvPm.setTextColor(context.resources.getColor(R.color._262626))
                    mTvPm.text = content
                    mTvPm.compoundDrawablePadding = dp(1f).toInt()
                    mTvPm.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_arrive_half_hour,0,0,0)
                    mTvPm.visible()
                    mIv.gone()
                }
                else -> {
                    mTvPm.setBackgroundResource(R.drawable.promotion_word_bg)
                    mTvPm.setTextColor(context.resources.getColor(R.color._FF397E))
                    mTvPm.text = content
                    mTvPm.visible()
                    mIv.gone()
                }
            }

            // Image styles are always added. Text styles are added only when their text is
            // non-blank, so a promotion whose p1 and pmmark are both blank adds nothing. Style -1
            // always passes because its text is fixed.
            if (style == -2 || style == -4 || style == -5 || !mTvPm.getText().isNullOrBlank()){
                flexbox.addView(liveItemView)
                // The inflated view had no parent, so its layout params exist only after addView
                // creates FlexboxLayout defaults. That is why the margin is set after adding it.
                val layoutParams = liveItemView.layoutParams as? FlexboxLayout.LayoutParams
                layoutParams?.setMargins(0, 0, context.resources.getDimensionPixelOffset(R.dimen._4dp), 0)
                liveItemView.layoutParams = layoutParams
            }
        }
    }

    @JvmStatic
    fun onCoreWordMeasure(context: Context, flexbox: FlexboxLayout, coreWords: List<String?>?) {
        flexbox.removeAllViews()
        val itemView = LayoutInflater.from(context).inflate(R.layout.kwsearch_item_core_filter, null)
        itemView.measure(0, 0)
        flexbox.layoutParams?.height =  itemView.measuredHeight
        coreWords?.filterNotNull()?.forEachIndexed { i, word ->
            val view =
                LayoutInflater.from(context).inflate(R.layout.kwsearch_item_core_filter, null)

            val mTvCoreFilter = view as TextView
            mTvCoreFilter.text = word
            if (i == 0){
                mTvCoreFilter.setPadding(0,0,0,0)
                mTvCoreFilter.setBackgroundColor(Color.TRANSPARENT)
            }
            flexbox.addView(mTvCoreFilter)
            val layoutParams = mTvCoreFilter.layoutParams as? FlexboxLayout.LayoutParams
            layoutParams?.setMargins(0, 0, context.resources.getDimensionPixelOffset(R.dimen.search_5dp), 0)
            mTvCoreFilter.layoutParams = layoutParams
        }
    }

    @JvmStatic
    fun setHotLabel(mTvHot: TextView, selected: Boolean, title: String?, second: String?) {
        if (title.isNullOrBlank() || second.isNullOrBlank()) {
            return
        }
        mTvHot.isSelected = selected
        if (selected) {
            mTvHot.setTextSpanColorAndSize(
                title,
                second,
                R.color._FF397E,
                R.dimen.text_size_12sp,
                R.color._FF397E,
                R.dimen.text_size_14sp
            )
        } else {
            mTvHot.setTextSpanColorAndSize(
                title,
                second,
                R.color._262626,
                R.dimen.text_size_12sp,
                R.color._FF397E,
                R.dimen.text_size_14sp
            )
        }
    }

    @JvmStatic
    fun skuMetaAttrsToMetaSelected(metaAttrs: List<String>?): Map<String, MutableList<String>> {
        val metaSelected: MutableMap<String, MutableList<String>> = LinkedHashMap()
        try {
            if (metaAttrs == null) return metaSelected
            for (metaAttr in metaAttrs) {
                val attrStr = metaAttr.split(":").toTypedArray()
                var code: String? = null
                val values: MutableList<String> = ArrayList()
                for (equal in attrStr) {
                    if (!TextUtils.isEmpty(equal.split("_").toTypedArray()[1])) {
                        values.add(equal.split("_").toTypedArray()[1])
                    }
                    code = equal.split("_").toTypedArray()[0]
                }
                code?.let { metaSelected[it] = values }
            }
        } catch (e: Exception) {
        }
        return metaSelected
    }

    @JvmStatic
    fun mapToString(skuMetaAttr: Map<String, List<String>>?, code: String?): String {
        val sb = StringBuffer()
        skuMetaAttr?.let {
            it[code]?.let {
                for (rightCode in it) {
                    if (sb.length > 0) {
                        sb.append(":")
                    }
                    sb.append(code).append("_").append(rightCode)
                }
            }
        }
        return sb.toString()
    }

    @JvmStatic
    fun dealMetaSelected(skuMetaAttr: Map<String, List<String>>?): List<String> {
        val realMetaAttr: MutableList<String> = ArrayList()
        skuMetaAttr?.let {
            val keyStrs = it.keys.filter {
                it.isNotEmpty() && !mapToString(skuMetaAttr, it).isBlank()
            }
            keyStrs.forEach {
                realMetaAttr.add(mapToString(skuMetaAttr, it))
            }
        }
        return realMetaAttr
    }

    /**
     * Runs loadPromotionImageAsync in the activity's lifecycleScope, so the coroutine is cancelled
     * when the activity is destroyed. The empty handler drops any exception it throws. A null
     * activity starts nothing.
     */
    fun loadPromotionImage(activity: FragmentActivity?, imageView: ImageView, callback: ImageLoadListener) {
        val handler = CoroutineExceptionHandler { _, _ -> }
        activity?.lifecycleScope?.launch(handler) {
            activity.loadPromotionImageAsync(imageView, callback)
        }
    }

    @JvmStatic
    fun getType(type:String): String? {
        return when (type) {
            "1" -> "全球购"
            "2" -> "拼团"
            "3" -> "超市"
            "4" -> "新品"
            "5" -> "活动会场"
            "6" -> "秒杀"
            else -> null
        }
    }

    @JvmStatic
    fun openCartFragment(context: Context?, pageSign:String?){
        val args = Bundle()
        if (!pageSign.isNullOrBlank()) {
            args.putInt("type", 3)
        } else {
            args.putInt("type", 1)
        }
        try {
            AppContainer.getInstance().router.kwOpenRouter(context, "kwcart", args)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun isStoreApp(appId:String?):Boolean{
        if (TextUtils.isEmpty(appId) || "8000" == appId){
            return false
        }
        return true
    }

    @JvmStatic
    fun loadImageBitmapSearch(context: Context, src: String?, width: Int, height: Int, callback: ((Bitmap?) -> Unit)?) {
        try {
            Glide.with(context)
                .asBitmap()
                .override(width, height)
                .apply(RequestOptions().dontTransform().format(DecodeFormat.PREFER_ARGB_8888).circleCrop())
                .load(src ?: "")
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        callback?.invoke(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        callback?.invoke(null)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.invoke(null)
        }
    }

    /**
     * Draws msg, ellipsized at the end to fit width, centred on a new transparent ARGB_8888
     * bitmap, and hands it to the callback synchronously. A width or height of zero or less makes
     * createBitmap throw, which reports null.
     */
    fun drawTextToBitmap(msg: String, width: Int, height: Int, mTextSize: Float, mTextColor: Int, callback: ((Bitmap?) -> Unit)?) {
        try {
            val paint = Paint()
            paint.textSize = mTextSize
            paint.textAlign = Paint.Align.CENTER
            paint.color = mTextColor
            var fontMetrics: Paint.FontMetrics = paint.getFontMetrics()
            val top: Float = fontMetrics.top
            val bottom: Float = fontMetrics.bottom
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val textPaint = TextPaint(paint)
            val ellipsizeReq = TextUtils.ellipsize(
                msg, textPaint, width.toFloat(),
                TextUtils.TruncateAt.END
            ).toString()
            // With Align.CENTER, x at half the width centres the text horizontally. The baseline
            // is half the height minus the mean of top and bottom, which centres the glyph box
            // vertically. For example, height 40, top -20 and bottom 6 give 20 + 10 - 3 = 27.
            canvas.drawText(
                ellipsizeReq, width.toFloat() / 2, height / 2f - top / 2 - bottom / 2, paint
            )
            canvas.save()
            callback?.invoke(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.invoke(null)
        }
    }

    @JvmStatic
    fun getJsonByFileName(name: String?, context: Context?): String {
        val builder = StringBuilder()
        context?.let { ct ->
            try {
                val assets = ct.assets
                val reader = BufferedReader(InputStreamReader(name?.let { assets.open(it) }))
                reader.use {
                    var tempLine: String? = null
                    while (reader.readLine().also { tempLine = it } != null) {
                        builder.append(tempLine)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return builder.toString()
    }

    /**
     * Returns true only when ACCESS_FINE_LOCATION has been granted to the app.
     */
    fun isGpsOpen(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun getBabyInfoStr(info: KwBabyInfo?): String {
        val sb = StringBuilder()
        if (info != null && info.isPregnant()) {
            sb.append("预产期 ").append(DateUtils.formatDateBirth(info.birthday))
        } else {
            info?.getBabyName()?.let { sb.append(it) }
            info?.birthdiscribe?.let { sb.append(" ").append(it) }
        }
        return sb.toString()
    }

    /**
     * Null text is parsed as an empty string, and any Throwable from parsing returns null instead
     * of propagating.
     */
    fun fromHtml(text:String?): Spanned? {
        return try {
            Html.fromHtml(text?:"")
        } catch (e: Throwable) {
            null
        }
    }
}
