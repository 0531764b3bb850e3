/*
 * Vertical poster view that lays out a title, a grid of product pictures and a square image built
 * from the share link. It renders itself to PNG bytes when the share asks for an image. init fixes
 * the child order as title, rows, image. setShareEntity fills them and calls the overridable
 * bindProducts for the middle part, which subclasses replace. loadImageBytes draws the view as it
 * stands, so the poster needs a layout before the bytes are requested.
 */
package com.quarinex.kwmoduleshare.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import com.quarinex.component.share.ShareBuilder
import com.quarinex.kwmoduleshare.R
import com.quarinex.kwmoduleshare.ShareHelper
import com.quarinex.kwmoduleshare.model.KwMMzBrandHallRespModel
import com.quarinex.kwmoduleshare.model.ShareEntity
import io.reactivex.Observable
import java.io.ByteArrayOutputStream

/**
 * The brand-hall poster of a share-to-earn share: the title, up to nine products of the hall
 * (the extra "key_share_mmz_brand_hall") and the QR code of the share link; shared as its picture.
 */
open class KwShareMMzPosterHallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ShareBuilder.ImageLoader {

    protected val titleView = TextView(context)
    protected val rows = LinearLayout(context)
    private val qrView = ImageView(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        // The padding is an eighth of share_80dp: 240 px gives 30 px on each side.
        val padding = resources.getDimensionPixelOffset(R.dimen.share_80dp) / 8
        setPadding(padding, padding, padding, padding)
        rows.orientation = VERTICAL
        addView(titleView)
        addView(rows)
        val qrSize = resources.getDimensionPixelOffset(R.dimen.share_80dp)
        addView(qrView, LayoutParams(qrSize, qrSize))
    }

    open fun setShareEntity(shareEntity: ShareEntity, qrLiveData: LiveData<Boolean>) {
        titleView.text = shareEntity.title
        bindProducts(shareEntity)
        val size = resources.getDimensionPixelOffset(R.dimen.share_80dp)
        // Uses the format link, or the original link when that is null, the same choice
        // KwShareQrCodeFragment makes.
        qrView.setImageBitmap(ShareHelper.decodeScaledBitmap(shareEntity.formatLink ?: shareEntity.originalLink, size, size))
    }

    protected open fun bindProducts(shareEntity: ShareEntity) {
        val hall = shareEntity.extras?.getParcelable<KwMMzBrandHallRespModel.KwMMzBrandHallShareData>("key_share_mmz_brand_hall")
        val size = resources.getDimensionPixelOffset(R.dimen.share_80dp)
        var row: LinearLayout? = null
        // At most nine products, three per row: a new row starts at indexes 0, 3 and 6, so seven
        // products give rows of 3, 3 and 1.
        hall?.products.orEmpty().take(9).forEachIndexed { index, product ->
            if (index % 3 == 0) {
                row = LinearLayout(context).also { rows.addView(it) }
            }
            val image = ImageView(context)
            row?.addView(image, LayoutParams(size, size))
            Glide.with(this).load(product.picurl).into(image)
        }
    }

    /** The poster as drawn, as PNG bytes. */
    override fun loadImageBytes(imageUrl: String?): Observable<ByteArray> = Observable.fromCallable {
        // Width and height are raised to at least 1 because Bitmap.createBitmap rejects zero
        // sizes, which the view has before layout.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            it.toByteArray()
        }
    }
}
