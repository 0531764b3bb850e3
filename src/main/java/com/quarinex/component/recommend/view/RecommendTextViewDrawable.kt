package com.quarinex.component.recommend.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A tip text with its icon beside it (the layout's compound drawable). */
class RecommendTextViewDrawable @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
