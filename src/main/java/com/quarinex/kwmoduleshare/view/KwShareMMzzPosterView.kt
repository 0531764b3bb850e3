/*
 * Builds a share poster inside this FrameLayout and, as a ShareBuilder.ImageLoader, renders it to
 * JPEG bytes for a share channel. setShareEntity must come first: it stores the entity, reads
 * flags from its extras, and bindViews inflates one of two layouts and fills title, promotion,
 * labels, product image, user avatar and a code image. The code image is either a bitmap built
 * from the entity's formatLink or a mini-program code fetched over the network, and each is cached
 * in a field so switching back reuses it. Two tab clicks and a caller-driven LiveData<Boolean>
 * choose which code shows; loadImageBytes draws the scroll view's content onto a white bitmap and
 * compresses it.
 */
package com.quarinex.kwmoduleshare.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.share.ShareBuilder
import com.quarinex.component.share.ShareSceneUtil
import com.quarinex.component.util.KwCommonUtils
import com.quarinex.component.view.squareview.SquareImageView
import com.quarinex.kwmoduleshare.KwShareTrackerUtils
import com.quarinex.kwmoduleshare.R
import com.quarinex.kwmoduleshare.ShareHelper
import com.quarinex.kwmoduleshare.TagSpan
import com.quarinex.kwmoduleshare.model.ShareEntity
import app.component.core.AppContainer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import share.api.UploadService
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

class KwShareMMzzPosterView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ShareBuilder.ImageLoader {

    /**
     * Null until setShareEntity; most bind and show methods dereference it with !!, so they must
     * not run before it is set.
     */
    private var shareEntity: ShareEntity? = null

    fun setShareEntity(shareEntity: ShareEntity,
                       qrMiniLiveData: LiveData<Boolean>) {
        this.shareEntity = shareEntity
        // A null extras bundle is replaced by an empty one, so each flag falls back to its
        // default: false, empty string, false.
        val extras = shareEntity.extras ?: Bundle()
        this.useNewQrPage =
            extras.getBoolean("key_share_use_new_qr_page", false)
        this.recommendFrom =
            extras.getString("key_share_recommend_from_rk", "")
        // True only for the exact string "1"; a missing key yields "" and so false.
        this.h5WipeFlag = "1" == extras.getString("key_share_h5_wipe_flag", "")

        // bindViews runs before the observer is registered, so its createMiniOrQrCode choice shows
        // first; a value already held by qrMiniLiveData is delivered once the owner is at least
        // started and can replace it. No observer is added when the context is not a
        // LifecycleOwner.
        bindViews()

        (context as? LifecycleOwner)?.let { qrMiniLiveData.observe(it, Observer {
            // true shows the QR image, false the mini code; the tab selection states are not
            // changed here.
            if (it) {
                showQrCode()
            } else {
                showMiniCode()
            }
        }) }
    }

    private var scrollView: ViewGroup? = null
    private var rootLayout: ConstraintLayout? = null
    private var promotionView: TextView? = null
    private var miniCodeView: TextView? = null
    private var qrCodeView: TextView? = null
    private var editView: View? = null
    private var qrImageView: SquareImageView? = null
    private var triangleView: ImageView? = null
    /**
     * Cached mini code bytes; null or empty makes showMiniCode send a new request.
     */
    private var miniCodeBytes: ByteArray? = null
    /**
     * Cached code bitmap; showQrCode rebuilds it only when null or recycled.
     */
    private var qrCodeBitmap: Bitmap? = null
    private var promotion: String? = null
    // 是否使用新的二维码页面布局
    private var useNewQrPage: Boolean = false
    /**
     * Text copied to the clipboard for some channels in showRecommendToast; read from extras, or
     * built by generateRecommendText when share_copy_flag is "1".
     */
    private var recommendFrom: String? = null
    private var h5WipeFlag: Boolean = false

    /**
     * Chooses the layout, then binds each part in order. rootLayout must be found before
     * bindPromotionLabels uses it with !!, and qrImageView before createMiniOrQrCode, which
     * returns silently when it is null.
     */
    private fun bindViews() {
        shareEntity?.run {
            this@KwShareMMzzPosterView.promotion = this.promotion
            // 复制标记为1时展示新二维码页面
            val flag = this.extras!!.getString("share_copy_flag")
            if (TextUtils.equals("1", flag)) {
                useNewQrPage = true
                // Replaces any recommendFrom value read from extras in setShareEntity.
                recommendFrom = generateRecommendText()
            }
        }
        // With attachToRoot true the layout is added to this FrameLayout and the returned view is
        // this view itself, so every lookup below searches the whole poster.
        val view: View = LayoutInflater.from(getContext()).let {
            if (useNewQrPage) {
                it.inflate(R.layout.share_mmz_fragment_poster_view, this, true)
            } else {
                it.inflate(R.layout.share_fragment_poster, this, true)
            }
        }
            scrollView = view.findViewById(R.id.share_sv_layout)
            rootLayout = view.findViewById(R.id.share_cl_root)

            bindUserInfo(view, context, shareEntity)
            val titleView: TextView = view.findViewById(R.id.share_tv_title)
            bindTitle(titleView)

            // An empty or null promotion hides both the promotion text and the triangle below.
            val promotionEmpty: Boolean = TextUtils.isEmpty(promotion)
            promotionView = view.findViewById(R.id.share_tv_promotion)
            bindPromotion(promotionView!!, promotionEmpty)
            val extView: TextView = view.findViewById(R.id.share_tv_ext)
            bindSubText(extView)
            val priceLabelView: TextView = view.findViewById(R.id.share_tv_price_label)
            bindPriceLabel(priceLabelView)
            // 绑定优惠Label
            bindPromotionLabels(
                view.findViewById(R.id.share_tv_promotion_label1),
                view.findViewById(R.id.share_tv_promotion_label2),
                titleView,
                extView
            )

            bindImage(view.findViewById(R.id.share_iv_image))
            qrImageView = view.findViewById(R.id.share_iv_qr_code)
            // Runs before the tab views are looked up, so the first code is requested before
            // selectView marks the mini tab.
            createMiniOrQrCode()

            triangleView = view.findViewById(R.id.share_iv_triangle)
            triangleView?.setColorFilter(getResources().getColor(R.color.share_FE86C5))
            triangleView?.visibility = if (promotionEmpty) View.GONE else View.VISIBLE

            editView = view.findViewById(R.id.share_tv_edit)
            editView?.visibility = if (h5WipeFlag) View.GONE else View.VISIBLE
            view.findViewById<View>(R.id.share_view)?.visibility = if (h5WipeFlag) View.GONE else View.VISIBLE

            miniCodeView = view.findViewById(R.id.share_tv_mini_code)
            qrCodeView = view.findViewById(R.id.share_tv_qrcode)
            // The mini tab starts selected even when createMiniOrQrCode chose the QR image; the
            // click handlers act only on the tab that is not selected.
            selectView(miniCodeView)
            // The tab row is hidden always on the new layout, and on the old layout only when the
            // share scene matches, the same check that forces the QR image in createMiniOrQrCode.
            if (!useNewQrPage) {
                // 场景匹配时隐藏小程序码与二维码的切换
                if (ShareSceneUtil.INSTANCE.isSceneEnable(shareEntity!!.shareScene, shareEntity!!.originalLink)) {
                    view.findViewById<View>(R.id.cl_qr_and_mini_ll).visibility = GONE
                }
            } else {
                view.findViewById<View>(R.id.cl_qr_and_mini_ll).visibility = GONE
            }
            bindMiniCodeListener()
            bindQrCodeListener()
            bindEditListener()

    }

    /**
     * With a label, the text is label followed by title and TagSpan covers the first label.length
     * characters; e.g. label "New", title "Dress" gives "NewDress" with the span on 0 to 3.
     */
    private fun bindTitle(view: TextView) {
        val label: String? = shareEntity!!.label
        if (TextUtils.isEmpty(label)) {
            view.text = shareEntity!!.title
        } else {
            val tagSpan = TagSpan(context)
            val builder = SpannableStringBuilder(label + shareEntity!!.title)
            builder.setSpan(tagSpan, 0, label!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = builder
        }
    }

    private fun bindPromotion(view: TextView, gone: Boolean) {
        view.text = promotion
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }

    /**
     * Null or empty subText leaves the view untouched. When subText starts with emptyText, only
     * its first character gets an absolute size, 10dp on the new layout and 12dp otherwise; any
     * other subText is shown plain.
     */
    private fun bindSubText(view: TextView) {
        val subText: String? = shareEntity!!.subText
        if (TextUtils.isEmpty(subText)) {
            return
        }
        if (subText!!.startsWith(emptyText)) {
            val builder = SpannableStringBuilder(subText)
            builder.setSpan(AbsoluteSizeSpan(
                getResources().getDimensionPixelSize(if (useNewQrPage) R.dimen.share_10dp else R.dimen.share_12dp)
            ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.text = builder
        } else {
            view.text = subText
        }
    }

    /**
     * The view is made visible only when share_price_label is non-empty; otherwise its visibility
     * stays as inflated.
     */
    private fun bindPriceLabel(view: TextView) {
        val entity: ShareEntity? = shareEntity
        if (entity == null) {
            return
        }
        val bundle: Bundle? = entity.extras
        if (bundle == null) {
            return
        }
        val priceLabel: String? =
            bundle.getString("share_price_label")
        if (TextUtils.isEmpty(priceLabel)) {
            return
        }
        view.text = priceLabel
        view.visibility = VISIBLE
    }

    private fun bindPromotionLabels(
        view1: TextView,
        view2: TextView,
        view3: TextView,
        view4: TextView
    ) {
        val entity: ShareEntity? = shareEntity
        if (entity == null) {
            return
        }
        val bundle: Bundle? = entity.extras
        if (bundle == null) {
            return
        }
        val promotionLabel: String? =
            bundle.getString("share_promotion_label")
        if (TextUtils.isEmpty(promotionLabel)) {
            return
        }

        // Splits on separator as a regex and drops trailing empty parts; "A,B,C" gives three items
        // but only the first two are shown, "A," gives one, and ",B" gives "" and "B", so label2
        // shows "B" while hasLabel stays false.
        val split: Array<String> = promotionLabel!!.split(separator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // A string made only of separators, such as ",,", leaves no items.
        if (split.size == 0) {
            return
        }

        var hasLabel: Boolean = false
        if (!TextUtils.isEmpty(split[0])) {
            view1.visibility = VISIBLE
            view1.text = split[0]
            hasLabel = true
        }
        if (split.size >= 2 && !TextUtils.isEmpty(split[1])) {
            view2.visibility = VISIBLE
            view2.text = split[1]
        }
        // Title and sub text margins become 10dp only when the first label is shown;
        // beginDelayedTransition before applyTo animates the change.
        if (hasLabel) {
            val constraintLayout: ConstraintLayout = rootLayout!!
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)

            TransitionManager.beginDelayedTransition(constraintLayout)
            // 标题上边距设为10dp
            constraintSet.setMargin(view3.id, ConstraintSet.TOP, getResources().getDimensionPixelOffset(
                R.dimen.share_10dp
            ))
            // 副文本下边距设为10dp
            constraintSet.setMargin(view4.id, ConstraintSet.BOTTOM, getResources().getDimensionPixelOffset(
                R.dimen.share_10dp
            ))
            constraintSet.applyTo(constraintLayout)
        }
    }

    /**
     * An empty icon alone means the default image even if bigIcon is set; otherwise bigIcon is
     * preferred. The load is capped to a d by d square, 231dp on the new layout and 310dp
     * otherwise, and fitCenter keeps the aspect ratio.
     */
    private fun bindImage(view: ImageView) {
        val entity: ShareEntity? = shareEntity
        if (entity == null || TextUtils.isEmpty(entity.icon)) {
            view.setImageResource(R.drawable.share_icon_image_default)
            return
        }
        val bigIcon: String? = if (TextUtils.isEmpty(entity.bigIcon)) entity.icon else entity.bigIcon
        val d = getResources().getDimensionPixelOffset(
            if (useNewQrPage) R.dimen.share_231dp
            else R.dimen.share_310dp
        )
        Glide.with(view.context)
            .asBitmap().load(ShareHelper.toWebpUrl(bigIcon))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .error(R.drawable.share_icon_image_default)
            .fitCenter()
            .override(d, d)
            .into(view)
    }

    /**
     * The mini code needs userName, path, scene and page all non-empty and the scene check false;
     * any failing condition picks the QR image. A JSONException from building the request is
     * caught and no code is requested.
     */
    private fun createMiniOrQrCode() {
        if (shareEntity!!.userName.isNullOrEmpty()
            || shareEntity!!.path.isNullOrEmpty()
            || shareEntity!!.scene.isNullOrEmpty()
            || shareEntity!!.page.isNullOrEmpty()
            // 场景匹配时不生成小程序码
            || ShareSceneUtil.INSTANCE.isSceneEnable(shareEntity!!.shareScene, shareEntity!!.originalLink)
        ) {
            showQrCode()
        } else {
            try {
                showMiniCode()
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * Returns early when the image view was not found. A cached, non-recycled bitmap is reused;
     * otherwise decodeScaledBitmap runs on the io scheduler with an 80dp square size from
     * formatLink, using "" when it is null or empty. The result is cached and shown on the main
     * thread with rounding turned off.
     */
    private fun showQrCode() {
        if (qrImageView == null) {
            return
        }
        val observable: Observable<Bitmap> = if (qrCodeBitmap != null && !qrCodeBitmap!!.isRecycled) {
            Observable.just(qrCodeBitmap!!)
        } else {
            var link = shareEntity!!.formatLink
            if (TextUtils.isEmpty(link)) {
                link = ""
            }
            Observable.just(link)
                .map {
                    ShareHelper.decodeScaledBitmap(
                        it,
                        resources.getDimensionPixelOffset(R.dimen.share_80dp),
                        resources.getDimensionPixelOffset(R.dimen.share_80dp)
                    )
                }
        }
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    qrCodeBitmap = it
                    qrImageView!!.setImageBitmap(it)
                    qrImageView?.setRound(false)
                },
                { it -> ErrorConsumer().accept(it) }
            )
    }

    /**
     * Only when no non-empty bytes are cached does it post page and scene as JSON to the URL from
     * ShareHelper.buildMiniProgramCodeUrl and read the whole response body as bytes. Glide decodes
     * the bytes into qrImageView with rounding on. The error handler is empty, so a failed request
     * leaves the previous image. Neither this nor showQrCode cancels the other's request, so
     * whichever finishes last sets the image.
     */
    @Throws(JSONException::class)
    private fun showMiniCode() {
        if (qrImageView == null) {
            return
        }
        val observable: Observable<ByteArray> = if (miniCodeBytes == null || miniCodeBytes!!.isEmpty()) {
            val jsonObject = JSONObject()
            jsonObject.put("page", shareEntity!!.page)
            jsonObject.put("scene", shareEntity!!.scene)
            val requestBody: RequestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()
            )
            val uploadService: UploadService =
                ApiClient.createService(UploadService::class.java)
            uploadService.upload(
                ShareHelper.buildMiniProgramCodeUrl(shareEntity!!.extras),
                requestBody
            ).map {
                it.bytes()
            }
        } else {
            Observable.just(miniCodeBytes!!)
        }

        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    miniCodeBytes = it
                    Glide.with(getContext()).asBitmap().load(it)
                        .into(qrImageView!!)
                    qrImageView?.setRound(true)
                },
                {
                }
            )
    }

    /**
     * Null entries are skipped, so a layout without one of the tab views does not fail here.
     */
    private fun selectView(vararg views: View?) {
        for (view in views) {
            if (view == null) {
                continue
            }
            view.isSelected = true
        }
    }

    /**
     * A click on the already selected tab does nothing; otherwise it swaps the selection, posts a
     * tracker event and shows the mini code. qrCodeView is dereferenced with !!, so both tab views
     * must exist.
     */
    private fun bindMiniCodeListener() {
        if (miniCodeView == null) {
            return
        }
        miniCodeView!!.setOnClickListener {
            if (!miniCodeView!!.isSelected) {
                miniCodeView!!.isSelected = true
                qrCodeView!!.isSelected = false
                KwShareTrackerUtils.postClickShareLongBitmap("")
                try {
                    showMiniCode()
                } catch (e: JSONException) {
                }
            }
        }
    }

    /**
     * Mirror of bindMiniCodeListener for the QR tab; miniCodeView must also exist because of its
     * !!.
     */
    private fun bindQrCodeListener() {
        if (qrCodeView == null) {
            return
        }
        qrCodeView!!.setOnClickListener {
            if (!qrCodeView!!.isSelected) {
                qrCodeView!!.isSelected = true
                miniCodeView!!.isSelected = false
                KwShareTrackerUtils.postClickShareLongBitmap("")
                showQrCode()
            }
        }
    }

    private fun bindEditListener() {
        if (editView == null) {
            return
        }
        editView?.setOnClickListener {
            openEditDialog()
        }
    }

    private fun openEditDialog() {}
    fun clearState() {
    }

    /**
     * 生成推荐语：标题与优惠信息拼接
     */
    private fun generateRecommendText(): String {
        // A null title becomes empty through nullToEmpty and the promotion goes on a new line only
        // when non-empty; title "Dress", promotion "20% off" gives "Dress\n20% off". With no
        // entity it returns "".
        shareEntity?.run {
            val sb = StringBuilder()
            sb.append(KwCommonUtils.nullToEmpty(this.title))
            if (!TextUtils.isEmpty(this.promotion)) {
                sb.append("\n").append(this.promotion)
            }
            return sb.toString()
        }
        return ""
    }

    /**
     * Nothing is bound when share_key_hide_user is true or AppContainer has no instance or no
     * authAccount; an empty name falls back to a default string. The avatar URL, or the default
     * avatar drawable when the URL is empty, is loaded as a bitmap into AvatarTarget, which fills
     * name, subtitle and circular image only on success.
     */
    private fun bindUserInfo(view: View?, context: Context?, entity: ShareEntity?) {
        if (entity == null || view == null || context == null) {
            return
        }
        val bundle = entity.extras
        var hideUser = false
        if (bundle != null) {
            hideUser = bundle.getBoolean("share_key_hide_user", false)
        }
        val authAccount = AppContainer.getInstance()
            ?.takeIf {
                !hideUser
                        && it.authAccount != null
            }
            ?.authAccount
            ?: return
        var name = authAccount.name
        if (TextUtils.isEmpty(name)) {
            name = context.getString(R.string.share_share_qrcode_name_default)
        }
        val avatar = authAccount.avatar
        if (TextUtils.isEmpty(name)) {
            return
        }
        val b: RequestBuilder<Bitmap>
        b = if (!TextUtils.isEmpty(avatar)) {
            Glide.with(context)
                .asBitmap()
                .load(Uri.parse(ShareHelper.toWebpUrl(avatar)))
        } else {
            Glide.with(context)
                .asBitmap()
                .load(R.drawable.share_icon_avatar_default)
        }
        b.error(R.drawable.share_icon_avatar_default)
            .fitCenter()
            .into(AvatarTarget(view, name))
    }

    /**
     * The bitmap's height is the sum of the scroll view's direct children's heights and its width
     * the scroll view's own width, so content beyond the visible area is captured; one child of
     * 2400px in a 1080px-wide view gives 1080 by 2400. The white fill keeps transparent areas
     * white in the JPEG. The view must be laid out with non-zero size, or createBitmap throws.
     */
    override fun loadImageBytes(channel: String): Observable<ByteArray> {
        if (useNewQrPage) {
            showRecommendToast(channel, recommendFrom)
        }
        return Observable.just(scrollView!!)
            .map {
            val h: Int = (0 until it.childCount)
                .sumBy { index -> it.getChildAt(index).height }
            val bitmap: Bitmap =
                Bitmap.createBitmap(it.width, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            it.draw(canvas)
            KwCommonUtils.compressToJpeg(bitmap, true)
        }
    }

    /**
     * 指定渠道下展示推荐语提示
     */
    private fun showRecommendToast(channel: String, recommendFrom: String?) {
        // Only channels "5", "6" and "9" copy recommendFrom to the clipboard, on the main thread;
        // other channels do nothing.
        Observable.just(channel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    when (channel) {
                        "5", "6", "9" -> ShareHelper.copyToClipboard(this.context, recommendFrom, channel)
                    }
                },
                ErrorConsumer()
            )
    }

    /**
     * separator is used as a regex in bindPromotionLabels, and emptyText is the prefix tested in
     * bindSubText.
     */
    companion object {
        private val emptyText: String = ""
        private val separator: String = ","

    }
}
